/*
 * Concrete binding for activity_game that has no variables and no observable fields. The
 * constructor maps the inflated tree into an array of views and hands each one to the superclass
 * fields. sViewsWithIds gives each listed view a slot in that array, with slot 0 being the root
 * ConstraintLayout, and mapBindings fills the slots in one walk of the tree. The dirty-flag
 * methods keep the ViewDataBinding rebind protocol even though executeBindings has nothing to
 * write.
 */
package com.melnotec.gamesforgirl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotec.gamesforgirl.R;

public class ActivityGameBindingImpl extends ActivityGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indexes read in the private constructor; changing only one
        // side wires a view into the wrong field or throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.gamesNVL, 2);
        sViewsWithIds.put(R.id.homeBtnIVL, 3);
        sViewsWithIds.put(R.id.suggestedGamesRVL, 4);
        sViewsWithIds.put(R.id.gamesNV, 5);
        sViewsWithIds.put(R.id.homeBtnIV, 6);
        sViewsWithIds.put(R.id.suggestedGamesRV, 7);
        sViewsWithIds.put(R.id.loadingLayout, 8);
        sViewsWithIds.put(R.id.gameIcon, 9);
        sViewsWithIds.put(R.id.gameName, 10);
        sViewsWithIds.put(R.id.textView19, 11);
        sViewsWithIds.put(R.id.progressCounter, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the array: slot 0 for the root plus the 12 slots listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (HorizontalScrollView) bindings[5]
            , (ScrollView) bindings[2]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[12]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[11]
            , (WebView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The inflated root carries a layout tag that data binding uses to recognise it; it is
        // cleared here, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs once on the next rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used; during construction it replaces the field's all-ones
                // initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is reported as set and nothing is stored, since the binding has no fields
        // to receive it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This only resets the flags; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
