/*
 * Exposes the four views of the tool_bar_databinding layout as final fields: a toolbar, an image
 * and two text views. It also carries one untyped bindable value, obj. The static inflate and bind
 * overloads pass the layout id to DataBindingUtil or ViewDataBinding.bind and cast the result to
 * this type. They fall back to the default DataBindingComponent when none is given. What setting
 * obj does is left to the subclass.
 */
package com.dranerio.gsfdc.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerio.gsfdc.R;

@SuppressWarnings("unchecked")
public abstract class ToolBarDatabindingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Declared as Object, so any value can be stored; getObj returns it unchanged.
   */
  @Bindable
  protected Object mObj;

  /**
   * Views arrive already resolved from the subclass's bindings array and are only assigned here.
   */
  protected ToolBarDatabindingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textAppName, TextView textLocation, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textAppName = textAppName;
    this.textLocation = textLocation;
    this.toolBar = toolBar;
  }

  /**
   * Implementations decide whether a new value affects the views; the shown Impl only stores it.
   */
  public abstract void setObj(@Nullable Object obj);

  @Nullable
  public Object getObj() {
    return mObj;
  }

  @NonNull
  public static ToolBarDatabindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolBarDatabindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the toolbar layout to root; the cast relies on this layout id mapping
    // to this binding class.
    return (ToolBarDatabindingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.tool_bar_databinding, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static ToolBarDatabindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolBarDatabindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent, so the root element's layout params are not applied.
    return (ToolBarDatabindingBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.tool_bar_databinding, null, false, bindingComponent);
  }

  @NonNull
  public static ToolBarDatabindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolBarDatabindingBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated tool_bar_databinding layout.
    return (ToolBarDatabindingBinding)bind(bindingComponent, view, R.layout.tool_bar_databinding);
  }
}
