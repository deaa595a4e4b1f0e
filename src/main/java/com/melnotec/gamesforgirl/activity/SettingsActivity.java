/*
 * Lets the user pick one of six theme colours, switch night mode on or off, and check whether the
 * stored app version matches the installed one. A colour click saves the choice and sets
 * notifyApplication. It then shows an interstitial through the AdViewModel and recreates the
 * activity afterwards so the saved theme is applied. notifyApplication is carried across that
 * recreate through the saved instance state, and on back it makes the activity return RESULT_OK
 * with "isThemeChanged". The update check keeps a blocking dialog open while a worker thread polls
 * for a version read from the Firebase Realtime Database.
 */
package com.melnotec.gamesforgirl.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.melnotec.gamesforgirl.R;
import com.melnotec.gamesforgirl.ad.AdViewModel;
import com.melnotec.gamesforgirl.ad.ads.AdsProvider;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.AdmobAd;
import com.melnotec.gamesforgirl.databinding.ActivitySettingsBinding;
import com.melnotec.gamesforgirl.util.SharedPrefs;
import com.melnotec.gamesforgirl.util.Utils;

import es.dmoral.toasty.Toasty;

public class SettingsActivity extends AppCompatActivity {

    private static final String TAG = "SettingsActivity";
    private ActivitySettingsBinding binding;
    private AdViewModel mAdViewModel;
    /**
     * Assigned when the view model's LiveData delivers a provider, which then places a medium
     * native ad into adFrameLayout.
     */
    private AdsProvider mAdsProvider;

    /**
     * THIS FIELD CAN ONLY BE SET TO TRUE, NOT RESET TO FALSE
     */
    private boolean notifyApplication;
    /**
     * Theme index from 1 to 6, read from SharedPrefs in onCreate; clicks compare against it so
     * that re-selecting the current colour does nothing.
     */
    private int mCurrentThemeColor;

    /**
     * Set from the interstitial callback's loading state; onBackPressed ignores presses while it
     * is true.
     */
    private boolean mIsLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored theme is read and applied before the content view is inflated below.
        mCurrentThemeColor = SharedPrefs.getThemeColor(this);
        Utils.setThemeColor(this, mCurrentThemeColor);

