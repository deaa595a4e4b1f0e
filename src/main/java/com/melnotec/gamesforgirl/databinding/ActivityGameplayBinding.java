/*
 * Abstract data binding type for activity_gameplay that holds final references to twenty-five
 * views of the layout, from the ad container and toolbar to the like, love and share buttons with
 * their counters. The concrete subclass produced by the data binding library fills each field once
 * through the protected constructor. The static inflate and bind methods return that subclass
 * typed as this class. The calls without a component argument supply
 * DataBindingUtil.getDefaultComponent and are the non-deprecated entry points; every path is keyed
 * by R.layout.activity_gameplay.
 */
package com.melnotec.gamesforgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.melnotec.gamesforgirl.R;

public abstract class ActivityGameplayBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RelativeLayout allContainer;

    /**
     * AppBarLayout comes from the Material Components library and iconCard's CardView from
     * androidx, so this layout depends on both.
     */
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LinearLayout btnsC;

    @NonNull
    public final ImageView gpCloseBtn;

    @NonNull
    public final ImageView gpGameIcon;

    @NonNull
    public final TextView gpGameName;

    @NonNull
    public final RecyclerView gpSuggestedGamesRV;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final CardView iconCard;

    @NonNull
    public final ImageView imageView4;

    /**
     * Each counter is a separate TextView from its ImageView button, so a count can be updated
     * without touching the button.
     */
    @NonNull
    public final TextView likeCounter;

    @NonNull
    public final ImageView likeGameBtn;

    @NonNull
    public final TextView loveCounter;

    @NonNull
    public final ImageView loveGameBtn;

    @NonNull
    public final TextView playBtn;

    @NonNull
    public final TextView playersCountTV;

    @NonNull
    public final TextView shareCounter;

    @NonNull
    public final ImageView shareGameBtn;

    @NonNull
    public final RelativeLayout suggestionContainer;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final RelativeLayout toolbar;

    /**
     * Typed as a plain View, so widget-specific methods need a cast.
     */
    @NonNull
    public final View view;

    @NonNull
    public final View view3;

    /**
     * Twenty-five views follow the three base arguments, and a subclass must pass them in exactly
     * this order. Because several share a type (eight TextViews and six ImageViews), a swap
     * compiles but wires the wrong view to a field.
     */
    protected ActivityGameplayBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout adContainer, RelativeLayout allContainer, AppBarLayout appBarLayout,
                                      LinearLayout btnsC, ImageView gpCloseBtn, ImageView gpGameIcon, TextView gpGameName,
                                      RecyclerView gpSuggestedGamesRV, LinearLayout header, CardView iconCard,
                                      ImageView imageView4, TextView likeCounter, ImageView likeGameBtn, TextView loveCounter,
                                      ImageView loveGameBtn, TextView playBtn, TextView playersCountTV, TextView shareCounter,
                                      ImageView shareGameBtn, RelativeLayout suggestionContainer, TextView textView, TextView textView22,
                                      RelativeLayout toolbar, View view, View view3) {
        // The superclass stores the component and the root and sizes its observable-field tracking
        // from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.allContainer = allContainer;
        this.appBarLayout = appBarLayout;
        this.btnsC = btnsC;
        this.gpCloseBtn = gpCloseBtn;
        this.gpGameIcon = gpGameIcon;
        this.gpGameName = gpGameName;
        this.gpSuggestedGamesRV = gpSuggestedGamesRV;
        this.header = header;
        this.iconCard = iconCard;
        this.imageView4 = imageView4;
        this.likeCounter = likeCounter;
        this.likeGameBtn = likeGameBtn;
        this.loveCounter = loveCounter;
        this.loveGameBtn = loveGameBtn;
        this.playBtn = playBtn;
        this.playersCountTV = playersCountTV;
        this.shareCounter = shareCounter;
        this.shareGameBtn = shareGameBtn;
        this.suggestionContainer = suggestionContainer;
        this.textView = textView;
        this.textView22 = textView22;
        this.toolbar = toolbar;
        this.view = view;
        this.view3 = view3;
    }

    
    @NonNull
    public static ActivityGameplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument fixes only the static return type; the object returned is the binding
        // the library maps to R.layout.activity_gameplay.
        return ViewDataBinding.<ActivityGameplayBinding>inflateInternal(inflater, R.layout.activity_gameplay, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGameplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the layout parameters set on the root in XML are not applied
        // until it is added to a container.
        return ViewDataBinding.<ActivityGameplayBinding>inflateInternal(inflater, R.layout.activity_gameplay, null, false, component);
    }

    @NonNull
    public static ActivityGameplayBinding bind(@NonNull View view) {
        // Binds a tree already inflated from activity_gameplay, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameplayBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's ViewDataBinding result to this abstract type.
        return (ActivityGameplayBinding)bind(component, view, R.layout.activity_gameplay);
    }
}
