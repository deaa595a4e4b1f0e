/*
 * Decides when to show a rate-us dialog, keeping a due time and a done flag in SharedPrefs. The
 * first call to launch sets the due time 24 hours ahead. Each later call shows the dialog once
 * that time has passed. The dialog's buttons either mark rating done or push the due time another
 * 24 hours out.
 */
package com.melnotec.gamesforgirl.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.melnotec.gamesforgirl.R;

public class RatingAppManager {

    public static void launch(Context context) {
        if (SharedPrefs.isRatingDone(context)) return;

        long time = SharedPrefs.getTimeToRateOn(context);
        long now = System.currentTimeMillis();

        // init first time
        if (time == 0) {
            // 86400000 ms is 24 × 60 × 60 × 1000.
            time = now + 86400000; // After 24 hours show the dialog for the first time
            SharedPrefs.setTimeToRateOn(context, time);
        }

        // Straight after first-time setup, now is less than time, so the first call never shows
        // the dialog.
        if (now >= time) {
            // show dialog
            showRatingDialog(context);
        }
    }

    private static void showRatingDialog(Context ctx) {
        Dialog dialog = new Dialog(ctx, R.style.MyAlertDialogTheme);
        dialog.setContentView(R.layout.rate_us_dialog);
        // Back press and outside taps cannot close it, so only the two buttons below dismiss it,
        // and each saves state first.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.findViewById(R.id.rateNowBtn).setOnClickListener(view -> {
            SharedPrefs.setRatingIsDone(ctx);
            Utils.rateApp(ctx);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.laterBtn).setOnClickListener(view -> {
            SharedPrefs.setTimeToRateOn(ctx, System.currentTimeMillis() + 86400000); // After 24 hours show the dialog again
            dialog.dismiss();
        });

        dialog.show();
    }
}
