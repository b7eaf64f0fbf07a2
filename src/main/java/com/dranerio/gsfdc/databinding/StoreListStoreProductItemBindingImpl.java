/*
 * Concrete binding for the store product row. It maps the inflated views into an array and keeps a
 * bit mask of which bound values changed. On each rebind it writes the goods data into the image
 * and four text views and installs the row click handler. Setters store a value, set its dirty bit
 * and request a rebind; executeBindings later snapshots and clears the mask, then updates only the
 * views tied to dirty bits. A tap on the root layout goes through OnClickListener to
 * _internalCallbackOnClick, which hands the current goods to the current callback. The setters,
 * invalidateAll, hasPendingBindings and executeBindings all touch mDirtyFlags under
 * synchronized(this).
 */
package com.dranerio.gsfdc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.microcloud.dt.binding.FragmentBindingAdapters;
import com.microcloud.dt.ui.home.StoreListProductAdapter;
import com.microcloud.dt.vo.StoreList;
import com.dranerio.gsfdc.R;
import com.dranerio.gsfdc.generated.callback.OnClickListener;

public class StoreListStoreProductItemBindingImpl extends StoreListStoreProductItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expression get fixed slots in the bindings array: the constraint
        // layout at 6 and the divider at 7; slots 0 to 5 hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout_store_product_item, 6);
        sViewsWithIds.put(R.id.view_line, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback18;

    public StoreListStoreProductItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 through 7, matching the highest index read
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StoreListStoreProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, so onFieldChange has nothing to watch; each index must match
        // sViewsWithIds or the layout's bound views, or a cast fails.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (View) bindings[7]
            );
        // Fails construction when the binding component is null, since executeBindings calls
        // getFragmentBindingAdapters on it.
        ensureBindingComponentIsNotNull(FragmentBindingAdapters.class);
        this.imageStoreProduct.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textStoreProduceOriginalPrice.setTag(null);
        this.textStoreProductName.setTag(null);
        this.textStoreProductPrice.setTag(null);
        this.textStoreProductSale.setTag(null);
        // Records this binding on the root view, so a later bind on the same view finds it instead
        // of mapping again.
        setRootTag(root);
        // listeners
        mCallback18 = new OnClickListener(this, 1);
        // Marks all dirty so the first rebind fills every view and installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is needed: 0x4 & 0x5 = 0x4 refreshes the goods views, and 0x4 & 0x4
                // installs the listener, so one bit covers both branches.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidation until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 and 1 are the ids this binding also passes to notifyPropertyChanged for goods and
        // callBack; any other id returns false and changes nothing.
        if (5 == variableId) {
            // A value of the wrong type throws ClassCastException here.
            setGoods((StoreList.Goods) variable);
        }
        else if (1 == variableId) {
            setCallBack((StoreListProductAdapter.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoods(@Nullable StoreList.Goods goods) {
        this.mGoods = goods;
        synchronized(this) {
            // Example: setGoods alone leaves mask 0x1; 0x1 & 0x5 = 1 refreshes image and texts,
            // 0x1 & 0x4 = 0 leaves the listener as is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setCallBack(@Nullable StoreListProductAdapter.OnClickListener callBack) {
        this.mCallBack = callBack;
        synchronized(this) {
            // Bit 0x2 matches no branch in executeBindings, so no view changes; the click path
            // reads mCallBack at tap time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock, so a setter running meanwhile sets a fresh bit for the
        // next pass rather than being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreList.Goods goods = mGoods;
        float goodsMinprice = 0.0f;
        java.lang.String goodsItemName = null;
        java.lang.String textStoreProduceOriginalPriceAndroidStringPriceGoodsItemHprice = null;
        java.lang.String goodsPic = null;
        float goodsItemHprice = 0.0f;
        java.lang.String textStoreProductPriceAndroidStringPriceGoodsMinprice = null;
        java.lang.String textStoreProductSaleAndroidStringStoreNearlySaleGoodsSocnt = null;
        int goodsSocnt = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // With null goods the defaults stay: both prices are formatted from 0.0, the sold
                // count from 0, and name and image url are null.
                if (goods != null) {
                    // read goods.minprice
                    goodsMinprice = goods.minprice;
                    // read goods.item_hprice
                    goodsItemHprice = goods.item_hprice;
                    // read goods.item_name
                    goodsItemName = goods.item_name;
                    // read goods.pic
                    goodsPic = goods.pic;
                    // read goods.socnt
                    goodsSocnt = goods.socnt;
                }


                // read @string/price(goods.minprice)
                textStoreProductPriceAndroidStringPriceGoodsMinprice = textStoreProductPrice.getResources().getString(R.string.price, goodsMinprice);
                // read @string/price(goods.item_hprice)
                textStoreProduceOriginalPriceAndroidStringPriceGoodsItemHprice = textStoreProduceOriginalPrice.getResources().getString(R.string.price, goodsItemHprice);
                // read @string/store_nearly_sale(goods.socnt)
                textStoreProductSaleAndroidStringStoreNearlySaleGoodsSocnt = textStoreProductSale.getResources().getString(R.string.store_nearly_sale, goodsSocnt);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // Image loading goes through the component's FragmentBindingAdapters; the third
                // argument 0.0f is passed unchanged.
                mBindingComponent.getFragmentBindingAdapters().bindImage(this.imageStoreProduct, goodsPic, 0.0f);
                TextViewBindingAdapter.setText(this.textStoreProduceOriginalPrice, textStoreProduceOriginalPriceAndroidStringPriceGoodsItemHprice);
                TextViewBindingAdapter.setText(this.textStoreProductName, goodsItemName);
                TextViewBindingAdapter.setText(this.textStoreProductPrice, textStoreProductPriceAndroidStringPriceGoodsMinprice);
                TextViewBindingAdapter.setText(this.textStoreProductSale, textStoreProductSaleAndroidStringStoreNearlySaleGoodsSocnt);
        }
        // Only construction or invalidateAll sets 0x4, so the listener is set once per full
        // invalidation, not on each goods change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback18);
        }
    }
    /**
     * Runs on a tap of the root layout and reads goods and callBack at that moment, so a callback
     * set after the last rebind still gets taps; goods may be null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // goods
        StoreList.Goods goods = mGoods;
        // callBack
        StoreListProductAdapter.OnClickListener callBack = mCallBack;



        // With no callback the tap is ignored.
        if (callBack != null) {




            callBack.onClick(goods);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): callBack
        flag 2 (0x4L): null
    flag mapping end*/
}
