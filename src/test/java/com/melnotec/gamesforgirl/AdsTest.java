/*
 * Robolectric tests of the ad flow against the sample database. They cover the interstitial
 * counter on game taps, the fallback from an unfilled network to the mix network and then the
 * house interstitial, and network swapping in mixed mode. They also cover rotating house native
 * ads with their analytics counters, the house interstitial's countdown and preload, and the
 * app-open ad and billing client that start with the app. Each test launches through AppTestBase,
 * waits on background loading with waitUntil, and checks started activities in order through
 * nextStarted, which consumes each intent once.
 */
package com.melnotec.gamesforgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnotec.gamesforgirl.activity.GameplayActivity;
import com.melnotec.gamesforgirl.activity.MainActivity;
import com.melnotec.gamesforgirl.activity.MyInterstitialActivity;
import com.melnotec.gamesforgirl.activity.SettingsActivity;
import com.melnotec.gamesforgirl.ad.ads.AdsConfig;
import com.melnotec.gamesforgirl.ad.ads.AdsProvider;
import com.melnotec.gamesforgirl.ad.ads.FirebaseAdsData;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.LocalAd;
import com.melnotec.gamesforgirl.billing.BillingWrapper;
import com.melnotec.gamesforgirl.model.Game;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AdsTest extends AppTestBase {

    /**
     * Database paths of the house native and interstitial items; the tests read their analytics
     * counters under these paths.
     */
    private static final String NATIVE = "config/localRepository/nativeRepo/";
    private static final String INTER = "config/localRepository/interRepo/";

    @Test
    public void everyThirdTapShowsTheHouseInterstitial() throws Exception {
        MainActivity main = launch();
        // Waits for the house interstitial to load so that the tap which reaches the ad has one to
        // show.
        waitUntil(AdsTest::houseInterstitialLoaded);
        // Position 1 is used because position 0 holds a house native ad, as the native-ad test
        // below shows.
        View game = ((RecyclerView) main.findViewById(R.id.allGamesRV)).findViewHolderForAdapterPosition(1).itemView;

        // With adCounter reset to 1, the first tap opens only the game and starts nothing else.
        game.performClick();
        assertEquals(GameplayActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());

        // The second tap starts the house interstitial before the game and leaves the counter back
        // at 1, so the cycle starts over.
        game.performClick();
        Intent ad = nextStarted();
        assertEquals(MyInterstitialActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("Sample Puzzle", ad.getStringExtra("name"));
        assertEquals(GameplayActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, AdsConfig.adCounter);

        // The third tap is a plain one again.
        game.performClick();
        assertEquals(GameplayActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    @Test
    public void unfilledNetworkFallsBackToMixThenHouseAd() throws Exception {
        // Makes admob the primary interstitial network before launch; here it fills no ad, and the
        // fallback checks below depend on that.
        db("config/config/adsConfig/preferences/modeAdsInterstitial").setValue("admob");
        MainActivity main = launch();
        waitUntil(AdsTest::houseInterstitialLoaded);
        // A counter of 2 makes the next tap take the ad path, as the second tap in the test above
        // does.
        AdsConfig.adCounter = 2;

        // counter path: a loading overlay while the primary network is polled
        ((RecyclerView) main.findViewById(R.id.allGamesRV)).findViewHolderForAdapterPosition(1).itemView.performClick();
        View decor = main.getWindow().getDecorView();
        assertTrue(shows(decor, "Loading Ad..."));
        // While the ad loads, back does not leave the screen and only shows a toast.
        main.onBackPressed();
        assertEquals("Loading Ad...", ShadowToast.getTextOfLatestToast());
        // Once the overlay is gone, the house interstitial and then the game are started, in that
        // order.
        waitUntil(() -> !shows(decor, "Loading Ad..."));
        assertEquals(MyInterstitialActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(GameplayActivity.class.getName(), nextStarted().getComponent().getClassName());

        // counter-free path: primary, then mix, then the house ad, at once
        setStatic(LocalAd.class, "isInterstitialLoaded", true);
        AtomicInteger resumed = new AtomicInteger();
        AdsProvider.InterstitialCallback callback = new AdsProvider.InterstitialCallback() {
            @Override
            public void executeAfterAd() {
                resumed.incrementAndGet();
            }

            @Override
            public void setLoadingSate(boolean state) {
            }
        };
        // A provider built directly on the main screen; only its interstitial path is exercised.
        AdsProvider provider = new AdsProvider(main, 40, true);
        provider.showInterstitialAds(false, callback);
        // The callback has already run once when showInterstitialAds returns, and the house
        // interstitial has been started.
        assertEquals(1, resumed.get());
        assertEquals(MyInterstitialActivity.class.getName(), nextStarted().getComponent().getClassName());

        // with no ad loaded anywhere the caller still resumes, once
        setStatic(LocalAd.class, "isInterstitialLoaded", false);
        provider.showInterstitialAds(false, callback);
        assertEquals(2, resumed.get());
        assertNull(nextStarted());

        // a mix mode of NoThing still falls back to the house ad, and the caller resumes once
        db("config/config/adsConfig/preferences/modeAdsInterstitialMix").setValue(AdsConfig.NoThing);
        // Runs the main looper so the app receives the changed config value before the next show.
        idle();
        setStatic(LocalAd.class, "isInterstitialLoaded", true);
        provider.showInterstitialAds(false, callback);
        assertEquals(3, resumed.get());
        assertEquals(MyInterstitialActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void mixedModeSwapsInterstitialNetworks() {
        // adsData(true) starts with localAd as the primary interstitial network and admob as the
        // mix network; one swap exchanges them.
        AdsConfig.firebaseAdsData = adsData(true);
        AdsConfig.swapInterAdsMode();
        assertEquals("admob", AdsConfig.firebaseAdsData.getModeAdsInterstitial());
        assertEquals("localAd", AdsConfig.firebaseAdsData.getModeAdsInterstitialMix());
        // A second swap restores the first order.
        AdsConfig.swapInterAdsMode();
        assertEquals("localAd", AdsConfig.firebaseAdsData.getModeAdsInterstitial());

        // With the mixed flag off, swapInterAdsMode leaves the networks as they are.
        AdsConfig.firebaseAdsData = adsData(false);
        AdsConfig.swapInterAdsMode();
        assertEquals("localAd", AdsConfig.firebaseAdsData.getModeAdsInterstitial());
    }

    @Test
    public void bannerAndRotatingHouseNativeAdsCountImpressionsAndClicks() throws Exception {
        MainActivity main = launch();
        FrameLayout banner = main.findViewById(R.id.bannerFL);
        // The banner slot holds the AdMob view, not a house ad.
        assertEquals("com.google.android.gms.ads.AdView", banner.getChildAt(0).getClass().getName());

        RecyclerView grid = main.findViewById(R.id.allGamesRV);
        // The grid's position 0 is a house native slot, and its headline appears once the item has
        // been fetched.
        waitUntil(() -> "Sample Cooking".equals(headline(grid.findViewHolderForAdapterPosition(0).itemView)));
        Game game = new Game("g1", "Bubble Pop", "https://example.com/icons/g1.png", "https://example.com/games/g1", 0, 12000);
        // Each new native slot takes the next house item: the grid got item1 (Sample Cooking), the
        // game screen gets item2 (Sample Salon), and settings wraps back to item1.
        GameplayActivity details = start(GameplayActivity.class, gameBundle(game, null));
        waitUntil(() -> "Sample Salon".equals(headline(details.findViewById(R.id.adContainer))));
        SettingsActivity settings = start(SettingsActivity.class, (Intent) null);
        waitUntil(() -> "Sample Cooking".equals(headline(settings.findViewById(R.id.adFrameLayout))));
        // Each shown native ad adds one impression, so item1 was shown twice and item2 once.
        assertEquals(2L, (long) read(NATIVE + "item1/analytics/impressions", Long.class));
        assertEquals(1L, (long) read(NATIVE + "item2/analytics/impressions", Long.class));

        // Tapping the call to action opens the item's link and counts one click on item2.
        details.findViewById(R.id.adContainer).findViewById(R.id.ad_call_to_action).performClick();
        assertEquals("https://example.com/apps/sample-salon", nextStarted().getDataString());
        assertEquals(1L, (long) read(NATIVE + "item2/analytics/clicks", Long.class));

        // a screen left before its house ad arrives shows none and counts none
        build(SettingsActivity.class, null).create().start().pause().stop().destroy();
        idle();
        // The sleep gives any background fetch started by the short-lived screen time to finish,
        // and the second idle delivers its result, so a late impression would show up in the
        // counts.
        Thread.sleep(500);
        idle();
        assertEquals(2L, (long) read(NATIVE + "item1/analytics/impressions", Long.class));
        assertEquals(1L, (long) read(NATIVE + "item2/analytics/impressions", Long.class));
    }

    @Test
    public void houseInterstitialCountsDownThenCountsAndPreloadsTheNext() throws Exception {
        MainActivity main = launch();
        waitUntil(AdsTest::houseInterstitialLoaded);
        new LocalAd(main).showInterstitialAd();
        // showInterstitialAd only requests the activity; startNext creates it from the queued
        // intent.
        MyInterstitialActivity ad = startNext(MyInterstitialActivity.class);
        assertEquals("Sample Puzzle", ((TextView) ad.findViewById(R.id.appName)).getText().toString());
        // The close button stays hidden until the countdown ends.
        assertEquals(View.GONE, ad.findViewById(R.id.closeAdBtn).getVisibility());

        waitUntil(() -> ad.findViewById(R.id.closeAdBtn).getVisibility() == View.VISIBLE);
        // item1's impression has been counted by the time the close button shows.
        assertEquals(1L, (long) read(INTER + "item1/analytics/impressions", Long.class));
        // After the show, the next house interstitial, item2, loads in the background.
        waitUntil(() -> houseInterstitialLoaded() && "item2".equals(interBundle().getString("item")));

        // Tapping the ad opens its link, counts a click on item1 and closes the ad screen.
        ad.findViewById(R.id.actionLayout).performClick();
        assertEquals("https://example.com/apps/sample-puzzle", nextStarted().getDataString());
        assertEquals(1L, (long) read(INTER + "item1/analytics/clicks", Long.class));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void appOpenAdAndBillingFollowTheApp() throws Exception {
        MainActivity main = launch();
        // Private fields are read by reflection: the App's app-open manager got its unit id from
        // the sample config and started loading at launch.
        Object manager = field(app(), "appOpenAdManager");
        assertEquals("test-admob-app-open", field(manager, "mAdUnitId"));
        assertTrue((Boolean) field(manager, "isLoadingAd"));

        BillingWrapper billing = null;
        // LifecycleRegistry keeps the main screen's observers in its private observerMap, which
        // iterates as map entries; the BillingWrapper is picked out from those observers.
        for (Map.Entry<?, ?> observer : (Iterable<Map.Entry<?, ?>>) field(main.getLifecycle(), "observerMap")) {
            if (observer.getKey() instanceof BillingWrapper) {
                billing = (BillingWrapper) observer.getKey();
            }
        }
        assertNotNull(field(billing, "mBillingClient"));
        // closing the main screen ends the connection
        mainController.pause().stop().destroy();
    }

    /**
     * Reflection failures become AssertionErrors, so callers such as waitUntil lambdas need no
     * checked-exception handling.
     */
    private static boolean houseInterstitialLoaded() {
        try {
            Field loaded = LocalAd.class.getDeclaredField("isInterstitialLoaded");
            loaded.setAccessible(true);
            return (Boolean) loaded.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Bundle interBundle() {
        try {
            Field bundle = LocalAd.class.getDeclaredField("interAdBundle");
            bundle.setAccessible(true);
            return (Bundle) bundle.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search for a visible TextView with exactly this text; a matching but hidden view
     * does not stop the search of its siblings.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String headline(View frame) {
        // Null while the frame or its headline view is absent, so waitUntil keeps polling until
        // the ad layout is in place.
        TextView headline = frame == null ? null : frame.findViewById(R.id.ad_headline);
        return headline == null ? null : headline.getText().toString();
    }

    private static FirebaseAdsData adsData(boolean mixed) {
        // Positional constructor arguments; the swap test reads only the two interstitial modes,
        // and the other values just fill the constructor.
        return new FirebaseAdsData(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, "1",
                "admob", "localAd", "admob", "localAd", "admob", false, "admob", mixed, "", 2, 2);
    }
}