        mAdViewModel = new ViewModelProvider(this).get(AdViewModel.class);
        mAdViewModel.createInterstitialAd(this);
        // LiveData delivers only once the activity is started, and by then binding has been
        // inflated below, so adFrameLayout exists when this runs.
        mAdViewModel.getLiveAdsProvider().observe(this, new Observer<AdsProvider>() {
            @Override
            public void onChanged(AdsProvider adsProvider) {
                mAdsProvider = adsProvider;
                mAdsProvider.createNativeAds(binding.adFrameLayout, AdmobAd.NativeSize.MEDIUM);
            }
        });

        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
    }

    private void initViews() {
        checkThemeColor(mCurrentThemeColor);
        binding.backBtn.setOnClickListener(v -> onBackPressed());

        View.OnClickListener onClickListener = v -> {
            // Maps the clicked view to a theme index; color1Btn, like any other id, falls through
            // to 1.
            int selectedThemeColor = switch (v.getId()) {
                case R.id.color2Btn -> 2;
                case R.id.color3Btn -> 3;
                case R.id.color4Btn -> 4;
                case R.id.color5Btn -> 5;
                case R.id.color6Btn -> 6;
                default -> 1;
            };
            // With theme 3 stored, color3Btn changes nothing, while color5Btn stores 5, sets the
            // flag and leads to a recreate.
            if (mCurrentThemeColor != selectedThemeColor) {
                SharedPrefs.setThemeColor(this, selectedThemeColor);
                notifyApplication = true;
                // recreate runs only after the ad flow calls executeAfterAd; the new instance
                // rereads the theme from SharedPrefs and restores the flag from the bundle.
                mAdViewModel.showInterstitial(new AdsProvider.InterstitialCallback() {
                    @Override
                    public void executeAfterAd() {
                        recreate();
                    }

                    @Override
                    public void setLoadingSate(boolean state) {
                        mIsLoading = state;
                    }
                });
            }
        };

        binding.color1Btn.setOnClickListener(onClickListener);
        binding.color2Btn.setOnClickListener(onClickListener);
        binding.color3Btn.setOnClickListener(onClickListener);
        binding.color4Btn.setOnClickListener(onClickListener);
        binding.color5Btn.setOnClickListener(onClickListener);
        binding.color6Btn.setOnClickListener(onClickListener);

        binding.checkForUpdateLayout.setOnClickListener(v -> checkForUpdate());

        // The listener is attached before the setChecked call below, so when the stored mode is
        // night, that call fires it and reapplies and rewrites MODE_NIGHT_YES.
        binding.switchMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    SharedPrefs.setAppNightDayMode(SettingsActivity.this, AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    SharedPrefs.setAppNightDayMode(SettingsActivity.this, AppCompatDelegate.MODE_NIGHT_NO);
                }
            }
        });

        int appNightDayMode = SharedPrefs.getAppNightDayMode(this);
        binding.switchMode.setChecked(appNightDayMode == AppCompatDelegate.MODE_NIGHT_YES);

        // Tapping the row sets the switch to the opposite of the stored mode, and the switch
        // listener then applies and stores that mode.
        binding.nightModeLayout.setOnClickListener(v -> {
            int appNightDayMode1 = SharedPrefs.getAppNightDayMode(SettingsActivity.this);
            binding.switchMode.setChecked(appNightDayMode1 != AppCompatDelegate.MODE_NIGHT_YES);
        });

        binding.versionNTV.setText("Current Version: " + Utils.getAppVersionName(this));
    }

    /**
     * Shows the check mark beside the swatch for the given index; an index outside 1 to 6 shows
     * none.
     */
    private void checkThemeColor(int currentThemeColor) {
        ImageView imageView = switch (currentThemeColor) {
            case 1 -> binding.checkColor1;
            case 2 -> binding.checkColor2;
            case 3 -> binding.checkColor3;
            case 4 -> binding.checkColor4;
            case 5 -> binding.checkColor5;
            case 6 -> binding.checkColor6;
            default -> null;
        };

        if (imageView != null) imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed: ----------------------> notification : " + notifyApplication);
        // While the ad reports loading, back is swallowed entirely, and the user has to press
        // again once it finishes.
        if (!mIsLoading) {
            if (notifyApplication) {
                Intent intent = new Intent(this, MainActivity.class);
                // A result is set only after a colour change; otherwise finish leaves the default
                // result.
                intent.putExtra("isThemeChanged", true);
                setResult(RESULT_OK, intent);
            }

            finish();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the flag so that a theme change made before a recreate still produces the result
        // when back is pressed.
        outState.putBoolean("notifyApplication", notifyApplication);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key reads as false.
        notifyApplication = savedInstanceState.getBoolean("notifyApplication");
    }


    private void checkForUpdate() {
        // The dialog is not cancellable and stays open until the worker thread dismisses it on the
        // UI thread, either with a result or on timeout.
        Dialog progressDialog = new Dialog(SettingsActivity.this);
        progressDialog.setContentView(R.layout.searching_for_update_dialog);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The listener reports once, on the main thread. This thread polls the field it fills in.
        new Thread(new Runnable() {
            // Written by the listener on the main thread and read by the polling loop on this
            // thread, hence volatile.
            volatile String version;

            @Override
            public void run() {
                FirebaseDatabase.getInstance().getReference("config").child("config").child("appConfig").child("update").child("app_version").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        version = snapshot.getValue(String.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });

                // Checks once a second for up to ten checks, so about ten seconds pass before
                // "Check your network" appears.
                for (int i = 0; i < 10; i++) {
                    if (version != null) {
                        runOnUiThread(()-> {
                            progressDialog.dismiss();
                            Context context = SettingsActivity.this;
                            try {
                                String currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                                // Any difference in the string, older or newer, counts as an
                                // update: for example, stored "1.2" against installed "1.3" still
                                // shows the update dialog.
                                if (version.equals(currentVersion)) {
                                    showNoUpdateAvailableDialog();
                                } else {
                                    showUpdateAvailableDialog();
                                }

                            } catch (PackageManager.NameNotFoundException e) {
                                Toasty.error(SettingsActivity.this, "Error has occurred").show();
                                e.printStackTrace();
                            }
                        });
                        // Returning ends polling, so the timeout toast below never follows a
                        // result.
                        return;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                runOnUiThread(()-> {
                    progressDialog.dismiss();
                    Toasty.error(SettingsActivity.this,"Check your network").show();
                });
            }
        }).start();
    }

    private void showNoUpdateAvailableDialog() {
        Dialog dialog = new Dialog(SettingsActivity.this);
        dialog.setContentView(R.layout.no_update_available_dialog);
        dialog.setCancelable(false);
        // Close is the only way out, because the dialog is not cancellable.
        dialog.findViewById(R.id.closeBtn).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void showUpdateAvailableDialog() {
        Dialog dialog = new Dialog(SettingsActivity.this);
        dialog.setContentView(R.layout.update_available_dialog);
        dialog.setCancelable(false);
        // The update button dismisses the dialog and hands off to Utils.rateApp; the later button
        // only dismisses it.
        dialog.findViewById(R.id.updateBtn).setOnClickListener(v -> {
            dialog.dismiss();
            Utils.rateApp(SettingsActivity.this);
        });
        dialog.findViewById(R.id.laterBtn2).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

}
