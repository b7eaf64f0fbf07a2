package android.databinding;

import com.microcloud.dt.binding.FragmentBindingAdapters;

/**
 * Hands the binding classes the instance adapters that their expressions call.
 */
public interface DataBindingComponent {
    FragmentBindingAdapters getFragmentBindingAdapters();
}
