/*
 * Fills the user screen from two variables, a User and a list of NavItem rows. Each setter stores
 * its value, sets its own dirty bit and schedules a rebind. executeBindings then takes and clears
 * the bits under the lock and refreshes only the views those bits cover. Bit 0x4, set by
 * invalidateAll, stands for a full refresh and is part of both checks. The image and the nav rows
 * go through the component's FragmentBindingAdapters, so a component is required.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microcloud.dt.binding.FragmentBindingAdapters;
import com.microcloud.dt.ui.user.NavItem;
import com.microcloud.dt.vo.User;
import com.dranerio.gsfdc.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Binds user into the profile views and list into nav_layout, one row per item.
 */
public class UserFragmentBindingImpl extends UserFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id, at slots 8 to 11. Slots 0 to 7 are
        // found by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_layout, 8);
        sViewsWithIds.put(R.id.id_tab_text, 9);
        sViewsWithIds.put(R.id.balance_tab_text, 10);
        sViewsWithIds.put(R.id.points_tab_text, 11);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public UserFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 12 slots, 0 to 11, from the root: tagged views plus the ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private UserFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the superclass constructor; a slot in the wrong
        // position hands a field the wrong view or fails the cast.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        // Fails at construction when no component is given, rather than later when executeBindings
        // calls getFragmentBindingAdapters.
        ensureBindingComponentIsNotNull(FragmentBindingAdapters.class);
        // Clears the layout tags that were used to find the bound views, now that the views are
        // held in fields.
        this.avatarImg.setTag(null);
        this.balanceText.setTag(null);
        this.idText.setTag(null);
        this.levelText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navLayout.setTag(null);
        this.pointsText.setTag(null);
        this.userNameText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so earlier bits are dropped; nothing is lost, since
                // 0x4 makes both blocks of executeBindings run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 and 10 are the ids of user and list. Any other id returns false.
        if (19 == variableId) {
            setUser((User) variable);
        }
        else if (10 == variableId) {
            setList((ArrayList<NavItem>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User user) {
        this.mUser = user;
        synchronized(this) {
            // Bits add up until the next pass: setUser then setList before it gives 0x3, and one
            // pass refreshes both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setList(@Nullable ArrayList<NavItem> list) {
        this.mList = list;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changing the User's fields or the list's items
        // after setting them shows nothing until the setter is called again or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the bits are taken and cleared under the lock, a setter called during this
            // pass marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User user = mUser;
        ArrayList<NavItem> list = mList;
        java.lang.String userAvatar = null;
        java.lang.String userName = null;
        java.lang.String userLevel = null;
        java.lang.String userId = null;
        java.lang.String userBalance = null;
        java.lang.String userPoints = null;

        // 0x5 means user changed (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                // A null user leaves every string null, so each text view is set to null and the
                // image is loaded with a null url.
                if (user != null) {
                    // read user.avatar
                    userAvatar = user.avatar;
                    // read user.name
                    userName = user.name;
                    // read user.level
                    userLevel = user.level;
                    // read user.id
                    userId = user.id;
                    // read user.balance
                    userBalance = user.balance;
                    // read user.points
                    userPoints = user.points;
                }

                // A radius of 0 makes bindImage load without rounded corners.
                mBindingComponent.getFragmentBindingAdapters().bindImage(this.avatarImg, userAvatar, 0.0f);
                TextViewBindingAdapter.setText(this.balanceText, userBalance);
                TextViewBindingAdapter.setText(this.idText, userId);
                TextViewBindingAdapter.setText(this.levelText, userLevel);
                TextViewBindingAdapter.setText(this.pointsText, userPoints);
                TextViewBindingAdapter.setText(this.userNameText, userName);
        }
        // 0x6 means list changed (0x2) or a full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                // A null list removes all rows and adds none.
                mBindingComponent.getFragmentBindingAdapters().bindNavItems(this.navLayout, list);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): list
        flag 2 (0x4L): null
    flag mapping end*/
}
