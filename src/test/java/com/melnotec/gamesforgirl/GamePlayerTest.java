/*
 * Exercises the game player screen, GameActivity, started with a game bundle. The game's mode sets
 * the orientation and which side panel is hidden. The WebView loads the game URL behind a loading
 * overlay whose percentage follows page progress. Tapping a suggestion opens that game's details
 * and finishes the player. A third test plays games while the main screen is paused and checks
 * that the recent list, backed by GameDBHelper rows, shows each game once, newest first.
 */
package com.melnotec.gamesforgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnotec.gamesforgirl.activity.GameActivity;
import com.melnotec.gamesforgirl.activity.GameplayActivity;
import com.melnotec.gamesforgirl.activity.MainActivity;
import com.melnotec.gamesforgirl.adapter.SuggestedGamesAdapter;
import com.melnotec.gamesforgirl.db.GameDBHelper;
import com.melnotec.gamesforgirl.model.Game;
import com.melnotec.gamesforgirl.util.GameMode;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GamePlayerTest extends AppTestBase {

    private final Game bubblePop = new Game("g1", "Bubble Pop", "https://example.com/icons/g1.png", "https://example.com/games/g1/index.html", GameMode.PORTRAIT, 12000);
    private final Game cakeMaker = new Game("g2", "Cake Maker", "https://example.com/icons/g2.png", "https://example.com/games/g2/index.html", GameMode.LANDSCAPE, 20000);

    @Test
    public void landscapeGamePlaysBehindLoadingOverlayWithSideSuggestions() {
        GameActivity player = start(GameActivity.class, gameBundle(cakeMaker, new ArrayList<>(List.of(bubblePop))));
        // LANDSCAPE gives SCREEN_ORIENTATION_SENSOR_LANDSCAPE and hides gamesNV; the portrait test
        // pairs PORTRAIT with sensor portrait and a hidden gamesNVL.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(View.GONE, player.findViewById(R.id.gamesNV).getVisibility());
        assertEquals("Cake Maker", ((TextView) player.findViewById(R.id.gameName)).getText().toString());

        WebView web = player.findViewById(R.id.webView);
        assertEquals("https://example.com/games/g2/index.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(web.getSettings().getDomStorageEnabled());
        // The WebView clients are driven by hand: progress 40 is shown as "40%", and
        // onPageFinished hides the loading layout.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals("40%", ((TextView) player.findViewById(R.id.progressCounter)).getText().toString());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.com/games/g2/index.html");
        assertEquals(View.GONE, player.findViewById(R.id.loadingLayout).getVisibility());

        RecyclerView suggestions = player.findViewById(R.id.suggestedGamesRVL);
        // In landscape the suggestions sit in the side list, whose first child is Bubble Pop.
        suggestions.getChildAt(0).findViewById(R.id.suggestedIconIV).performClick();
        GameplayActivity details = startNext(GameplayActivity.class);
        assertEquals("Bubble Pop", details.getIntent().getBundleExtra("data").<Game>getParcelable("game").getName());
        // The new details screen's suggestions start with the game being played, Cake Maker.
        ArrayList<Game> next = details.getIntent().getBundleExtra("data").getParcelableArrayList("suggested_games");
        assertEquals("Cake Maker", next.get(0).getName());
        assertTrue(player.isFinishing());
    }

    @Test
    public void portraitGameWithoutSuggestionsHidesThemAndHomeCloses() {
        GameActivity player = start(GameActivity.class, gameBundle(bubblePop, null));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.getRequestedOrientation());
        assertEquals(View.GONE, player.findViewById(R.id.gamesNVL).getVisibility());
        // With null suggestions the suggestion list is hidden too, not only the landscape side
        // panel.
        assertEquals(View.GONE, player.findViewById(R.id.suggestedGamesRV).getVisibility());
        player.findViewById(R.id.homeBtnIV).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void playedGamesShowAsRecentNewestFirst() throws Exception {
        MainActivity main = launch();
        // Nothing has been played yet, so the recent container is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.recentContainer).getVisibility());

        // Main is paused before the games are played and resumed after the rows are written; the
        // test then waits for the recent container to appear.
        mainController.pause();
        GameDBHelper rows = new GameDBHelper(app());
        for (Game game : List.of(bubblePop, cakeMaker, bubblePop)) {
            start(GameActivity.class, gameBundle(game, null));
            // Each wait ends when the first row from query(null, null) names the game just
            // started, so every write is done before the next game opens and the first row is
            // always the latest game.
            waitUntil(() -> rows.query(null, null).stream().findFirst().map(row -> row.name.equals(game.getName())).orElse(false));
        }
        // replaying a game replaces its row
        assertEquals(2, rows.query(null, null).size());
        rows.close();
        mainController.resume();

        RecyclerView recent = main.findViewById(R.id.recentGamesRV);
        waitUntil(() -> main.findViewById(R.id.recentContainer).getVisibility() == View.VISIBLE);
        List<Game> shown = ((SuggestedGamesAdapter) recent.getAdapter()).getSuggestedGames();
        // Bubble Pop, played both first and last, appears once and comes first; Cake Maker
        // follows.
        assertEquals("Bubble Pop", shown.get(0).getName());
        assertEquals("Cake Maker", shown.get(1).getName());
    }
}
