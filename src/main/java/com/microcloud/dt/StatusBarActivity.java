package com.microcloud.dt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import dagger.android.AndroidInjection;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * Base activity of the app's screens. Screens that host injected fragments are injected
 * themselves before they are created.
 */
public class StatusBarActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (this instanceof HasSupportFragmentInjector) {
            AndroidInjection.inject(this);
        }
        super.onCreate(savedInstanceState);
    }
}
