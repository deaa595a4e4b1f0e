/*
 * Gives typed access to the ten id-bearing views of the activity_story_details layout, plus the
 * static ways to obtain such a binding. Every inflate and bind overload without a component
 * argument forwards to its deprecated twin, passing DataBindingUtil's default component. Those
 * twins call ViewDataBinding's inflateInternal or bind with the layout id.
 * ActivityStoryDetailsBindingImpl supplies the view references through the protected constructor,
 * casting slots of the array that mapBindings builds.
 */
package com.melnotec.gamesforgirl.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotec.gamesforgirl.R;

public abstract class ActivityStoryDetailsBinding extends ViewDataBinding {
    /**
     * Like every field below, this is set once in the constructor; ActivityStoryDetailsBindingImpl
     * passes bindings[9], the slot that sViewsWithIds gives to R.id.closeBtn.
     */
    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final ImageView imageView;

    /**
     * Typed only as View, so callers get no subclass methods without a cast; the Impl fills it
     * from slot 4.
     */
    @NonNull
    public final View leftSide;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final TextView playNowBtn;

    @NonNull
    public final View rightSide;

    @NonNull
    public final LinearLayout storiesProgress;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView userProfile;

    /**
     * Fields are assigned only here. The parameter order must match the order in which the
     * implementation passes its cast views: leftSide and rightSide are both plain Views, so
     * swapping them would still compile but bind the wrong half of the screen.
     */
    protected ActivityStoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView closeBtn, ImageView imageView, View leftSide, RelativeLayout loadingLayout,
                                          TextView playNowBtn, View rightSide, LinearLayout storiesProgress,
                                          SurfaceView surfaceView, TextView userName, ImageView userProfile) {
        // ActivityStoryDetailsBindingImpl passes 0 as _localFieldCount, which matches its
        // onFieldChange always returning false.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.imageView = imageView;
        this.leftSide = leftSide;
        this.loadingLayout = loadingLayout;
        this.playNowBtn = playNowBtn;
        this.rightSide = rightSide;
        this.storiesProgress = storiesProgress;
        this.surfaceView = surfaceView;
        this.userName = userName;
        this.userProfile = userProfile;
    }

    
    @NonNull
    public static ActivityStoryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so both three-argument inflate paths reach
        // inflateInternal with R.layout.activity_story_details.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStoryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here decides what is inflated, and it must be the same id that bind
        // uses below.
        return ViewDataBinding.<ActivityStoryDetailsBinding>inflateInternal(inflater, R.layout.activity_story_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStoryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates the layout without attaching it to any
        // parent.
        return ViewDataBinding.<ActivityStoryDetailsBinding>inflateInternal(inflater, R.layout.activity_story_details, null, false, component);
    }

    @NonNull
    public static ActivityStoryDetailsBinding bind(@NonNull View view) {
        // Wraps a view that already holds this layout instead of inflating a new one, again with
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStoryDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding mapper returning an ActivityStoryDetailsBinding for
        // R.layout.activity_story_details.
        return (ActivityStoryDetailsBinding)bind(component, view, R.layout.activity_story_details);
    }
}
