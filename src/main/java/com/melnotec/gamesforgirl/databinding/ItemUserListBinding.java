/*
 * Gives typed access to the item_user_list layout: its root RelativeLayout, a name TextView and an
 * icon ImageView, plus static factories to inflate or bind it. Overloads without a component
 * argument forward to their deprecated twins with DataBindingUtil's default component. Those twins
 * call ViewDataBinding's inflateInternal or bind with R.layout.item_user_list.
 * ItemUserListBindingImpl fills the three fields by casting slots 0, 2 and 1 of its bindings
 * array.
 */
package com.melnotec.gamesforgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotec.gamesforgirl.R;

public abstract class ItemUserListBinding extends ViewDataBinding {
    /**
     * The root view itself: it carries the id RLStoryLayout.
     */
    @NonNull
    public final RelativeLayout RLStoryLayout;

    /**
     * ItemUserListBindingImpl fills this from slot 2, which sViewsWithIds assigns to
     * R.id.realName.
     */
    @NonNull
    public final TextView realName;

    /**
     * Filled from slot 1, the slot of the R.id.storyIcon entry.
     */
    @NonNull
    public final ImageView storyIcon;

    protected ItemUserListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout RLStoryLayout, TextView realName, ImageView storyIcon) {
        // ItemUserListBindingImpl passes 0 as _localFieldCount, matching its onFieldChange that
        // always returns false.
        super(_bindingComponent, _root, _localFieldCount);
        this.RLStoryLayout = RLStoryLayout;
        this.realName = realName;
        this.storyIcon = storyIcon;
    }

    
    @NonNull
    public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemUserListBinding>inflateInternal(inflater, R.layout.item_user_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates the item without attaching it to any
        // parent.
        return ViewDataBinding.<ItemUserListBinding>inflateInternal(inflater, R.layout.item_user_list, null, false, component);
    }

    @NonNull
    public static ItemUserListBinding bind(@NonNull View view) {
        // Binds a view that already holds this layout instead of inflating one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemUserListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding mapper returning an ItemUserListBinding for
        // R.layout.item_user_list.
        return (ItemUserListBinding)bind(component, view, R.layout.item_user_list);
    }
}
