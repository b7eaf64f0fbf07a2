/*
 * Robolectric tests that inflate the three data-bound layouts and check what they show. Product
 * rows are built through StoreListProductAdapter, as the app builds them, and read back with
 * DataBindingUtil. The tool bar and user screen are inflated directly. Each test sets values,
 * forces the binding pass and asserts on view text, view identity or click handling.
 */
package com.dranerio.gsfdc.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.microcloud.dt.binding.FragmentDataBindingComponent;
import com.microcloud.dt.ui.home.StoreListProductAdapter;
import com.microcloud.dt.ui.user.NavItem;
import com.microcloud.dt.vo.StoreList;
import com.microcloud.dt.vo.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * setupActivity gives a started activity whose themed context inflates the layouts.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    /**
     * Only lends layout params for inflation; rows are never attached to it.
     */
    private final FrameLayout parent = new FrameLayout(activity);

    private static StoreList.Goods goods(String name, float price, float originalPrice, int sales) {
        StoreList.Goods goods = new StoreList.Goods();
        goods.item_name = name;
        goods.pic = "http://localhost/" + name + ".png";
        goods.minprice = price;
        goods.item_hprice = originalPrice;
        goods.socnt = sales;
        return goods;
    }

    private StoreListStoreProductItemBinding row(StoreListProductAdapter adapter, int position) {
        // createViewHolder and bindViewHolder call the adapter's onCreateViewHolder and
        // onBindViewHolder, so the row is already bound on return.
        StoreListProductAdapter.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, position);
        return DataBindingUtil.getBinding(holder.itemView);
    }

    @Test
    public void productRowsShowTheirGoods() {
        StoreListProductAdapter adapter = new StoreListProductAdapter(new FragmentDataBindingComponent(), null);
        adapter.replace(Arrays.asList(goods("Tea", 12.5f, 20f, 7), goods("Rice", 3f, 4.25f, 130)));

        StoreListStoreProductItemBinding tea = row(adapter, 0);
        assertEquals("Tea", tea.textStoreProductName.getText().toString());
        // Prices show two decimals after ¥: 12.5 gives ¥12.50 and 20 gives ¥20.00. The sales line
        // is a fixed label, a space and the count.
        assertEquals("¥12.50", tea.textStoreProductPrice.getText().toString());
        assertEquals("¥20.00", tea.textStoreProduceOriginalPrice.getText().toString());
        assertEquals("近期销量 7", tea.textStoreProductSale.getText().toString());
        StoreListStoreProductItemBinding rice = row(adapter, 1);
        assertEquals("Rice", rice.textStoreProductName.getText().toString());
        assertEquals("¥3.00", rice.textStoreProductPrice.getText().toString());
        assertEquals("¥4.25", rice.textStoreProduceOriginalPrice.getText().toString());
        assertEquals("近期销量 130", rice.textStoreProductSale.getText().toString());
    }

    @Test
    public void nullGoodsKeepTheDefaults() {
        StoreListProductAdapter adapter = new StoreListProductAdapter(new FragmentDataBindingComponent(), null);
        // With a null element in the list, the row must bind without failing and show an empty
        // name, ¥0.00 prices and a count of 0.
        adapter.replace(Arrays.asList((StoreList.Goods) null));

        StoreListStoreProductItemBinding row = row(adapter, 0);
        assertEquals("", row.textStoreProductName.getText().toString());
        assertEquals("¥0.00", row.textStoreProductPrice.getText().toString());
        assertEquals("¥0.00", row.textStoreProduceOriginalPrice.getText().toString());
        assertEquals("近期销量 0", row.textStoreProductSale.getText().toString());
    }

    @Test
    public void clickOnARowHandsItsGoodsToTheCallback() {
        List<StoreList.Goods> clicked = new ArrayList<>();
        StoreListProductAdapter adapter = new StoreListProductAdapter(new FragmentDataBindingComponent(), clicked::add);
        StoreList.Goods tea = goods("Tea", 1f, 2f, 3);
        adapter.replace(Arrays.asList(tea));

        // performClick returns true only when the view has a click listener, so the root itself
        // handles clicks.
        assertTrue(row(adapter, 0).getRoot().performClick());
        assertEquals(Arrays.asList(tea), clicked);

        StoreListProductAdapter silent = new StoreListProductAdapter(new FragmentDataBindingComponent(), null);
        silent.replace(Arrays.asList(tea));
        // With a null callback the root still has a listener, and clicking must not throw.
        assertTrue(row(silent, 0).getRoot().performClick());
    }

    @Test
    public void toolBarResolvesItsViews() {
        // No component is passed here, unlike for the other two layouts.
        ToolBarDatabindingBinding binding = ToolBarDatabindingBinding.inflate(LayoutInflater.from(activity), parent, false);

        assertNotNull(binding.toolBar);
        // Each view field is the same instance that findViewById returns for its id.
        assertSame(binding.toolBar, binding.getRoot().findViewById(com.dranerio.gsfdc.R.id.tool_bar));
        assertSame(binding.textLocation, binding.getRoot().findViewById(com.dranerio.gsfdc.R.id.text_location));
        assertSame(binding.imageView, binding.getRoot().findViewById(com.dranerio.gsfdc.R.id.image_view));
        assertSame(binding.textAppName, binding.getRoot().findViewById(com.dranerio.gsfdc.R.id.text_app_name));
        Object obj = new Object();
        // Variable id 14 is accepted and stored, as getObj shows; id 5 is refused with false.
        assertTrue(binding.setVariable(14, obj));
        assertSame(obj, binding.getObj());
        assertFalse(binding.setVariable(5, obj));
    }

    @Test
    public void userScreenShowsTheUserAndOneRowPerNavItem() {
        // The component is required here: the user binding fails at construction without
        // FragmentBindingAdapters.
        UserFragmentBinding binding = UserFragmentBinding.inflate(LayoutInflater.from(activity), parent, false,
                new FragmentDataBindingComponent());
        User user = new User();
        user.avatar = "http://localhost/avatar.png";
        user.name = "Lin";
        user.level = "VIP 3";
        user.id = "10086";
        user.balance = "¥8.00";
        user.points = "520";
        binding.setUser(user);
        binding.setList(new ArrayList<>(Arrays.asList(new NavItem("Orders"), new NavItem("Addresses"))));
        // The setters only mark bits 0x1 and 0x2 and schedule a pass; this runs the pass now so
        // the asserts see the values.
        binding.executePendingBindings();

        assertEquals("Lin", binding.userNameText.getText().toString());
        assertEquals("VIP 3", binding.levelText.getText().toString());
        assertEquals("10086", binding.idText.getText().toString());
        assertEquals("¥8.00", binding.balanceText.getText().toString());
        assertEquals("520", binding.pointsText.getText().toString());
        // bindNavItems adds one TextView per item, in list order.
        assertEquals(2, binding.navLayout.getChildCount());
        assertEquals("Orders", ((TextView) binding.navLayout.getChildAt(0)).getText().toString());
        assertEquals("Addresses", ((TextView) binding.navLayout.getChildAt(1)).getText().toString());
    }
}
