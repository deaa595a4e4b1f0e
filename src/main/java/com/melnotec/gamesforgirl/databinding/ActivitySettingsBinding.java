/*
 * Gives the settings screen typed access to its views, so callers need neither findViewById nor
 * casts. The inflate overloads build R.layout.activity_settings, optionally add it to a parent,
 * and always finish in bind. bind looks up eighteen child views by id and either passes them with
 * the root to the private constructor or throws naming the first id it could not find. A finished
 * instance holds only final references and never changes.
 */
package com.melnotec.gamesforgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnotec.gamesforgirl.R;

/**
 * View binding for activity_settings. Each colorNBtn is a FrameLayout drawn in its theme colour
 * and holds the checkColorN mark, which starts hidden.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * Kept as the concrete LinearLayout that bind cast, so getRoot returns it with no further
     * cast. It is the same object passed to bind or produced by inflate.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is final. Because bind returns only after each lookup has succeeded, none
     * of them is null, and callers can read them directly without checks.
     */
    @NonNull
    public final FrameLayout adFrameLayout;

    @NonNull
    public final ImageView backBtn;

    /**
     * The six checkColorN fields and the six colorNBtn fields are independent. Nothing in this
     * class links a mark to the button with the same number, so any such pairing lives in the code
     * that uses them.
     */
    @NonNull
    public final ImageView checkColor1;

    @NonNull
    public final ImageView checkColor2;

    @NonNull
    public final ImageView checkColor3;

    @NonNull
    public final ImageView checkColor4;

    @NonNull
    public final ImageView checkColor5;

    @NonNull
    public final ImageView checkColor6;

    @NonNull
    public final LinearLayout checkForUpdateLayout;

    @NonNull
    public final FrameLayout color1Btn;

    @NonNull
    public final FrameLayout color2Btn;

    @NonNull
    public final FrameLayout color3Btn;

    @NonNull
    public final FrameLayout color4Btn;

    @NonNull
    public final FrameLayout color5Btn;

    @NonNull
    public final FrameLayout color6Btn;

    @NonNull
    public final LinearLayout nightModeLayout;

    @NonNull
    public final SwitchCompat switchMode;

    @NonNull
    public final TextView versionNTV;

    /**
     * Private: only bind creates instances, once every child view has been found.
     */
    private ActivitySettingsBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout adFrameLayout, @NonNull ImageView backBtn,
            @NonNull ImageView checkColor1, @NonNull ImageView checkColor2,
            @NonNull ImageView checkColor3, @NonNull ImageView checkColor4,
            @NonNull ImageView checkColor5, @NonNull ImageView checkColor6,
            @NonNull LinearLayout checkForUpdateLayout, @NonNull FrameLayout color1Btn,
            @NonNull FrameLayout color2Btn, @NonNull FrameLayout color3Btn,
            @NonNull FrameLayout color4Btn, @NonNull FrameLayout color5Btn,
            @NonNull FrameLayout color6Btn, @NonNull LinearLayout nightModeLayout,
            @NonNull SwitchCompat switchMode, @NonNull TextView versionNTV) {
        // Stores the references as given and checks nothing itself, since bind has already
        // rejected any missing view. Seven parameters are ImageViews and seven are FrameLayouts,
        // so arguments reordered in bind's call would still compile and bind the wrong views.
        this.rootView = rootView;
        this.adFrameLayout = adFrameLayout;
        this.backBtn = backBtn;
        this.checkColor1 = checkColor1;
        this.checkColor2 = checkColor2;
        this.checkColor3 = checkColor3;
        this.checkColor4 = checkColor4;
        this.checkColor5 = checkColor5;
        this.checkColor6 = checkColor6;
        this.checkForUpdateLayout = checkForUpdateLayout;
        this.color1Btn = color1Btn;
        this.color2Btn = color2Btn;
        this.color3Btn = color3Btn;
        this.color4Btn = color4Btn;
        this.color5Btn = color5Btn;
        this.color6Btn = color6Btn;
        this.nightModeLayout = nightModeLayout;
        this.switchMode = switchMode;
        this.versionNTV = versionNTV;
    }

    /**
     * Narrows ViewBinding.getRoot, which returns View, to LinearLayout through a covariant return
     * type.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater creates no LayoutParams from the layout root's
        // layout_ attributes, so whatever container later receives getRoot supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards. The parent only supplies the layout params.
        // With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // If attachToParent is true and parent is null, the NullPointerException comes from this
        // line, after the whole tree has already been inflated.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view makes bind throw while the root is already a
        // child of parent.
        return bind(root);
    }

    /**
     * Does no inflating or attaching. It can wrap a tree built elsewhere, as long as rootView is a
     * LinearLayout holding views with all eighteen ids.
     */
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up, so the error names the first missing view.
        int id;
        // Any lookup that returns null leaves this block and ends in the exception below. Lookups
        // run in field order, so an earlier missing view is the one reported.
        missingId: {
            // Ids are tried alphabetically by name, which is also field order. Example: if only
            // nightModeLayout and versionNTV were absent, every lookup up to color6Btn succeeds,
            // the break happens with id equal to R.id.nightModeLayout, and versionNTV is never
            // tried.
            id = R.id.adFrameLayout;
            FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (adFrameLayout == null) {
                break missingId;
            }

            id = R.id.backBtn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.checkColor1;
            ImageView checkColor1 = ViewBindings.findChildViewById(rootView, id);
            if (checkColor1 == null) {
                break missingId;
            }

            id = R.id.checkColor2;
            ImageView checkColor2 = ViewBindings.findChildViewById(rootView, id);
            if (checkColor2 == null) {
                break missingId;
            }

            id = R.id.checkColor3;
            ImageView checkColor3 = ViewBindings.findChildViewById(rootView, id);
            if (checkColor3 == null) {
                break missingId;
            }

            id = R.id.checkColor4;
            ImageView checkColor4 = ViewBindings.findChildViewById(rootView, id);
            if (checkColor4 == null) {
                break missingId;
            }

            id = R.id.checkColor5;
            ImageView checkColor5 = ViewBindings.findChildViewById(rootView, id);
            if (checkColor5 == null) {
                break missingId;
            }

            id = R.id.checkColor6;
            ImageView checkColor6 = ViewBindings.findChildViewById(rootView, id);
            if (checkColor6 == null) {
                break missingId;
            }

            id = R.id.checkForUpdateLayout;
            LinearLayout checkForUpdateLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkForUpdateLayout == null) {
                break missingId;
            }

            id = R.id.color1Btn;
            FrameLayout color1Btn = ViewBindings.findChildViewById(rootView, id);
            if (color1Btn == null) {
                break missingId;
            }

            id = R.id.color2Btn;
            FrameLayout color2Btn = ViewBindings.findChildViewById(rootView, id);
            if (color2Btn == null) {
                break missingId;
            }

            id = R.id.color3Btn;
            FrameLayout color3Btn = ViewBindings.findChildViewById(rootView, id);
            if (color3Btn == null) {
                break missingId;
            }

            id = R.id.color4Btn;
            FrameLayout color4Btn = ViewBindings.findChildViewById(rootView, id);
            if (color4Btn == null) {
                break missingId;
            }

            id = R.id.color5Btn;
            FrameLayout color5Btn = ViewBindings.findChildViewById(rootView, id);
            if (color5Btn == null) {
                break missingId;
            }

            id = R.id.color6Btn;
            FrameLayout color6Btn = ViewBindings.findChildViewById(rootView, id);
            if (color6Btn == null) {
                break missingId;
            }

            id = R.id.nightModeLayout;
            LinearLayout nightModeLayout = ViewBindings.findChildViewById(rootView, id);
            if (nightModeLayout == null) {
                break missingId;
            }

            id = R.id.switchMode;
            // findChildViewById's result is cast to the declared type by this assignment. A view
            // with this id that is not a SwitchCompat, such as a plain android.widget.Switch,
            // throws ClassCastException here instead of taking the missing-id path.
            SwitchCompat switchMode = ViewBindings.findChildViewById(rootView, id);
            if (switchMode == null) {
                break missingId;
            }

            id = R.id.versionNTV;
            TextView versionNTV = ViewBindings.findChildViewById(rootView, id);
            if (versionNTV == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ActivitySettingsBinding((LinearLayout) rootView, adFrameLayout, backBtn,
                    checkColor1, checkColor2, checkColor3, checkColor4, checkColor5, checkColor6,
                    checkForUpdateLayout, color1Btn, color2Btn, color3Btn, color4Btn, color5Btn,
                    color6Btn, nightModeLayout, switchMode, versionNTV);
        }
        // Gives a readable id name in the message instead of the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns the package:type/entry form, so the message reads like Missing
        // required view with ID: package:id/backBtn. The exception is unchecked, so it surfaces as
        // a runtime crash at the bind call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
