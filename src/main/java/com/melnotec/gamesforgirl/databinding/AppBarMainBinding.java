/*
 * Gives typed access to the twelve child views of app_bar_main: three RecyclerViews, four
 * LinearLayouts, two ImageViews, a FrameLayout, a ProgressBar and a TextView. inflate builds the
 * layout and hands its root to bind, while bind can also wrap a root that was inflated as part of
 * a larger layout. Either way, bind finds each child by id and builds the binding, or throws
 * naming the first id it could not find. Instances never change once built.
 */
package com.melnotec.gamesforgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnotec.gamesforgirl.R;

/**
 * View binding for app_bar_main, the content part of activity_main. ActivityMainBinding finds the
 * include by its id and binds it here, so the root is the included LinearLayout.
 */
public final class AppBarMainBinding implements ViewBinding {
    /**
     * Returned by getRoot. When attachToParent was false, this view has no parent until the caller
     * adds it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * All twelve public fields are final and non-null after bind, because bind constructs the
     * object only once every lookup has returned a view.
     */
    @NonNull
    public final LinearLayout allContainer;

    /**
     * allGamesRV, gameStoriesRV and recentGamesRV arrive as bare RecyclerViews with no adapter set
     * here, so each must be given one before it can show items.
     */
    @NonNull
    public final RecyclerView allGamesRV;

    @NonNull
    public final FrameLayout bannerFL;

    @NonNull
    public final RecyclerView gameStoriesRV;

    @NonNull
    public final ImageView hamburgerBtn;

    @NonNull
    public final LinearLayout networkErrorLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout recentContainer;

    @NonNull
    public final RecyclerView recentGamesRV;

    @NonNull
    public final TextView retryBtn;

    @NonNull
    public final LinearLayout storiesContainer;

    @NonNull
    public final ImageView toolbarRateBtn;

    /**
     * Private: only bind creates instances, once all twelve child views have been found.
     */
    private AppBarMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allContainer,
            @NonNull RecyclerView allGamesRV, @NonNull FrameLayout bannerFL,
            @NonNull RecyclerView gameStoriesRV, @NonNull ImageView hamburgerBtn,
            @NonNull LinearLayout networkErrorLayout, @NonNull ProgressBar progressBar,
            @NonNull LinearLayout recentContainer, @NonNull RecyclerView recentGamesRV,
            @NonNull TextView retryBtn, @NonNull LinearLayout storiesContainer,
            @NonNull ImageView toolbarRateBtn) {
        // Assigned in parameter order with no checks. The three RecyclerViews and four
        // LinearLayouts share types, so arguments swapped in bind's call would still compile and
        // silently bind the wrong views.
        this.rootView = rootView;
        this.allContainer = allContainer;
        this.allGamesRV = allGamesRV;
        this.bannerFL = bannerFL;
        this.gameStoriesRV = gameStoriesRV;
        this.hamburgerBtn = hamburgerBtn;
        this.networkErrorLayout = networkErrorLayout;
        this.progressBar = progressBar;
        this.recentContainer = recentContainer;
        this.recentGamesRV = recentGamesRV;
        this.retryBtn = retryBtn;
        this.storiesContainer = storiesContainer;
        this.toolbarRateBtn = toolbarRateBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Covariant override of ViewBinding.getRoot, giving callers a LinearLayout without a cast.
        return rootView;
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root gets no LayoutParams from its layout_ attributes until
        // some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards. The parent only supplies the layout params.
        // With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.app_bar_main, parent, false);
        // A true attachToParent with a null parent fails on this addView with
        // NullPointerException, after inflation has already run.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because addView has already happened, a missing view makes bind throw while the root
        // stays attached to parent.
        return bind(root);
    }

    @NonNull
    public static AppBarMainBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up, so the error names the first missing view.
        int id;
        // Any lookup that returns null leaves this block and ends in the exception below.
        missingId: {
            // Lookups go alphabetically by id name, matching field order. Example: if retryBtn and
            // toolbarRateBtn were both missing, the first nine lookups succeed, the tenth breaks
            // with id set to R.id.retryBtn, and the message names retryBtn only.
            id = R.id.allContainer;
            LinearLayout allContainer = ViewBindings.findChildViewById(rootView, id);
            if (allContainer == null) {
                break missingId;
            }

            id = R.id.allGamesRV;
            // The found view is cast to RecyclerView by this assignment, so a view with this id of
            // another class throws ClassCastException here, outside the missing-id path.
            RecyclerView allGamesRV = ViewBindings.findChildViewById(rootView, id);
            if (allGamesRV == null) {
                break missingId;
            }

            id = R.id.bannerFL;
            FrameLayout bannerFL = ViewBindings.findChildViewById(rootView, id);
            if (bannerFL == null) {
                break missingId;
            }

            id = R.id.gameStoriesRV;
            RecyclerView gameStoriesRV = ViewBindings.findChildViewById(rootView, id);
            if (gameStoriesRV == null) {
                break missingId;
            }

            id = R.id.hamburgerBtn;
            ImageView hamburgerBtn = ViewBindings.findChildViewById(rootView, id);
            if (hamburgerBtn == null) {
                break missingId;
            }

            id = R.id.networkErrorLayout;
            LinearLayout networkErrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (networkErrorLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recentContainer;
            LinearLayout recentContainer = ViewBindings.findChildViewById(rootView, id);
            if (recentContainer == null) {
                break missingId;
            }

            id = R.id.recentGamesRV;
            RecyclerView recentGamesRV = ViewBindings.findChildViewById(rootView, id);
            if (recentGamesRV == null) {
                break missingId;
            }

            id = R.id.retryBtn;
            TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
            if (retryBtn == null) {
                break missingId;
            }

            id = R.id.storiesContainer;
            LinearLayout storiesContainer = ViewBindings.findChildViewById(rootView, id);
            if (storiesContainer == null) {
                break missingId;
            }

            id = R.id.toolbarRateBtn;
            ImageView toolbarRateBtn = ViewBindings.findChildViewById(rootView, id);
            if (toolbarRateBtn == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new AppBarMainBinding((LinearLayout) rootView, allContainer, allGamesRV,
                    bannerFL, gameStoriesRV, hamburgerBtn, networkErrorLayout, progressBar,
                    recentContainer, recentGamesRV, retryBtn, storiesContainer, toolbarRateBtn);
        }
        // Gives a readable id name in the message instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so a layout that lacks one of these ids fails at the bind call with a message
        // such as Missing required view with ID: package:id/retryBtn.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
