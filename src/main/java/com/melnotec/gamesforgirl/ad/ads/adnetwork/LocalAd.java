/*
 * Serves self-hosted native and interstitial ads from the Firebase Realtime Database and rotates
 * through numbered items in each repository. Clicks and impressions are counted back into each
 * item's analytics node. createNativeAd and createInterstitial pick the next item name. An
 * AdLoaderTask then reads that item once, builds a Bundle on a worker thread and hands it to a
 * callback. A native bundle is inflated straight into a layout. An interstitial bundle is kept in
 * static fields and launched in MyInterstitialActivity by showInterstitialAd. The rotation indexes
 * and the current interstitial state are static, so every LocalAd instance shares them.
 */
package com.melnotec.gamesforgirl.ad.ads.adnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.melnotec.gamesforgirl.R;
import com.melnotec.gamesforgirl.activity.MyInterstitialActivity;
import com.melnotec.gamesforgirl.ad.ads.AdsConfig;
import com.melnotec.gamesforgirl.ad.ads.FirebaseAdsData;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class LocalAd {

    /**
     * Child names of the two repositories under the root reference; also passed to updateAdClicks
     * and updateAdImpressions to build analytics paths.
     */
    public static final String INTERSTITIAL_REPOSITORY = "interRepo";
    public static final String NATIVE_REPOSITORY = "nativeRepo";

    /**
     * Bundle keys for interstitial app promotions; each one also names the matching child under an
     * item's content node.
     */
    public static final String APP_NAME = "name";
    public static final String APP_DESCRIPTION = "description";
    public static final String APP_ICON = "icon";
    public static final String APP_ACTION = "action";
    public static final String APP_SCREENSHOTS = "screenshots";
    public static final String APP_RATING = "rating";
    public static final String AD_LINK = "link";
    /**
     * Bundle key holding the item name, such as item2, so click and impression handlers can find
     * the item's analytics node.
     */
    public static final String ADS_ITEM = "item";
    /**
     * Native keys name top-level children of a native item; action, icon and rating share their
     * strings with the APP_ keys.
     */
    public static final String NATIVE_AD_ACTION = "action";
    public static final String NATIVE_AD_TITLE = "title";
    public static final String NATIVE_AD_BODY = "body";
    public static final String NATIVE_AD_MEDIA = "media";
    public static final String NATIVE_AD_ICON = "icon";
    public static final String NATIVE_AD_ADVERTISER = "advertiser";
    public static final String NATIVE_AD_RATING = "rating";

    private static final String TAG = "MyAds";
    private static final String INTERSTITIAL_AD_FORMAT = "interstitial";
    private static final String NATIVE_AD_FORMAT = "native";
    /**
     * Last item number handed out for each format, counted from 1 once used; 0 means none has been
     * handed out yet. Being static, the rotation carries on across instances and activities.
     */
    private static int currentInterItemIndex = 0;
    private static int currentNativeItemIndex = 0;
    private final String APP_PROMOTION_TYPE = "app";
    private final String AD_CONTENT = "content";
    private final String AD_TYPE = "type";
    private static Bundle nativeAdBundle;
    /**
     * Besides the ad content, it carries an isAdShowed flag set once the ad is displayed, which
     * lets createInterstitial fetch a replacement.
     */
    private static volatile Bundle interAdBundle;
    /**
     * True only from a successful load until the next createInterstitial load begins.
     */
    private static volatile boolean isInterstitialLoaded = false;
    private final DatabaseReference ref;
    private final Activity mActivity;


    /**
     * Receives the finished bundle: native results arrive on the UI thread, interstitial results
     * on the loader's worker thread.
     */
    private interface AdLoaderCallback {
        void onAdBundleLoaded(Bundle adBundle);
    }

    /**
     * Events for whatever displays an interstitial bundle; each method receives the bundle that
     * was shown.
     */
    public interface MyInterstitialCallback {
        void onAdClosed(Bundle adBundle);
        void onAdClicked(Bundle adBundle);
        void onAdShowed(Bundle adBundle);
    }

    /**
     * Replaced on each successful interstitial load, so it matches the latest bundle and uses the
     * activity of the LocalAd that loaded it.
     */
    public static volatile MyInterstitialCallback myInterstitialCallback;

    public LocalAd(Activity activity) {
        this.mActivity = activity;
        // All ad reads and analytics writes are made relative to this node.
        ref = FirebaseDatabase.getInstance().getReference("config").child("localRepository");
    }

    public void createNativeAd(FrameLayout nativeLayout) {
        // Requires AdsConfig.firebaseAdsData to be set; an empty native repository skips loading
        // and leaves the layout untouched.
        if (AdsConfig.firebaseAdsData.getNativeRepoSize() != 0) {
            AdLoaderCallback cb = new AdLoaderCallback() {
                @Override
                public void onAdBundleLoaded(Bundle adBundle) {
                    // A null bundle, or one that arrives after the activity is destroyed, shows
                    // nothing, and the container keeps its current visibility.
                    if (adBundle != null && !mActivity.isDestroyed()) {
                        inflateAd(adBundle, nativeLayout);
                    }
                }
            };
            // generateNextItem advances the shared native rotation before the read starts, so even
            // a read that fails uses up an item.
            AdLoaderTask loader = new AdLoaderTask(generateNextItem(NATIVE_AD_FORMAT), cb);
            loader.loadNativeAd();
        }
    }

    private void inflateAd(Bundle adBundle, ViewGroup adLayout) {
        // Inflated without attaching, so each optional part can be filled or hidden before the
        // view is added at the end.
        FrameLayout nativeAd = (FrameLayout) LayoutInflater.from(mActivity).inflate(R.layout.my_native_ad_layout, adLayout, false);
        TextView headline = nativeAd.findViewById(R.id.ad_headline);
        TextView advertiser = nativeAd.findViewById(R.id.ad_advertiser);
        ImageView icon = nativeAd.findViewById(R.id.ad_icon);
        ImageView mediaImage = nativeAd.findViewById(R.id.ad_media);
        RatingBar starRating = nativeAd.findViewById(R.id.ad_stars);
        CardView actionItem = nativeAd.findViewById(R.id.ad_call_to_action);
        TextView body = nativeAd.findViewById(R.id.ad_body);

        String title = adBundle.getString(NATIVE_AD_TITLE);
        String icon_url = adBundle.getString(NATIVE_AD_ICON);
        String body_text = adBundle.getString(NATIVE_AD_BODY);
        String media_url = adBundle.getString(NATIVE_AD_MEDIA);
        String action_text = adBundle.getString(NATIVE_AD_ACTION);
        String advertiser_name = adBundle.getString(NATIVE_AD_ADVERTISER);
        // getFloat returns 0 when the key is missing, which the rating check below treats as no
        // rating.
        float rating = adBundle.getFloat(NATIVE_AD_RATING);
        String mItem = adBundle.getString(ADS_ITEM);

        // One listener is shared by the icon, the media image and the action button; the headline,
        // body and advertiser text are not clickable.
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is counted only when a link exists, and it is recorded before the
                // browser opens.
                String link = adBundle.getString(AD_LINK);
                if (isNotEmpty(link)) {
                    updateAdClicks(NATIVE_REPOSITORY, mItem);
                    AdsUtils.openInBrowser(mActivity, link);
                } else {
                    Log.d(TAG, "onAdClicked: native: KKKKKKKKKKKKKKKKK ----> no click : the link is null !!!");
                }
            }
        };

        if (isNotEmpty(title)) {
            headline.setText(title);
        } else {
            headline.setVisibility(View.GONE);
        }

        if (isNotEmpty(body_text)) {
            body.setText(body_text);
        } else {
            body.setVisibility(View.GONE);
        }

        if (isNotEmpty(advertiser_name)) {
            advertiser.setText(advertiser_name);
        } else {
            advertiser.setVisibility(View.GONE);
        }

        // A rating of exactly 0, including a missing one, hides the stars.
        if (rating != 0) {
            starRating.setRating(rating);
        } else {
            starRating.setVisibility(View.GONE);
        }

        if (isNotEmpty(icon_url)) {
            Glide.with(mActivity).load(icon_url).into(icon);
            icon.setOnClickListener(onClick);
        } else {
            icon.setVisibility(View.GONE);
        }

        if (isNotEmpty(media_url)) {
            Glide.with(mActivity).load(media_url).into(mediaImage);
            mediaImage.setOnClickListener(onClick);
        } else {
            mediaImage.setVisibility(View.GONE);
        }

        if (isNotEmpty(action_text)) {
            TextView actionTxt = actionItem.findViewById(R.id.actionTxt);
            actionTxt.setText(action_text.toUpperCase());
            actionItem.setOnClickListener(onClick);
        } else {
            actionItem.setVisibility(View.GONE);
        }
        // Appended after the layout's existing children; one impression is recorded for each
        // inflation, right after the view is shown.
        adLayout.addView(nativeAd);
        adLayout.setVisibility(View.VISIBLE);
        updateAdImpressions(NATIVE_REPOSITORY, mItem);
    }

    private static boolean isNotEmpty(String string) {
        return string != null && !string.isEmpty();
    }

    /**
     * Returns the next child name in a cycle that starts at 1 and runs up to the repository size.
     * With 3 native items the index goes from 0 to 1, 2 and 3, giving item1, item2 and item3. On
     * the fourth call 3 < 3 fails, so the index resets to 1 and the names repeat. A size of 0, a
     * null firebaseAdsData or an unknown format all yield item1.
     */
    private static String generateNextItem(String formatName) {
        int totalItems = 0;
        int index = 1;

        if (AdsConfig.firebaseAdsData != null) {
            switch (formatName) {
                case NATIVE_AD_FORMAT:
                    totalItems = AdsConfig.firebaseAdsData.getNativeRepoSize();
                    Log.d(TAG, "native : generateNextItem: ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ totoalItems " + totalItems);
                    if (currentNativeItemIndex < totalItems) {
                        currentNativeItemIndex++;
                        index = currentNativeItemIndex;
                    } else {
                        // Wraps to the first item; the value 1 is also returned by this call, so
                        // the stored index never goes back to 0.
                        currentNativeItemIndex = index;
                    }
                    Log.d(TAG, "native : generateNextItem: ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ totoalItems " + totalItems);
                    break;
                case INTERSTITIAL_AD_FORMAT:
                    totalItems = AdsConfig.firebaseAdsData.getInterRepoSize();
                    Log.d(TAG, "inter: generateNextItem: ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ totoalItems " + totalItems);
                    if (currentInterItemIndex < totalItems) {
                        currentInterItemIndex++;
                        index = currentInterItemIndex;
                    } else {
                        currentInterItemIndex = index;
                    }
                    break;
            }
        }
        Log.d(TAG, "generateNextItem: ~~~~~~~~~~~~~~~~~~~~~~ current idex" + index);

        return "item" + index;
    }

    public void createInterstitial() {

        // Requires firebaseAdsData to be set; with an empty interstitial repository nothing is
        // ever loaded.
        if (AdsConfig.firebaseAdsData.getInterRepoSize() != 0) {
            // Loads only when nothing is held yet or the held ad has been shown, so repeated calls
            // while an unshown ad is waiting do nothing.
            if (interAdBundle == null || interAdBundle.getBoolean("isAdShowed", false)) {
                if (interAdBundle != null)
                    Log.d(TAG, "createInterstitial: @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ is here ? " + interAdBundle.getBoolean("isAdShowed", false));

                // Cleared before the read so that showInterstitialAd cannot relaunch the already
                // shown bundle while the next one loads.
                isInterstitialLoaded = false;

                AdLoaderCallback cb = new AdLoaderCallback() {
                    @Override
                    public void onAdBundleLoaded(Bundle adBundle) {
                        // This runs on the loader's worker thread, not the UI thread, so these
                        // static fields are written off the main thread and are volatile. The
                        // bundle is set before the flag that tells it is loaded.
                        if (adBundle != null) {
                            interAdBundle = adBundle;
                            isInterstitialLoaded = true;
                            // A new callback is built for each load, and its handlers use this
                            // LocalAd's activity and database reference.
                            myInterstitialCallback = new MyInterstitialCallback() {
                                @Override
                                public void onAdClosed(Bundle adBundle) {
                                    Log.d(TAG, "onAdClosed: CCCCCCCCCCCCCCCCCCCCCCCC : ad is closed");

                                }

                                @Override
                                public void onAdClicked(Bundle adBundle) {
                                    Log.d(TAG, "onAdClicked: lllllllllllllllllllllllllll : ad is clicked");
                                    String mItem = adBundle.getString(ADS_ITEM);
                                    String link = adBundle.getString(AD_LINK);
                                    if (isNotEmpty(link)) {
                                        updateAdClicks(INTERSTITIAL_REPOSITORY, mItem);
                                        AdsUtils.openInBrowser(mActivity, link);
                                    } else {
                                        Log.d(TAG, "onAdClicked: interstitial: KKKKKKKKKKKKKKKKK ----> no click : the link is null !!!");
                                    }
                                }

                                @Override
                                public void onAdShowed(Bundle adBundle) {
                                    Log.d(TAG, "onAdShowed: ddddddddddddddddddddddddddddddddd : ad is showed");
                                    // Marks the stored static bundle rather than the argument, so
                                    // the guard in createInterstitial sees it as shown.
                                    interAdBundle.putBoolean("isAdShowed", true);
                                    String mItem = adBundle.getString(ADS_ITEM);
                                    updateAdImpressions(INTERSTITIAL_REPOSITORY, mItem);
                                    // Starts loading a replacement at once; the flag set above
                                    // lets this call pass the guard.
                                    createInterstitial();
                                }
                            };
                        }
                    }
                };

                // The interstitial rotation advances even if the item turns out not to be an app
                // promotion and produces no bundle.
                AdLoaderTask loader = new AdLoaderTask(generateNextItem(INTERSTITIAL_AD_FORMAT), cb);
                loader.loadInterstitialAd();
            }
        }
    }

    private void updateAdClicks(String repo, String child) {
        // Writes to <repo>/<item>/analytics/clicks under config/localRepository.
        // ServerValue.increment adds 1 on the server, so counts from many clients add up instead
        // of overwriting each other.
        ref.child(repo).child(child).child("analytics").child("clicks")
                .setValue(ServerValue.increment(1L))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "onComplete: $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ yes update count clicks");
                        } else {
                            Log.d(TAG, "onComplete: $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ no update !!");
                        }
                    }
                });
    }

    private void updateAdImpressions(String repo, String child) {
        // Same path layout as updateAdClicks, but for impressions; the result is only logged and a
        // failed write is not retried.
        ref.child(repo).child(child).child("analytics").child("impressions")
                .setValue(ServerValue.increment(1L))
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "onComplete: $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ yes update count clicks");
                        } else {
                            Log.d(TAG, "onComplete: $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ no update !!");
                        }
                    }
                });
    }

    public void showInterstitialAd() {

        // Does nothing unless a bundle has loaded since the last createInterstitial reset.
        if (interAdBundle != null && isInterstitialLoaded) {
            Intent intent = new Intent(mActivity, MyInterstitialActivity.class);
            // Every bundle entry becomes an extra of the launched activity, including the item
            // name and the screenshots list.
            intent.putExtras(interAdBundle);
            safedk_Activity_startActivity(mActivity, intent);
        }
    }

    public boolean isInterstitialAdLoaded() {
        return isInterstitialLoaded;
    }

    /**
     * Logs a fixed marker line through Logger, then starts the activity; a null intent is ignored.
     */
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * One-shot reader for a single item: each instance issues one single-value read and reports to
     * its callback at most once.
     */
    private class AdLoaderTask {
        private final AdLoaderCallback callback;
        private final String adItem;
        /**
         * Holds the built bundle; it is set to null when the read is cancelled, and in that case
         * the callback is never called.
         */
        private Bundle adBundle;

        public AdLoaderTask(String adItem, AdLoaderCallback callback) {
            this.callback = callback;
            this.adItem = adItem;
        }

        public void loadInterstitialAd() {
            // addListenerForSingleValueEvent delivers the current value once and then detaches, so
            // later database edits do not trigger it again.
            ref.child(INTERSTITIAL_REPOSITORY).child(adItem).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    // Parsing runs on a new thread for each load; the snapshot is already held in
                    // memory, so that thread only reads it.
                    Thread adsThread = new Thread(new Runnable() {
                        @Override
                        public void run() {

                            String promotionType = snapshot.child(AD_TYPE).getValue(String.class);
                            // Only items whose type is app become a bundle; any other type, or a
                            // missing item, ends here with no callback and leaves
                            // isInterstitialLoaded false.
                            if (APP_PROMOTION_TYPE.equals(promotionType)) {

                                String name = snapshot.child(AD_CONTENT).child(APP_NAME).getValue(String.class);
                                String icon = snapshot.child(AD_CONTENT).child(APP_ICON).getValue(String.class);
                                String description = snapshot.child(AD_CONTENT).child(APP_DESCRIPTION).getValue(String.class);
                                String action = snapshot.child(AD_CONTENT).child(APP_ACTION).getValue(String.class);
                                String link = snapshot.child(AD_CONTENT).child(AD_LINK).getValue(String.class);
                                Double rate = snapshot.child(AD_CONTENT).child(APP_RATING).getValue(Double.class);
                                // A missing rating becomes 0.
                                double rating = (rate != null) ? rate : 0;

                                ArrayList<String> screenshots = new ArrayList<>();
                                // Collects screen1 to screen8 in order and stops at the first
                                // missing one; if screen3 is absent, only screen1 and screen2 are
                                // kept.
                                for (int i = 1; i < 9; i++) {
                                    String name_ = "screen" + i;
                                    String screen = snapshot.child(AD_CONTENT).child(APP_SCREENSHOTS).child(name_).getValue(String.class);
                                    if (screen == null) {
                                        break;
                                    }
                                    screenshots.add(screen);
                                }
                                adBundle = new Bundle();
                                adBundle.putString(APP_NAME, name);
                                adBundle.putString(APP_DESCRIPTION, description);
                                adBundle.putString(APP_ICON, icon);
                                adBundle.putDouble(APP_RATING, rating);
                                adBundle.putString(APP_ACTION, action);
                                adBundle.putString(AD_LINK, link);
                                adBundle.putString(ADS_ITEM, adItem);
                                adBundle.putStringArrayList(APP_SCREENSHOTS, screenshots);


                                if (callback != null) {
                                    // Called directly on the worker thread, unlike the native
                                    // path.
                                    callback.onAdBundleLoaded(adBundle);
                                }
                            }
                        }
                    });


                    adsThread.start();
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    adBundle = null;
                }
            });
        }


        public void loadNativeAd() {
            // Same one-shot read as loadInterstitialAd, but native items get no type check: any
            // snapshot, even an empty one, yields a bundle whose absent strings are null and whose
            // rating is 0.
            ref.child(NATIVE_REPOSITORY).child(adItem).addListenerForSingleValueEvent(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    Log.d(TAG, "onDataChange: &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& data changed !!!!!!!!");
                    Thread adsThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String title = snapshot.child(NATIVE_AD_TITLE).getValue(String.class);
                            String body = snapshot.child(NATIVE_AD_BODY).getValue(String.class);
                            String advertiser = snapshot.child(NATIVE_AD_ADVERTISER).getValue(String.class);
                            String action = snapshot.child(NATIVE_AD_ACTION).getValue(String.class);
                            String link = snapshot.child(AD_LINK).getValue(String.class);
                            String icon = snapshot.child(NATIVE_AD_ICON).getValue(String.class);
                            String media = snapshot.child(NATIVE_AD_MEDIA).getValue(String.class);
                            Float ratingValue = snapshot.child(NATIVE_AD_RATING).getValue(Float.class);
                            float rating = (ratingValue != null) ? ratingValue : 0;

                            adBundle = new Bundle();
                            adBundle.putString(ADS_ITEM,adItem);
                            adBundle.putString(NATIVE_AD_TITLE, title);
                            adBundle.putString(NATIVE_AD_BODY, body);
                            adBundle.putString(NATIVE_AD_ACTION, action);
                            adBundle.putFloat(NATIVE_AD_RATING, rating);
                            adBundle.putString(NATIVE_AD_ICON, icon);
                            adBundle.putString(AD_LINK, link);
                            adBundle.putString(NATIVE_AD_MEDIA, media);
                            adBundle.putString(NATIVE_AD_ADVERTISER, advertiser);

                            if (callback != null) {
                                // Posted to the UI thread because the native callback inflates
                                // views and attaches them to the layout.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onAdBundleLoaded(adBundle);
                                    }
                                });

                            }
                        }
                    });

                    adsThread.start();
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    adBundle = null;
                }
            });
        }

    }

    /**
     * Static helpers for starting outside activities from any Context.
     */
    private static class AdsUtils {


        public static void openInBrowser(Context ctx, String link) {
            // ACTION_VIEW on the parsed link lets the system choose which app handles it.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            safedk_Context_startActivity(ctx, browserIntent);
        }

        /**
         * Same logging and null guard as safedk_Activity_startActivity, but for a plain Context.
         */
        public static void safedk_Context_startActivity(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }


}
