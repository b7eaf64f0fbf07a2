/*
 * Builds the Dagger graph once when the process starts and injects the app itself, so
 * activityInjector returns a ready injector.
 */
package com.microcloud.dt;

import android.app.Activity;
import android.app.Application;

import com.microcloud.dt.di.DaggerAppComponent;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import javax.inject.Inject;

/**
 * The application: builds the Dagger graph that injects the activities.
 */
public class App extends Application implements HasActivityInjector {

    @Inject
    DispatchingAndroidInjector<Activity> dispatchingAndroidInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any activity's onCreate asks for its injector.
        DaggerAppComponent.create().inject(this);
    }

    @Override
    public DispatchingAndroidInjector<Activity> activityInjector() {
        return dispatchingAndroidInjector;
    }
}
