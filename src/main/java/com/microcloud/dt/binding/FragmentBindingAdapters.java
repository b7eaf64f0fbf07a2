package com.microcloud.dt.binding;

import android.databinding.BindingAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.microcloud.dt.ui.user.NavItem;

import java.util.List;

/**
 * Binding adapters that the layouts call through the DataBindingComponent.
 */
public class FragmentBindingAdapters {

    /**
     * Loads the image at url into the view, with rounded corners when cornerRadius is above 0.
     */
    @BindingAdapter({"imageUrl", "cornerRadius"})
    public void bindImage(ImageView imageView, String url, float cornerRadius) {
        RequestOptions options = cornerRadius > 0
                ? RequestOptions.bitmapTransform(new RoundedCorners((int) cornerRadius))
                : new RequestOptions();
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    /**
     * Shows one row with its title for each item.
     */
    @BindingAdapter("navItems")
    public void bindNavItems(LinearLayout layout, List<NavItem> items) {
        layout.removeAllViews();
        if (items == null) {
            return;
        }
        for (NavItem item : items) {
            TextView row = new TextView(layout.getContext());
            row.setText(item.title);
            layout.addView(row);
        }
    }
}
