/*
 * Gives typed access to the premium details layout, which has no child views referenced by ID, so
 * the binding holds only its root. inflate creates the tree, optionally attaches it, and passes it
 * to bind, which checks for null and casts it to ConstraintLayout.
 */
package com.melnotec.gamesforgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melnotec.gamesforgirl.R;

public final class ActivityPremiumDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityPremiumDetailsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPremiumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPremiumDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout's root and not the
        // parent; a true flag then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_premium_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPremiumDetailsBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this null check is the only way bind can report a missing
        // view.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return new ActivityPremiumDetailsBinding((ConstraintLayout) rootView);
    }
}
