/*
 * Reads the published app version from the Firebase Realtime Database at
 * config/config/appConfig/update/app_version and compares it with the installed version name. A
 * difference opens a modal dialog whose update button calls Utils.rateApp, and whose later button
 * only closes it.
 */
package com.melnotec.gamesforgirl.config;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.melnotec.gamesforgirl.R;
import com.melnotec.gamesforgirl.util.Utils;

public class AppConfig {

    /**
     * Reads the published version once. Only a version that is present and differs from the
     * installed one shows the update dialog; otherwise nothing is shown.
     */
    public static void checkForUpdate(Activity activity) {
        // A single-value listener reads once and is not kept subscribed.
        FirebaseDatabase.getInstance().getReference("config").child("config").child("appConfig")
                .child("update").child("app_version").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        String version = snapshot.getValue(String.class);
                        // A plain string inequality, not an ordering. For example, "1.2" against
                        // an installed "1.3" still shows the dialog, while a missing value or an
                        // equal one shows nothing.
                        if (version != null && !version.equals(Utils.getAppVersionName(activity))) {
                            showUpdateAvailableDialog(activity);
                        }
                    }

                    // A failed or denied read shows nothing.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }

    private static void showUpdateAvailableDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.update_available_dialog);
        // Back and outside taps do not close the dialog; only the two buttons dismiss it.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.updateBtn).setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog is dismissed first, then Utils.rateApp is called with the same activity.
            Utils.rateApp(activity);
        });
        dialog.findViewById(R.id.laterBtn2).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
