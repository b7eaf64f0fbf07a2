/*
 * Gives typed access to the views of the store_list_store_product_item layout. It also holds two
 * bindable values: a StoreList.Goods item and a StoreListProductAdapter.OnClickListener, which a
 * subclass renders and wires. Callers get an instance from one of the static inflate or bind
 * methods. Each passes the layout id to DataBindingUtil or ViewDataBinding.bind and casts the
 * result. Values are then set through the abstract setters. The view fields are fixed at
 * construction, and the getters return whatever the setters last stored.
 */
package com.dranerio.gsfdc.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.microcloud.dt.ui.home.StoreListProductAdapter;
import com.microcloud.dt.vo.StoreList;
import com.dranerio.gsfdc.R;

@SuppressWarnings("unchecked")
public abstract class StoreListStoreProductItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutStoreProductItem;

  @NonNull
  public final ImageView imageStoreProduct;

  @NonNull
  public final TextView textStoreProduceOriginalPrice;

  @NonNull
  public final TextView textStoreProductName;

  @NonNull
  public final TextView textStoreProductPrice;

  @NonNull
  public final TextView textStoreProductSale;

  @NonNull
  public final View viewLine;

  /**
   * Item shown by the row, read by the subclass each time bindings run; may be null, in which case
   * the shown Impl fills defaults.
   */
  @Bindable
  protected StoreList.Goods mGoods;

  /**
   * Receiver for taps on the row; with the shown Impl, a null callback makes a tap do nothing.
   */
  @Bindable
  protected StoreListProductAdapter.OnClickListener mCallBack;

  /**
   * The view arguments arrive already resolved, so this class only assigns them; _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected StoreListStoreProductItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayoutStoreProductItem, ImageView imageStoreProduct,
      TextView textStoreProduceOriginalPrice, TextView textStoreProductName, TextView textStoreProductPrice,
      TextView textStoreProductSale, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutStoreProductItem = constraintLayoutStoreProductItem;
    this.imageStoreProduct = imageStoreProduct;
    this.textStoreProduceOriginalPrice = textStoreProduceOriginalPrice;
    this.textStoreProductName = textStoreProductName;
    this.textStoreProductPrice = textStoreProductPrice;
    this.textStoreProductSale = textStoreProductSale;
    this.viewLine = viewLine;
  }

  /**
   * Implementations store the item and schedule a rebind; null is accepted.
   */
  public abstract void setGoods(@Nullable StoreList.Goods goods);

  @Nullable
  public StoreList.Goods getGoods() {
    return mGoods;
  }

  public abstract void setCallBack(@Nullable StoreListProductAdapter.OnClickListener callBack);

  @Nullable
  public StoreListProductAdapter.OnClickListener getCallBack() {
    return mCallBack;
  }

  @NonNull
  public static StoreListStoreProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; the shown Impl requires a non-null component, because
    // it loads the image through FragmentBindingAdapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreListStoreProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because this layout id maps to this binding type; attachToRoot true adds
    // the inflated row to root.
    return (StoreListStoreProductItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.store_list_store_product_item, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static StoreListStoreProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreListStoreProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the root element's layout params are not
    // applied.
    return (StoreListStoreProductItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.store_list_store_product_item, null, false, bindingComponent);
  }

  @NonNull
  public static StoreListStoreProductItemBinding bind(@NonNull View view) {
    // Binds an already inflated view, such as one reused by an adapter, with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreListStoreProductItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from store_list_store_product_item for the cast to succeed.
    return (StoreListStoreProductItemBinding)bind(bindingComponent, view, R.layout.store_list_store_product_item);
  }
}
