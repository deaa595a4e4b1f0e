/*
 * Shows a full-screen house ad built from the launching intent's extras: icon, name, description,
 * action label and screenshots. It reports events to the callback held in the static
 * LocalAd.myInterstitialCallback, so that field must be set before this activity starts. A worker
 * thread counts down from 5 and then reveals the close button and reports onAdShowed. Separately,
 * onResume waits about half a second and then slides the content in from the bottom. Pressing back
 * does nothing, so the screen ends only through the action, the close button, or immediately when
 * it was started without extras.
 */
package com.melnotec.gamesforgirl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melnotec.gamesforgirl.R;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.LocalAd;
import com.melnotec.gamesforgirl.adapter.ScreenshotAdapter;

import java.util.ArrayList;

public class MyInterstitialActivity extends AppCompatActivity {

    private static final String TAG = "MyInterstitialActivity";
    /**
     * Copied from the static field once, in onCreate. Each later event goes to this copy.
     */
    private LocalAd.MyInterstitialCallback mInterstitialCallback;
    private boolean show;
    /**
     * Built in onCreate and used in onResume to animate the three content layouts, each sliding up
     * from the bottom over 600 ms.
     */
    Transition transition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]]");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_interstitial);
        // Obtain the intent which launched the activity
        Intent intent = getIntent();
        Bundle adData = intent.getExtras();

        if (adData != null) {
            transition = new Slide(Gravity.BOTTOM);
            transition.setDuration(600);
            transition.addTarget(R.id.screenshotsLayout);
            transition.addTarget(R.id.appDataLayout);
            transition.addTarget(R.id.actionLayout);

            mInterstitialCallback = LocalAd.myInterstitialCallback;
            String appName = adData.getString("name");
            String appDescription = adData.getString("description");
            Double appRating = adData.getDouble("rating", 0.0);
            String appAction = adData.getString("action");
            String appIcon = adData.getString("icon");
            ArrayList<String> screenshots = adData.getStringArrayList("screenshots");
            ImageView imageView = findViewById(R.id.appIcon);
            Glide.with(this).load(appIcon).into(imageView);
            TextView textView = findViewById(R.id.appDescription);
            textView.setText(appDescription);
            textView = findViewById(R.id.appName);
            textView.setText(appName);
            findViewById(R.id.actionLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no callback, a tap on the action does nothing and the screen stays
                    // open. The close button below finishes either way.
                    if (mInterstitialCallback != null) {
                        mInterstitialCallback.onAdClicked(adData);
                        finish();
                    }
                }
            });
            textView = findViewById(R.id.appAction);
            textView.setText(appAction);
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(new ScreenshotAdapter(this, screenshots));
            findViewById(R.id.closeAdBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mInterstitialCallback != null) {
                        mInterstitialCallback.onAdClosed(adData);
                    }
                    finish();
                }
            });
            TextView countDown = findViewById(R.id.countDown);
            //count down five seconds before the close button is shown
            new Thread(new Runnable() {
                int counter;

                @Override
                public void run() {
                    for (int i = 5; i > 0; i--) {
                        counter = i;
                        // The counter is shown through runOnUiThread, because views may only be
                        // changed on the UI thread and this loop runs on a worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                countDown.setText(String.valueOf(counter));
                            }
                        });
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // After five one-second steps, the countdown is hidden and the close button is
                    // shown. onAdShowed is reported only now, about 5 seconds after creation, not
                    // when the screen first appears.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countDown.setVisibility(View.GONE);
                            findViewById(R.id.closeAdBtn).setVisibility(View.VISIBLE);

                            if (mInterstitialCallback != null) {
                                mInterstitialCallback.onAdShowed(adData);
                            }
                        }
                    });
                }
            }).start();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Ten 50 ms sleeps give a delay of about 500 ms, so the slide-in starts after the
                // screen is already visible.
                for (int i = 0; i < 10; i++) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // beginDelayedTransition records the current layout, so the visibility
                        // changes that follow are animated by the Slide transition instead of
                        // appearing at once.
                        TransitionManager.beginDelayedTransition(findViewById(R.id.container_main), transition);
                        findViewById(R.id.screenshotsLayout).setVisibility(View.VISIBLE);
                        findViewById(R.id.appDataLayout).setVisibility(View.VISIBLE);
                        findViewById(R.id.actionLayout).setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        //do nothing
    }
}
