/*
 * Static accessors over three private preference files. theme_data holds a theme int, rating_data
 * holds the next rating time and a done flag, and mode_night holds the night-mode value. Each
 * getter returns its own default when the key is absent, and each setter writes through apply().
 */
package com.melnotec.gamesforgirl.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

public class SharedPrefs {

    public static void setThemeColor(Context context, int color) {
        // apply() writes asynchronously, but a read right after still sees the new value in
        // memory.
        SharedPreferences sp = context.getSharedPreferences("theme_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("theme", color);
        editor.apply();
    }

    public static int getThemeColor(Context context) {
        SharedPreferences sp =  context.getSharedPreferences("theme_data", Context.MODE_PRIVATE);
        // Returns 1 until setThemeColor has stored a value.
        return sp.getInt("theme", 1);
    }

    public static void setTimeToRateOn(Context context, long time) {
        // The due time and the done flag share this rating_data file under separate keys.
        SharedPreferences sp = context.getSharedPreferences("rating_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Callers store epoch milliseconds based on System.currentTimeMillis().
        editor.putLong("rating_date", time);
        editor.apply();
    }

    public static long getTimeToRateOn(Context context) {
        SharedPreferences sp = context.getSharedPreferences("rating_data", Context.MODE_PRIVATE);
        // The default 0 is what RatingAppManager.launch reads as its first-run marker.
        return sp.getLong("rating_date", 0);
    }

    public static void setRatingIsDone(Context context) {
        SharedPreferences sp = context.getSharedPreferences("rating_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Within this class, only this method writes the key, and it only ever writes true.
        editor.putBoolean("is_rating_done", true);
        editor.apply();
    }

    public static boolean isRatingDone(Context context) {
        SharedPreferences sp = context.getSharedPreferences("rating_data", Context.MODE_PRIVATE);
        // While this returns true, RatingAppManager.launch returns before checking any due time.
        return sp.getBoolean("is_rating_done", false);
    }

    public static int getAppNightDayMode(Context ctx){
        SharedPreferences sp = ctx.getSharedPreferences("mode_night", Context.MODE_PRIVATE);
        // Falls back to AppCompatDelegate.MODE_NIGHT_NO when no mode has been saved.
        return sp.getInt("night_mode_data", AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void setAppNightDayMode(Context ctx, int mode){
        SharedPreferences sp = ctx.getSharedPreferences("mode_night", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("night_mode_data", mode);
        editor.apply();
    }

}
