package com.melnotec.gamesforgirl.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotec.gamesforgirl.R;

/**
 * The layout declares no variables or expressions, so binding only looks up views. executeBindings
 * just clears the dirty flag.
 */
public class ActivityStoryDetailsBindingImpl extends ActivityStoryDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, in layout order. Slot 0 is the root
        // RelativeLayout, so 10 ids plus the root make 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.surfaceView, 2);
        sViewsWithIds.put(R.id.loadingLayout, 3);
        sViewsWithIds.put(R.id.leftSide, 4);
        sViewsWithIds.put(R.id.rightSide, 5);
        sViewsWithIds.put(R.id.storiesProgress, 6);
        sViewsWithIds.put(R.id.userProfile, 7);
        sViewsWithIds.put(R.id.userName, 8);
        sViewsWithIds.put(R.id.closeBtn, 9);
        sViewsWithIds.put(R.id.playNowBtn, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityStoryDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 must equal the highest slot plus one. A new view needs a slot here and a cast in the
        // list below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityStoryDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ImageView) bindings[1]
            , (View) bindings[4]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[10]
            , (View) bindings[5]
            , (LinearLayout) bindings[6]
            , (SurfaceView) bindings[2]
            , (TextView) bindings[8]
            , (ImageView) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that data binding put on the root so it is not processed again.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because there are no variables to track.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
