/*
 * Static helpers that activities call. They apply the colour theme and the stored night mode, read
 * the app's version name, open the share, rate and store pages through intents, check connectivity
 * and measure the screen.
 */
package com.melnotec.gamesforgirl.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatDelegate;

import com.melnotec.gamesforgirl.R;

public class Utils {

    /**
     * Set from the remote config (appConfig/moreAppsLink); null until it arrives.
     */
    public static String MORE_APPS_LINK;

    /**
     * Must run before the layout is inflated. Colours 2 to 6 pick their theme; any other value
     * counts as 1.
     */
    public static void setThemeColor(Activity activity, int color) {
        switch (color) {
            case 2:
                activity.setTheme(R.style.AppTheme_Color2);
                break;
            case 3:
                activity.setTheme(R.style.AppTheme_Color3);
                break;
            case 4:
                activity.setTheme(R.style.AppTheme_Color4);
                break;
            case 5:
                activity.setTheme(R.style.AppTheme_Color5);
                break;
            case 6:
                activity.setTheme(R.style.AppTheme_Color6);
                break;
            default:
                activity.setTheme(R.style.AppTheme_Color1);
        }
    }

    public static void checkNightMode(Activity activity) {
        // setDefaultNightMode applies to the whole process: every AppCompat activity uses it, and
        // running ones are recreated when the mode changes.
        AppCompatDelegate.setDefaultNightMode(SharedPrefs.getAppNightDayMode(activity));
    }

    public static String getAppVersionName(Context context) {
        try {
            // An empty string is returned when the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The store link is built from the running package name, so it always points at this app's
        // listing.
        intent.putExtra(Intent.EXTRA_TEXT, "Play the best games for girls:\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The chooser makes the user pick a target each time instead of using a default app.
        context.startActivity(Intent.createChooser(intent, "Share app via..."));
    }

    /**
     * Opens the store app on this app's page, or the store's web page when no store app answers.
     */
    public static void rateApp(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline. A network that exists but is still connecting also gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidh(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Width in physical pixels of the default display, as this activity's window manager
        // reports it.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
}
