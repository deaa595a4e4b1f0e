/*
 * Before each test the Firebase database root is replaced with the sample JSON file and LocalAd's
 * static fields are reset. After each test every activity built through build() is closed, newest
 * first. The helpers run work posted to the main looper (idle, waitUntil), read database values,
 * and start activities from the intents the app queued, so a test follows the same chain of
 * screens the app opens.
 */
package com.melnotec.gamesforgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.melnotec.gamesforgirl.activity.MainActivity;
import com.melnotec.gamesforgirl.activity.SplashActivity;
import com.melnotec.gamesforgirl.ad.ads.AdsConfig;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.LocalAd;
import com.melnotec.gamesforgirl.model.Game;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Starts each test from the sample database and the app's static state as a fresh process has it,
 * and drives activities the way the phone does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Every controller made by build(), in creation order, so cleanup can close them newest first.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /** The main screen that launch() opened. */
    protected ActivityController<MainActivity> mainController;

    @Before
    public void resetProcessState() throws Exception {
        // The path to the sample JSON comes from the firebase.database.file system property, and
        // writing at the root replaces the whole database. fromJson turns the org.json tree into
        // Maps and Lists, the types setValue accepts.
        db("").setValue(fromJson(new JSONObject(new String(Files.readAllBytes(
                Paths.get(System.getProperty("firebase.database.file")))))));
        // Static fields outlive a single test, so each ad field goes back to its starting value:
        // the counter to 1, the item indices to 0, the bundles and callback to null, and the
        // loaded flag to false.
        AdsConfig.adCounter = 1;
        for (String name : new String[]{"currentInterItemIndex", "currentNativeItemIndex"}) {
            setStatic(LocalAd.class, name, 0);
        }
        for (String name : new String[]{"interAdBundle", "nativeAdBundle", "myInterstitialCallback"}) {
            setStatic(LocalAd.class, name, null);
        }
        setStatic(LocalAd.class, "isInterstitialLoaded", false);
    }

    @After
    public void closeActivities() {
        // Newest first, so a screen opened from another is closed before its parent.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the test
            }
        }
        // Runs work posted during teardown so that it does not spill into the next test.
        idle();
    }

    protected static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    protected static com.google.firebase.database.DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /** The value stored at the path now. */
    protected static <T> T read(String path, Class<T> type) {
        AtomicReference<T> value = new AtomicReference<>();
        // The listener is called on the main looper, so the value is set only once idle() runs it;
        // if nothing arrives, null is returned.
        db(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value.get();
    }

    protected static void idle() {
        // Runs every task due now on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, giving background threads time. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The 20 ms sleeps let background threads progress between main-looper runs. The condition
        // is checked after each idle, so one that already holds returns after a single pass.
        long deadline = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in 20 s");
    }

    /** An activity controller that is closed after the test. */
    protected <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller;
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, and
        // idle then runs what those steps posted.
        T activity = build(type, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> type, Bundle data) {
        // The screen's arguments go under the "data" extra, in the form gameBundle builds.
        return start(type, new Intent(app(), type).putExtra("data", data));
    }

    /** Starts the activity that the app asked for last, as the system would. */
    protected <T extends Activity> T startNext(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("no activity was started", intent);
        // Checks the class so that a test fails at the wrong screen rather than later, while
        // driving it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static Intent nextStarted() {
        // Each call removes the intent from the queue, so repeated calls see starts in order and
        // null once all are consumed.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the app from the launcher intent and follows the splash to the loaded main screen. */
    protected MainActivity launch() throws InterruptedException {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        SplashActivity splash = start(SplashActivity.class, launcher);
        // The splash finishes after the main screen has been requested, and that intent is then
        // taken from the queue.
        waitUntil(splash::isFinishing);
        // Kept in mainController so a test can drive the main screen's lifecycle itself.
        mainController = build(MainActivity.class, nextStarted()).setup();
        MainActivity main = mainController.get();
        // Returns only once the games list adapter has items.
        waitUntil(() -> gamesAdapterSize(main) > 0);
        return main;
    }

    protected static int gamesAdapterSize(MainActivity main) {
        // 0 while the list view or its adapter is not there yet, so waitUntil keeps polling.
        androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = main.findViewById(R.id.allGamesRV) == null ? null
                : ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.allGamesRV)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    protected static Bundle gameBundle(Game game, ArrayList<Game> suggested) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("game", game);
        if (suggested != null) {
            // The suggested list is added only when given; otherwise its key is absent.
            bundle.putParcelableArrayList("suggested_games", suggested);
        }
        return bundle;
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // Field.set unboxes wrapper values for primitive fields, so 0 and false work for int and
        // boolean fields.
        field.set(null, value);
    }

    protected static Object field(Object target, String name) throws Exception {
        Class<?> type = target.getClass();
        // Walks up the superclasses until one declares the name, which finds private fields of
        // parents such as LifecycleRegistry. A name that no class declares runs past Object and
        // ends in a NullPointerException.
        while (java.util.Arrays.stream(type.getDeclaredFields()).noneMatch(f -> f.getName().equals(name))) {
            type = type.getSuperclass();
        }
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * JSONObject becomes a HashMap and JSONArray an ArrayList, recursively; strings, numbers and
     * booleans are returned as they are.
     */
    private static Object fromJson(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(fromJson(((JSONArray) json).get(i)));
            }
            return list;
        }
        return json;
    }
}
