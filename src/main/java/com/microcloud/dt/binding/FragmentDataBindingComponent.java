package com.microcloud.dt.binding;

import android.databinding.DataBindingComponent;

/**
 * The app's DataBindingComponent: it hands the bindings one FragmentBindingAdapters.
 */
public class FragmentDataBindingComponent implements DataBindingComponent {

    private final FragmentBindingAdapters adapter = new FragmentBindingAdapters();

    @Override
    public FragmentBindingAdapters getFragmentBindingAdapters() {
        return adapter;
    }
}
