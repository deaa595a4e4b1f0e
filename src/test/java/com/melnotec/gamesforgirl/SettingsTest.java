/*
 * Tests the settings screen. Choosing a theme colour saves it, marks it, recreates settings and
 * reports the change back so that main recreates itself. The night-mode switch and its row both
 * toggle and save the mode. Checking for updates compares the published version and shows one of
 * two dialogs, one with a close button and one with an update button. When no version is
 * published, a network toast appears after a delay, and no database listeners are left registered.
 */
package com.melnotec.gamesforgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.melnotec.gamesforgirl.activity.MainActivity;
import com.melnotec.gamesforgirl.activity.SettingsActivity;
import com.melnotec.gamesforgirl.util.SharedPrefs;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTestBase {

    @Test
    public void newThemeColourIsSavedMarkedAndRecreatesMain() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.settingsItemBtn).performClick();
        Intent request = nextStarted();
        // Built from the intent main started, so its result can be handed back to main at the end.
        ActivityController<SettingsActivity> controller = build(SettingsActivity.class, request).setup();
        // Colour 1 is marked at the start.
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.checkColor1).getVisibility());
        assertEquals("Current Version: 1.1.3", ((TextView) controller.get().findViewById(R.id.versionNTV)).getText().toString());

        controller.get().findViewById(R.id.color3Btn).performClick();
        idle();
        // After idle, controller.get() returns the recreated activity, which is why the test reads
        // it again.
        SettingsActivity recreated = controller.get();
        assertEquals(3, SharedPrefs.getThemeColor(recreated));
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.checkColor3).getVisibility());
        // The recreated screen's colorPrimary equals that of AppTheme_Color3.
        assertEquals(primaryColour(new ContextThemeWrapper(app(), R.style.AppTheme_Color3)), primaryColour(recreated));

        // the current colour changes nothing
        recreated.findViewById(R.id.color3Btn).performClick();
        idle();
        // The controller still holds the same instance, so no recreation took place.
        assertSame(recreated, controller.get());

        recreated.findViewById(R.id.backBtn).performClick();
        assertTrue(recreated.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recreated).getResultCode());
        Intent result = shadowOf(recreated).getResultIntent();
        // The result intent carries isThemeChanged set to true.
        assertTrue(result.getBooleanExtra("isThemeChanged", false));
        // Handing main that result leads to main being destroyed once idle runs.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        idle();
        assertTrue(main.isDestroyed());
    }

    @Test
    public void nightModeSwitchAndRowApplyAndSave() {
        ActivityController<SettingsActivity> controller = build(SettingsActivity.class, null).setup();
        controller.get().findViewById(R.id.switchMode).performClick();
        idle();
        // The switch turns night mode on both in AppCompatDelegate and in SharedPrefs; clicking
        // the row then turns it back off in both.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, SharedPrefs.getAppNightDayMode(app()));

        controller.get().findViewById(R.id.nightModeLayout).performClick();
        idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, SharedPrefs.getAppNightDayMode(app()));
    }

    @Test
    public void checkForUpdateComparesThePublishedVersion() throws Exception {
        SettingsActivity settings = start(SettingsActivity.class, (Intent) null);
        // Listener registrations counted before any check.
        int listeners = listeners();
        settings.findViewById(R.id.checkForUpdateLayout).performClick();
        // With the seeded version the check shows a dialog containing closeBtn.
        waitUntil(() -> shownDialog(R.id.closeBtn) != null);

        db("config/config/appConfig/update/app_version").setValue("2.0.0");
        settings.findViewById(R.id.checkForUpdateLayout).performClick();
        // A differing published version gives a dialog with updateBtn, which laterBtn2 then
        // dismisses.
        waitUntil(() -> shownDialog(R.id.updateBtn) != null);
        shownDialog(R.id.laterBtn2).findViewById(R.id.laterBtn2).performClick();

        db("config/config/appConfig/update/app_version").setValue(null);
        settings.findViewById(R.id.checkForUpdateLayout).performClick();
        long asked = System.currentTimeMillis();
        // With the version removed, the network toast arrives no sooner than 9000 ms after the
        // click, by the clock the test reads, and no dialog is left showing.
        waitUntil(() -> "Check your network".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(System.currentTimeMillis() - asked >= 9000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // each check read the version once and left no listener behind
        assertEquals(listeners, listeners());
    }

    private static int listeners() throws Exception {
        // Reads the private registrations list of the default FirebaseDatabase instance through
        // the field helper and returns its size.
        return ((java.util.List<?>) field(com.google.firebase.database.FirebaseDatabase.getInstance(), "registrations")).size();
    }

    private static Dialog shownDialog(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is showing and contains the view, so waitUntil
        // keeps polling.
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null ? dialog : null;
    }

    private static int primaryColour(android.content.Context context) {
        TypedValue value = new TypedValue();
        // Passing true resolves references, so value.data holds the colour itself and not a
        // resource reference.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }
}
