/*
 * Typed handle to the user_fragment layout's eleven views, among them a CircleImageView avatar, a
 * nav LinearLayout and text views for user name, id, level, balance and points. It also holds two
 * bindable values, a User and an ArrayList of NavItem. Instances come from the static inflate or
 * bind overloads. These pass R.layout.user_fragment to DataBindingUtil or ViewDataBinding.bind and
 * cast the result. How the values reach the views is left to a subclass through the abstract
 * setters, and the getters return the last stored value.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microcloud.dt.ui.user.NavItem;
import com.microcloud.dt.vo.User;
import com.dranerio.gsfdc.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public abstract class UserFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImg;

  @NonNull
  public final TextView balanceTabText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView idTabText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final TextView pointsTabText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView userNameText;

  /**
   * Profile for the screen; null until setUser is called.
   */
  @Bindable
  protected User mUser;

  /**
   * Navigation entries stored by setList; null until set.
   */
  @Bindable
  protected ArrayList<NavItem> mList;

  /**
   * All eleven views arrive already resolved and are only assigned here, so their order must match
   * the subclass's call.
   */
  protected UserFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImg, TextView balanceTabText, TextView balanceText, ConstraintLayout constraintLayout,
      TextView idTabText, TextView idText, TextView levelText, LinearLayout navLayout, TextView pointsTabText,
      TextView pointsText, TextView userNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImg = avatarImg;
    this.balanceTabText = balanceTabText;
    this.balanceText = balanceText;
    this.constraintLayout = constraintLayout;
    this.idTabText = idTabText;
    this.idText = idText;
    this.levelText = levelText;
    this.navLayout = navLayout;
    this.pointsTabText = pointsTabText;
    this.pointsText = pointsText;
    this.userNameText = userNameText;
  }

  /**
   * Implementations store the user and decide which views to refresh; null is accepted.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Implementations store the list for the subclass to render; null is accepted.
   */
  public abstract void setList(@Nullable ArrayList<NavItem> list);

  @Nullable
  public ArrayList<NavItem> getList() {
    return mList;
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; attachToRoot true adds the inflated layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on user_fragment mapping to this binding type.
    return (UserFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.user_fragment, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent, so the root element's layout params are not applied.
    return (UserFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.user_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static UserFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated user_fragment layout for the cast to succeed.
    return (UserFragmentBinding)bind(bindingComponent, view, R.layout.user_fragment);
  }
}
