/*
 * Maps the interstitial screen's layout to typed view fields. inflate creates the tree without
 * attaching it, optionally adds it to a parent, and then calls bind. bind looks up fifteen
 * children by ID in a fixed order, uses the root itself as containerMain, and passes them all to
 * the private constructor. If a lookup finds nothing, bind stops at that ID and throws a
 * NullPointerException naming it, so every field of a returned binding is non-null.
 */
package com.melnotec.gamesforgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnotec.gamesforgirl.R;

public final class ActivityMyInterstitialBinding implements ViewBinding {
    /**
     * The RelativeLayout at the top of activity_my_interstitial, returned by getRoot for use as
     * the screen's content view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout actionBtn;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final TextView appAction;

    @NonNull
    public final RelativeLayout appDataLayout;

    @NonNull
    public final TextView appDescription;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appName;

    @NonNull
    public final ImageView closeAdBtn;

    /**
     * The same object as rootView, taken by casting the root, not found by ID.
     */
    @NonNull
    public final RelativeLayout containerMain;

    @NonNull
    public final TextView countDown;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView infoBtn;

    /**
     * A RecyclerView with no adapter or layout manager set here; whoever uses the binding has to
     * supply both before it shows items.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout screenshotsLayout;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Reached only from bind, after every lookup has returned a view, so every assignment below
     * stores a non-null reference.
     */
    private ActivityMyInterstitialBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout actionBtn, @NonNull RelativeLayout actionLayout,
            @NonNull TextView appAction, @NonNull RelativeLayout appDataLayout,
            @NonNull TextView appDescription, @NonNull ImageView appIcon, @NonNull TextView appName,
            @NonNull ImageView closeAdBtn, @NonNull RelativeLayout containerMain,
            @NonNull TextView countDown, @NonNull RelativeLayout headerLayout,
            @NonNull ImageView infoBtn, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout screenshotsLayout, @NonNull TextView textView3,
            @NonNull LinearLayout topLayout) {
        this.rootView = rootView;
        this.actionBtn = actionBtn;
        this.actionLayout = actionLayout;
        this.appAction = appAction;
        this.appDataLayout = appDataLayout;
        this.appDescription = appDescription;
        this.appIcon = appIcon;
        this.appName = appName;
        this.closeAdBtn = closeAdBtn;
        this.containerMain = containerMain;
        this.countDown = countDown;
        this.headerLayout = headerLayout;
        this.infoBtn = infoBtn;
        this.recyclerView = recyclerView;
        this.screenshotsLayout = screenshotsLayout;
        this.textView3 = textView3;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyInterstitialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached, because with attachToParent true LayoutInflater would return
        // the parent, not the layout root that bind needs. The parent is still used for layout
        // params.
        View root = inflater.inflate(R.layout.activity_my_interstitial, parent, false);
        if (attachToParent) {
            // A true flag with a null parent fails here, since addView is called on the parent
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyInterstitialBinding bind(@NonNull View rootView) {
        // Keeps the ID of the lookup in progress, so once a break leaves the block it still names
        // the view that was not found.
        int id;
        // Any break skips the return at the end of the block and lands on the code that builds the
        // error and throws.
        missingId: {
            id = R.id.actionBtn;
            // Looks among the views below rootView for a view with this ID and returns null when
            // there is none, which the check below turns into a break.
            RelativeLayout actionBtn = ViewBindings.findChildViewById(rootView, id);
            if (actionBtn == null) {
                break missingId;
            }

            id = R.id.actionLayout;
            RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            id = R.id.appAction;
            TextView appAction = ViewBindings.findChildViewById(rootView, id);
            if (appAction == null) {
                break missingId;
            }

            id = R.id.appDataLayout;
            RelativeLayout appDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (appDataLayout == null) {
                break missingId;
            }

            id = R.id.appDescription;
            TextView appDescription = ViewBindings.findChildViewById(rootView, id);
            if (appDescription == null) {
                break missingId;
            }

            id = R.id.appIcon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.appName;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.closeAdBtn;
            ImageView closeAdBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeAdBtn == null) {
                break missingId;
            }

            // No search here: the root is the container, so a root that is not a RelativeLayout
            // throws ClassCastException instead of reaching the break path.
            RelativeLayout containerMain = (RelativeLayout) rootView;

            // The checks run in a fixed order, so when several IDs are missing, the reported one
            // is the earliest, for example countDown before recyclerView.
            id = R.id.countDown;
            TextView countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.infoBtn;
            ImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
            if (infoBtn == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.screenshotsLayout;
            RelativeLayout screenshotsLayout = ViewBindings.findChildViewById(rootView, id);
            if (screenshotsLayout == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // Casting rootView again yields the same object already stored in containerMain, so
            // the rootView and containerMain fields refer to one view.
            return new ActivityMyInterstitialBinding((RelativeLayout) rootView, actionBtn,
                    actionLayout, appAction, appDataLayout, appDescription, appIcon, appName,
                    closeAdBtn, containerMain, countDown, headerLayout, infoBtn, recyclerView,
                    screenshotsLayout, textView3, topLayout);
        }
        // The message holds the full resource name, for example
        // "com.melnotec.gamesforgirl:id/countDown".
        String missingId = rootView.getResources().getResourceName(id);
        // concat appends the resource name to the fixed prefix; it is an unchecked exception, so
        // callers are not required to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
