/*
 * View binding for the about_dialog layout. inflate builds the view tree, and bind looks up its
 * three required TextViews by id and returns a binding holding them together with the root
 * RelativeLayout. Callers use getRoot as the dialog content and the public fields for text or
 * click handlers. If any of the ids is missing from the layout, bind throws.
 */
package com.melnotec.gamesforgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnotec.gamesforgirl.R;

public final class AboutDialogBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView closeBtn;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView versionTV;

    private AboutDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView closeBtn,
            @NonNull TextView textView10, @NonNull TextView versionTV) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.textView10 = textView10;
        this.versionTV = versionTV;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards, so passing attachToParent true
        // with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.about_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutDialogBinding bind(@NonNull View rootView) {
        // id holds the view that was not found when the block is left
        int id;
        missingId:
        {
            // The views are checked in the order closeBtn, textView10, versionTV, and the first
            // one that is absent ends the search.
            id = R.id.closeBtn;
            TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.versionTV;
            TextView versionTV = ViewBindings.findChildViewById(rootView, id);
            if (versionTV == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root throws
            // ClassCastException here.
            return new AboutDialogBinding((RelativeLayout) rootView, closeBtn, textView10, versionTV);
        }
        // getResourceName turns the numeric id into its package:type/name form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
