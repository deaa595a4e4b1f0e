/*
 * Covers the launch path and the home screen. The splash activity waits for remote config before
 * opening MainActivity once. The home screen shows progress until the game lists arrive, and the
 * games grid mixes native ad rows with game cells. Taps open game details or the story viewer with
 * the right extras, and an update dialog appears once the published version is changed. Grid
 * checks measure and lay out the RecyclerView by hand so that view holders exist and icons have
 * sizes.
 */
package com.melnotec.gamesforgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnotec.gamesforgirl.activity.GameplayActivity;
import com.melnotec.gamesforgirl.activity.MainActivity;
import com.melnotec.gamesforgirl.activity.SplashActivity;
import com.melnotec.gamesforgirl.activity.StoryDetailsActivity;
import com.melnotec.gamesforgirl.ad.ads.AdsConfig;
import com.melnotec.gamesforgirl.adapter.GamesAdapter;
import com.melnotec.gamesforgirl.model.Game;
import com.melnotec.gamesforgirl.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MainScreenTest extends AppTestBase {

    @Test
    public void launcherWaitsForRemoteConfigThenOpensMainOnce() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The app starts with no data loaded, and creating the splash starts nothing until idle
        // runs the pending work.
        assertFalse(app().isDataLoaded());
        SplashActivity splash = build(SplashActivity.class, launcher).create().get();
        assertNull(nextStarted());

        idle();
        assertTrue(splash.isFinishing());
        // Main opens with the remote ads config applied: interstitial mode "localAd", maxCount 3
        // and the more-apps link.
        MainActivity main = startNext(MainActivity.class);
        assertEquals("localAd", AdsConfig.firebaseAdsData.getModeAdsInterstitial());
        assertEquals(3, AdsConfig.maxCount);
        assertEquals("https://play.google.com/store/apps/developer?id=Example", Utils.MORE_APPS_LINK);
        // The app's currentActivity field, read through the field helper, holds main.
        assertSame(main, field(app(), "currentActivity"));

        // a later config change, here one without the unity gameId, is applied and does not open
        // the main screen again
        db("config/config/adsConfig/unity/gameId").setValue(null);
        db("config/config/adsConfig/preferences/maxCount").setValue(5);
        idle();
        assertEquals(5, AdsConfig.maxCount);
        assertNull(nextStarted());
    }

    @Test
    public void loadingShowsProgressUntilListsArrive() {
        // Built without an intent and driven through create, start and resume with no idling, so
        // the loading state is still on screen.
        MainActivity main = build(MainActivity.class, null).create().start().resume().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.allContainer).getVisibility());

        idle();
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.allContainer).getVisibility());
        // After idle the progress bar is gone and both the games and the stories containers show.
        assertEquals(View.VISIBLE, main.findViewById(R.id.storiesContainer).getVisibility());
    }

    @Test
    public void gameTapOpensDetailsWithTheGameAndSuggestions() throws Exception {
        MainActivity main = launch();
        RecyclerView grid = main.findViewById(R.id.allGamesRV);
        // Seeded data gives 6 games plus one ad row at position 0, so the first game cell sits at
        // position 1.
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals(GamesAdapter.AD_VIEW_TYPE, grid.getAdapter().getItemViewType(0));

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Bundle data = startNext(GameplayActivity.class).getIntent().getBundleExtra("data");
        assertEquals("Bubble Pop", data.<Game>getParcelable("game").getName());
        ArrayList<Game> suggested = data.getParcelableArrayList("suggested_games");
        // The suggestions hold 6 distinct names, counted through a set.
        assertEquals(6, names(suggested).size());

        // an icon that Glide already holds in memory stays when its cell is bound again
        db("data/all_games/g1/icons").setValue(Map.of("icon1", "android.resource://com.melnotec.gamesforgirl/drawable/ic_full_heart_icon"));
        waitUntil(() -> showsLoadedIcon(grid));
        // Changing the players count makes the list arrive again and rebinds the cell; the icon
        // must still be the loaded bitmap.
        db("data/all_games/g1/analytics/players").setValue(13000);
        idle();
        assertTrue(showsLoadedIcon(grid));
    }

    /** Lays the grid out, as the next frame would; a loaded icon is cropped to its cell. */
    private static boolean showsLoadedIcon(RecyclerView grid) {
        // A measure spec of 0 is UNSPECIFIED; the layout then gives the grid a 1080 by 1920 area,
        // which creates the view holders.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        android.widget.ImageView icon = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iconIV);
        // Position 1 is the first game cell; the check passes only when a bitmap is set and its
        // width equals the view's width.
        return icon.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == icon.getWidth();
    }

    @Test
    public void nativeRowBeforeEvery40GamesAndAtMost20DistinctSuggestions() throws Exception {
        Map<String, Object> games = new HashMap<>();
        // 81 games with no analytics and no mode flag.
        for (int i = 0; i < 81; i++) {
            Map<String, Object> game = new HashMap<>();
            game.put("name", "Game " + i);
            game.put("url", "https://example.com/game" + i);
            game.put("icons", Map.of("icon1", "https://example.com/icon" + i + ".png"));
            games.put("id" + i, game);
        }
        db("data/all_games").setValue(games);
        MainActivity main = launch();
        RecyclerView grid = main.findViewById(R.id.allGamesRV);
        // 81 games plus 3 ad rows make 84 items.
        waitUntil(() -> grid.getAdapter().getItemCount() == 84);
        for (int position = 0; position < 84; position++) {
            // One ad row comes before each block of up to 40 games: ad at 0, games at 1 to 40, ad
            // at 41, games at 42 to 81, ad at 82, and the 81st game at 83.
            boolean ad = position == 0 || position == 41 || position == 82;
            assertEquals(ad ? GamesAdapter.AD_VIEW_TYPE : GamesAdapter.GAME_VIEW_TYPE, grid.getAdapter().getItemViewType(position));
        }
        // the list is emitted again: the rebound ad row holds only the new ad
        db("data/all_games/id0/analytics/players").setValue(5);
        idle();
        // A fresh layout binds position 0 again before its ad frame is counted.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(1, ((android.view.ViewGroup) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adFrame)).getChildCount());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Bundle data = startNext(GameplayActivity.class).getIntent().getBundleExtra("data");
        // With 80 other games available, the suggestions are capped at 20 distinct names.
        assertEquals(20, names(data.getParcelableArrayList("suggested_games")).size());
    }

    @Test
    public void hotGamesFillStoriesAndTapOpensStoryAtItsIndex() throws Exception {
        MainActivity main = launch();
        RecyclerView stories = main.findViewById(R.id.gameStoriesRV);
        // Three hot games give three story items; waiting on the child count makes sure they are
        // laid out before one is read.
        waitUntil(() -> stories.getChildCount() == 3);
        assertEquals("Cake Maker", ((android.widget.TextView) stories.getChildAt(1).findViewById(R.id.realName)).getText().toString());

        stories.getChildAt(1).performClick();
        Bundle data = startNext(StoryDetailsActivity.class).getIntent().getBundleExtra("data");
        // The story viewer gets the tapped position as index 1 and the full list of 3 games.
        assertEquals(1, data.getInt("index"));
        assertEquals(3, data.getParcelableArrayList("games").size());
    }

    @Test
    public void updateDialogOnlyWhenPublishedVersionDiffers() throws Exception {
        launch();
        // With the seeded config no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());

        db("config/config/appConfig/update/app_version").setValue("1.2.0");
        // A second launch picks up the changed version and shows the dialog.
        launch();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.updateBtn).performClick();
        assertFalse(dialog.isShowing());
        // The update button dismisses the dialog and starts a market details URI for the app's
        // package.
        assertEquals("market://details?id=com.melnotec.gamesforgirl", nextStarted().getDataString());
    }

    private static HashSet<String> names(ArrayList<Game> games) {
        // A HashSet keeps each name once, so a repeated game in a suggestion list would lower the
        // count.
        HashSet<String> names = new HashSet<>();
        for (Game game : games) {
            names.add(game.getName());
        }
        return names;
    }
}
