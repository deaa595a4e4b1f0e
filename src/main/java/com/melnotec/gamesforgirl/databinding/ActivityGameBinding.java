/*
 * Abstract data binding type for the activity_game layout that exposes twelve of its views as
 * final fields; the data binding library supplies the concrete subclass, which fills these fields
 * from the inflated tree. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent and end in ViewDataBinding.inflateInternal or bind, keyed by
 * R.layout.activity_game. Several views come in pairs whose names differ only by an L suffix:
 * gamesNV and gamesNVL, homeBtnIV and homeBtnIVL, suggestedGamesRV and suggestedGamesRVL.
 */
package com.melnotec.gamesforgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotec.gamesforgirl.R;

public abstract class ActivityGameBinding extends ViewDataBinding {
    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final HorizontalScrollView gamesNV;

    @NonNull
    public final ScrollView gamesNVL;

    @NonNull
    public final ImageView homeBtnIV;

    @NonNull
    public final ImageView homeBtnIVL;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final TextView progressCounter;

    @NonNull
    public final RecyclerView suggestedGamesRV;

    @NonNull
    public final RecyclerView suggestedGamesRVL;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final WebView webView;

    /**
     * Arguments are matched by position, so a subclass must pass the views in exactly this order.
     * Swapping two of the same type, such as the two RecyclerViews, would compile but wire the
     * wrong view to a field.
     */
    protected ActivityGameBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView gameIcon, TextView gameName, HorizontalScrollView gamesNV,
                                  ScrollView gamesNVL, ImageView homeBtnIV, ImageView homeBtnIVL, RelativeLayout loadingLayout,
                                  TextView progressCounter, RecyclerView suggestedGamesRV, RecyclerView suggestedGamesRVL,
                                  TextView textView19, WebView webView) {
        // _localFieldCount is the number of observable fields the binding tracks;
        // ActivityGameBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.gamesNV = gamesNV;
        this.gamesNVL = gamesNVL;
        this.homeBtnIV = homeBtnIV;
        this.homeBtnIVL = homeBtnIVL;
        this.loadingLayout = loadingLayout;
        this.progressCounter = progressCounter;
        this.suggestedGamesRV = suggestedGamesRV;
        this.suggestedGamesRVL = suggestedGamesRVL;
        this.textView19 = textView19;
        this.webView = webView;
    }

    
    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument fixes only the static return type; the object returned is the binding
        // the library maps to R.layout.activity_game.
        return ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, R.layout.activity_game, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent, so the root gets no layout parameters
        // from a container.
        return ViewDataBinding.<ActivityGameBinding>inflateInternal(inflater, R.layout.activity_game, null, false, component);
    }

    @NonNull
    public static ActivityGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with the layout id and narrows the library's result to
        // this abstract type.
        return (ActivityGameBinding)bind(component, view, R.layout.activity_game);
    }
}
