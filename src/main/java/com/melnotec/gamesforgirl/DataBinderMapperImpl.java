/*
 * Maps this module's four data-binding layouts to their generated binding classes and back. Layout
 * resource ids are first turned into small local ids, then a switch checks the root view's tag
 * before building the binding. A tag string can also be mapped back to a layout id, and a BR id to
 * its name. Both of those reverse tables are filled lazily in holder classes.
 */
package com.melnotec.gamesforgirl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnotec.gamesforgirl.databinding.ActivityGameBindingImpl;
import com.melnotec.gamesforgirl.databinding.ActivityGameplayBindingImpl;
import com.melnotec.gamesforgirl.databinding.ActivityStoryDetailsBindingImpl;
import com.melnotec.gamesforgirl.databinding.ItemUserListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app module's binding mapper, as the data-binding compiler would generate it. It maps the four
 * data-binding layouts to their *BindingImpl. Each layout's root carries the tag
 * "layout/&lt;name&gt;_0"; a root without it is rejected. View-binding layouts are not listed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean "not a layout of this mapper".
     */
    private static final int LAYOUT_ACTIVITYGAME = 1;
    private static final int LAYOUT_ACTIVITYGAMEPLAY = 2;
    private static final int LAYOUT_ACTIVITYSTORYDETAILS = 3;
    private static final int LAYOUT_ITEMUSERLIST = 4;
    /**
     * Sized for exactly the four layouts registered below, and filled once when the class loads.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game, LAYOUT_ACTIVITYGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gameplay, LAYOUT_ACTIVITYGAMEPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_details, LAYOUT_ACTIVITYSTORYDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_list, LAYOUT_ITEMUSERLIST);
    }

    /**
     * A layout id that is not in the lookup falls through to the final return of null, so the view
     * and its tag are never inspected for it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // 0 for any layout of another module, or a view-binding layout of this one.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A registered layout whose root has no tag at all fails here, before the switch.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact tag of its own layout. For example,
            // R.layout.activity_game with a root tagged "layout/activity_gameplay_0" reaches the
            // throw in the first case, with the received tag in the message.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYGAME:
                    if ("layout/activity_game_0".equals(tag)) {
                        return new ActivityGameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYGAMEPLAY:
                    if ("layout/activity_gameplay_0".equals(tag)) {
                        return new ActivityGameplayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gameplay is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSTORYDETAILS:
                    if ("layout/activity_story_details_0".equals(tag)) {
                        return new ActivityStoryDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_story_details is invalid. Received: " + tag);
                case LAYOUT_ITEMUSERLIST:
                    if ("layout/item_user_list_0".equals(tag)) {
                        return new ItemUserListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_user_list is invalid. Received: " + tag);
            }
        }
        // Reached only for ids this mapper does not know; null tells the caller that no binding
        // comes from here.
        return null;
    }

    /**
     * Every path of this overload returns null, so this mapper never builds a binding from several
     * root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // No data-binding layout has a <merge> root, so there is never more than one root view.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, the same "not found" value used by the layout
        // lookup above.
        if (tag == null) {
            return 0;
        }
        // Inverse of the tag checks in getDataBinder. For example, "layout/item_user_list_0"
        // yields R.layout.item_user_list.
        Integer id = InnerLayoutIdLookup.sKeys.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than BR._all, the only entry.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * A fresh empty list is returned on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // No library module has data-binding layouts of its own.
        return new ArrayList<>(0);
    }

    /**
     * Holder class: Java runs its static block only on first access to sKeys, so the table is
     * built only when a BR name is first asked for.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(BR._all, "_all");
        }
    }

    /**
     * Same lazy holder pattern, keyed by the tag strings that getDataBinder checks, with four
     * entries for the four layouts.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(4);

        static {
            sKeys.put("layout/activity_game_0", R.layout.activity_game);
            sKeys.put("layout/activity_gameplay_0", R.layout.activity_gameplay);
            sKeys.put("layout/activity_story_details_0", R.layout.activity_story_details);
            sKeys.put("layout/item_user_list_0", R.layout.item_user_list);
        }
    }
}
