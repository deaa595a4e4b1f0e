/*
 * Ties the main drawer screen's layout to typed fields: inflate builds the view tree detached,
 * bind finds each required child by ID, and the private constructor stores them. The root is the
 * DrawerLayout itself and fills both rootView and drawerLayout. The app_bar_main child is wrapped
 * in its own AppBarMainBinding instead of being kept as a plain View. Lookups run in a fixed order
 * inside a labelled block, and the first ID not found ends the block and makes bind throw, so a
 * binding is returned only when every child exists.
 */
package com.melnotec.gamesforgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.melnotec.gamesforgirl.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * The DrawerLayout at the top of activity_main; getRoot hands this to the caller, for example
     * to pass to setContentView.
     */
    @NonNull
    private final androidx.drawerlayout.widget.DrawerLayout rootView;

    @NonNull
    public final LinearLayout aboutItemBtn;

    /**
     * A binding object, not a view: it gives typed access to the children of the app_bar_main
     * subtree.
     */
    @NonNull
    public final AppBarMainBinding appBarMain;

    /**
     * The same object as rootView, because bind takes it by casting the root instead of searching
     * by ID.
     */
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

    /**
     * Each view field from here on holds the child that bind found under the R.id of the same
     * spelling, so the names stay exactly as the layout IDs are written.
     */
    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageVwiew3;

    @NonNull
    public final ImageView imwagdeView3;

    @NonNull
    public final ImageView imwageView3;

    @NonNull
    public final ImageView imwagewwView3;

    @NonNull
    public final ImageView imweageView3;

    @NonNull
    public final LinearLayout moreAppsItemBtn;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final LinearLayout newItemBtn;

    @NonNull
    public final LinearLayout rateItemBtn;

    @NonNull
    public final LinearLayout settingsItemBtn;

    @NonNull
    public final LinearLayout shareItemBtn;

    @NonNull
    public final TextView tewdxtView2;

    @NonNull
    public final TextView tewxtView2;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textViwew2;

    @NonNull
    public final TextView textdesaView2;

    @NonNull
    public final TextView textwView2;

    /**
     * Only bind calls this, and only after every lookup succeeded, so no field set here is null.
     */
    private ActivityMainBinding(@NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
            @NonNull LinearLayout aboutItemBtn, @NonNull AppBarMainBinding appBarMain,
            @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout,
            @NonNull ImageView imageView3, @NonNull ImageView imageVwiew3,
            @NonNull ImageView imwagdeView3, @NonNull ImageView imwageView3,
            @NonNull ImageView imwagewwView3, @NonNull ImageView imweageView3,
            @NonNull LinearLayout moreAppsItemBtn, @NonNull NavigationView navView,
            @NonNull LinearLayout newItemBtn, @NonNull LinearLayout rateItemBtn,
            @NonNull LinearLayout settingsItemBtn, @NonNull LinearLayout shareItemBtn,
            @NonNull TextView tewdxtView2, @NonNull TextView tewxtView2, @NonNull TextView textView2,
            @NonNull TextView textViwew2, @NonNull TextView textdesaView2,
            @NonNull TextView textwView2) {
        this.rootView = rootView;
        this.aboutItemBtn = aboutItemBtn;
        this.appBarMain = appBarMain;
        this.drawerLayout = drawerLayout;
        this.imageView3 = imageView3;
        this.imageVwiew3 = imageVwiew3;
        this.imwagdeView3 = imwagdeView3;
        this.imwageView3 = imwageView3;
        this.imwagewwView3 = imwagewwView3;
        this.imweageView3 = imweageView3;
        this.moreAppsItemBtn = moreAppsItemBtn;
        this.navView = navView;
        this.newItemBtn = newItemBtn;
        this.rateItemBtn = rateItemBtn;
        this.settingsItemBtn = settingsItemBtn;
        this.shareItemBtn = shareItemBtn;
        this.tewdxtView2 = tewdxtView2;
        this.tewxtView2 = tewxtView2;
        this.textView2 = textView2;
        this.textViwew2 = textViwew2;
        this.textdesaView2 = textdesaView2;
        this.textwView2 = textwView2;
    }

    @Override
    @NonNull
    public androidx.drawerlayout.widget.DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the view is created without a parent's layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when the caller wants attaching, because
        // LayoutInflater returns the parent in that case, while bind needs the layout's own root;
        // the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Declared outside the block so that, after a break, it still holds the ID whose lookup
        // just failed, and the error message can name it.
        int id;
        // Any break jumps past the return to the code after the block, which always throws;
        // falling out of the block any other way cannot happen, because it ends in a return.
        missingId: {
            id = R.id.aboutItemBtn;
            // Searches the views below rootView for this ID and yields null when none matches,
            // which is the case each following check handles.
            LinearLayout aboutItemBtn = ViewBindings.findChildViewById(rootView, id);
            if (aboutItemBtn == null) {
                break missingId;
            }

            id = R.id.app_bar_main;
            // Found as a plain View because it is the root of an included layout, carrying the
            // include's ID.
            View app_bar_main = ViewBindings.findChildViewById(rootView, id);
            if (app_bar_main == null) {
                break missingId;
            }
            // The included layout's children are looked up by that layout's own bind, inside the
            // app_bar_main subtree only.
            AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(app_bar_main);

            // No lookup is needed: the layout's root is the drawer. A root of another class throws
            // ClassCastException here.
            androidx.drawerlayout.widget.DrawerLayout drawer_layout = (androidx.drawerlayout.widget.DrawerLayout) rootView;

            // The order of these checks decides what gets reported. If both imageView3 and
            // textView2 are missing, the message names imageView3, because its check comes first.
            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageVwiew3;
            ImageView imageVwiew3 = ViewBindings.findChildViewById(rootView, id);
            if (imageVwiew3 == null) {
                break missingId;
            }

            id = R.id.imwagdeView3;
            ImageView imwagdeView3 = ViewBindings.findChildViewById(rootView, id);
            if (imwagdeView3 == null) {
                break missingId;
            }

            id = R.id.imwageView3;
            ImageView imwageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imwageView3 == null) {
                break missingId;
            }

            id = R.id.imwagewwView3;
            ImageView imwagewwView3 = ViewBindings.findChildViewById(rootView, id);
            if (imwagewwView3 == null) {
                break missingId;
            }

            id = R.id.imweageView3;
            ImageView imweageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imweageView3 == null) {
                break missingId;
            }

            id = R.id.moreAppsItemBtn;
            LinearLayout moreAppsItemBtn = ViewBindings.findChildViewById(rootView, id);
            if (moreAppsItemBtn == null) {
                break missingId;
            }

            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.newItemBtn;
            LinearLayout newItemBtn = ViewBindings.findChildViewById(rootView, id);
            if (newItemBtn == null) {
                break missingId;
            }

            id = R.id.rateItemBtn;
            LinearLayout rateItemBtn = ViewBindings.findChildViewById(rootView, id);
            if (rateItemBtn == null) {
                break missingId;
            }

            id = R.id.settingsItemBtn;
            LinearLayout settingsItemBtn = ViewBindings.findChildViewById(rootView, id);
            if (settingsItemBtn == null) {
                break missingId;
            }

            id = R.id.shareItemBtn;
            LinearLayout shareItemBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareItemBtn == null) {
                break missingId;
            }

            id = R.id.tewdxtView2;
            TextView tewdxtView2 = ViewBindings.findChildViewById(rootView, id);
            if (tewdxtView2 == null) {
                break missingId;
            }

            id = R.id.tewxtView2;
            TextView tewxtView2 = ViewBindings.findChildViewById(rootView, id);
            if (tewxtView2 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textViwew2;
            TextView textViwew2 = ViewBindings.findChildViewById(rootView, id);
            if (textViwew2 == null) {
                break missingId;
            }

            id = R.id.textdesaView2;
            TextView textdesaView2 = ViewBindings.findChildViewById(rootView, id);
            if (textdesaView2 == null) {
                break missingId;
            }

            id = R.id.textwView2;
            TextView textwView2 = ViewBindings.findChildViewById(rootView, id);
            if (textwView2 == null) {
                break missingId;
            }

            // The second cast of rootView repeats the one used for drawer_layout, so the rootView
            // and drawerLayout fields end up pointing at the same view.
            return new ActivityMainBinding((androidx.drawerlayout.widget.DrawerLayout) rootView,
                    aboutItemBtn, binding_appBarMain, drawer_layout, imageView3, imageVwiew3,
                    imwagdeView3, imwageView3, imwagewwView3, imweageView3, moreAppsItemBtn, navView,
                    newItemBtn, rateItemBtn, settingsItemBtn, shareItemBtn, tewdxtView2, tewxtView2,
                    textView2, textViwew2, textdesaView2, textwView2);
        }
        // getResourceName gives "package:type/entry". If nav_view is missing, the message ends
        // with "com.melnotec.gamesforgirl:id/nav_view".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, not a checked exception, so callers of bind or inflate
        // are not forced to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
