/*
 * Turns an inflated view and a layout id into the matching generated binding. getDataBinder first
 * reads the view's tag and checks it with getLayoutId, which maps each known root tag to its
 * layout resource. Only then does it pick the binding class by layout id. A view whose tag names
 * another layout is rejected before any binding is built.
 */
package android.databinding;

import android.view.View;

import com.dranerio.gsfdc.R;
import com.dranerio.gsfdc.databinding.StoreListStoreProductItemBindingImpl;
import com.dranerio.gsfdc.databinding.ToolBarDatabindingBindingImpl;
import com.dranerio.gsfdc.databinding.UserFragmentBindingImpl;

/**
 * Maps each data-binding layout, by resource id and by its root tag, to its binding class.
 * DataBindingUtil creates it by this name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: a view tagged layout/tool_bar_databinding_0 gives
        // R.layout.tool_bar_databinding, so only that id passes. An unknown tag gives 0 and fails
        // for any nonzero id.
        if (getLayoutId(tag.toString()) != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.store_list_store_product_item) {
            return new StoreListStoreProductItemBindingImpl(component, view);
        }
        if (layoutId == R.layout.tool_bar_databinding) {
            return new ToolBarDatabindingBindingImpl(component, view);
        }
        return new UserFragmentBindingImpl(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag) {
            case "layout/store_list_store_product_item_0":
                return R.layout.store_list_store_product_item;
            case "layout/tool_bar_databinding_0":
                return R.layout.tool_bar_databinding;
            case "layout/user_fragment_0":
                return R.layout.user_fragment;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
