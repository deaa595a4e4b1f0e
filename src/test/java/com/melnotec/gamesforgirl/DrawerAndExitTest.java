/*
 * Tests of the main screen's drawer and toolbar actions, the two-step exit on back, and the timing
 * of the rating prompt. Each test starts from launch(), triggers views by click, and checks
 * results through the queue of started intents, Robolectric's latest dialog and toast, and the
 * stored rating time.
 */
package com.melnotec.gamesforgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;

import com.melnotec.gamesforgirl.activity.MainActivity;
import com.melnotec.gamesforgirl.activity.SettingsActivity;
import com.melnotec.gamesforgirl.data.GameViewModel;
import com.melnotec.gamesforgirl.util.RatingAppManager;
import com.melnotec.gamesforgirl.util.SharedPrefs;
import com.melnotec.gamesforgirl.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

public class DrawerAndExitTest extends AppTestBase {

    /**
     * One day in milliseconds, the delay of the rating prompt.
     */
    private static final long DAY = 86400000L;

    @Test
    public void drawerAndToolbarActions() throws Exception {
        MainActivity main = launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.hamburgerBtn).performClick();
        // The drawer moves only when frames are drawn, so settle runs them before its state is
        // checked.
        settle(main.getWindow().getDecorView());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.findViewById(R.id.hamburgerBtn).performClick();
        settle(main.getWindow().getDecorView());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        main.findViewById(R.id.settingsItemBtn).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());

        main.findViewById(R.id.aboutItemBtn).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Current Version: 1.1.3", ((TextView) about.findViewById(R.id.versionTV)).getText().toString());
        about.findViewById(R.id.closeBtn).performClick();
        assertFalse(about.isShowing());

        main.findViewById(R.id.shareItemBtn).performClick();
        // The chooser intent carries the actual send intent under EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.melnotec.gamesforgirl"));

        main.findViewById(R.id.rateItemBtn).performClick();
        // Both the drawer item and the toolbar button start the market link.
        assertEquals("market://details?id=com.melnotec.gamesforgirl", nextStarted().getDataString());
        main.findViewById(R.id.toolbarRateBtn).performClick();
        assertEquals("market://details?id=com.melnotec.gamesforgirl", nextStarted().getDataString());

        AtomicInteger emitted = new AtomicInteger();
        // observeForever delivers the current list at once, so the count is 1 before the click; 2
        // means the button emitted one new list.
        new ViewModelProvider(main).get(GameViewModel.class).getAllGames().observeForever(games -> emitted.incrementAndGet());
        main.findViewById(R.id.newItemBtn).performClick();
        assertEquals(2, emitted.get());

        main.findViewById(R.id.moreAppsItemBtn).performClick();
        assertEquals(Utils.MORE_APPS_LINK, nextStarted().getDataString());
        // With no link set, the button shows an error toast and starts nothing.
        Utils.MORE_APPS_LINK = null;
        main.findViewById(R.id.moreAppsItemBtn).performClick();
        assertNull(nextStarted());
        assertEquals("Error when fetching apps !", ShadowToast.getTextOfLatestToast());
    }

    /** Runs the drawer's animation frames: the drawer moves when it is drawn. */
    private static void settle(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms move the clock 960 ms, enough for the drawer animation to finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsAsksBeforeLeaving() throws Exception {
        MainActivity main = launch();
        // The first back press only shows a toast and opens a two-second window.
        main.onBackPressed();
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the end of the window, so the next press counts as a first press again
        // and shows no dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());

        // A press within the window opens the exit dialog, whose back button closes it and keeps
        // the screen open.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.EBackBtn).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        // The clock has not moved since the last press, so this press is still inside the window
        // and opens the dialog again; confirming finishes the activity.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.EConfirmBtn).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratingPromptWaitsADayAndLaterPostponesIt() throws Exception {
        long before = System.currentTimeMillis();
        MainActivity main = launch();
        long due = SharedPrefs.getTimeToRateOn(main);
        // The first launch schedules the prompt one day after launch time, so the due time lies
        // between one day after the test started and one day after now.
        assertTrue(due >= before + DAY && due <= System.currentTimeMillis() + DAY);
        assertNull(ShadowDialog.getLatestDialog());

        // A due time in the past makes RatingAppManager.launch show the prompt.
        SharedPrefs.setTimeToRateOn(main, System.currentTimeMillis() - 1);
        RatingAppManager.launch(main);
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.laterBtn).performClick();
        assertFalse(rate.isShowing());
        // Later moves the due time to about one day from now; the one-minute slack covers time
        // spent in the test.
        assertTrue(SharedPrefs.getTimeToRateOn(main) > System.currentTimeMillis() + DAY - 60000);

        SharedPrefs.setTimeToRateOn(main, System.currentTimeMillis() - 1);
        RatingAppManager.launch(main);
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.rateNowBtn).performClick();
        // Rate now records that rating is done and opens the store.
        assertTrue(SharedPrefs.isRatingDone(main));
        assertEquals("market://details?id=com.melnotec.gamesforgirl", nextStarted().getDataString());

        // With the latest dialog cleared, the null below shows that no prompt appears once rating
        // is done.
        ShadowDialog.reset();
        RatingAppManager.launch(main);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
