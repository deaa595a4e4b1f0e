/*
 * Drives the game details screen through Robolectric. Each test starts GameplayActivity with a
 * bundle built from fixed Game fixtures, clicks its buttons, and checks three things: the screen,
 * the database values read at data/all_games paths, and the next activity started. A reopened
 * screen shows that love and like state outlive the first screen. A local MediaProvider is
 * registered under the media store authority so a share has somewhere to write the icon. The tests
 * rely on AppTestBase helpers to start activities, wait and read the database.
 */
package com.melnotec.gamesforgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnotec.gamesforgirl.activity.GameActivity;
import com.melnotec.gamesforgirl.activity.GameplayActivity;
import com.melnotec.gamesforgirl.db.GameDBHelper;
import com.melnotec.gamesforgirl.model.Game;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GameDetailsTest extends AppTestBase {

    /**
     * Local resource URI used as the icon of the games whose share succeeds; the share test
     * contrasts it with a remote icon URL that ends in the error toast.
     */
    private static final String ICON = "android.resource://com.melnotec.gamesforgirl/drawable/default_icon";
    /**
     * The player count matters: 12345 is shown as "12.3K players" in the first test.
     */
    private final Game bubblePop = new Game("g1", "Bubble Pop", ICON, "https://example.com/games/g1/index.html", 0, 12345);
    private final Game dressUp = new Game("g3", "Dress Up Party", ICON, "https://example.com/games/g3/index.html", 0, 12050);

    @Test
    public void detailsShowTheGameAndPlayRaisesPlayers() throws Exception {
        // List.of is immutable, so the suggestion list is copied into an ArrayList before
        // gameBundle receives it beside the game.
        GameplayActivity details = start(GameplayActivity.class, gameBundle(bubblePop, new ArrayList<>(List.of(dressUp))));
        assertEquals("Bubble Pop", text(details, R.id.gpGameName));
        assertEquals("12.3K players", text(details, R.id.playersCountTV));

        details.findViewById(R.id.playBtn).performClick();
        // The stored value after play is 12001, not the fixture's 12345 plus one, so the count
        // checked here comes from the database rather than from the parcelled game.
        assertEquals(12001L, (long) read("data/all_games/g1/analytics/players", Long.class));
        // The game screen started next receives the same game under "game" in its "data" bundle.
        Bundle data = startNext(GameActivity.class).getIntent().getBundleExtra("data");
        assertEquals("Bubble Pop", data.<Game>getParcelable("game").getName());

        // Closing the details screen finishes it.
        details.findViewById(R.id.gpCloseBtn).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void loveAndLikeAreKeptCountedAndRestored() throws Exception {
        // Null suggestions: this test only needs the love and like buttons.
        GameplayActivity details = start(GameplayActivity.class, gameBundle(bubblePop, null));
        details.findViewById(R.id.loveGameBtn).performClick();
        details.findViewById(R.id.likeGameBtn).performClick();
        // The counter labels change to "Loved" and "Liked" after the clicks, so the test polls
        // instead of asserting straight after them.
        waitUntil(() -> "Loved".equals(text(details, R.id.loveCounter)) && "Liked".equals(text(details, R.id.likeCounter)));
        // The filled heart is identified by the resource id its drawable was created from.
        assertEquals(R.drawable.ic_full_heart_icon, shadowOf(((ImageView) details.findViewById(R.id.loveGameBtn)).getDrawable()).getCreatedFromResId());
        // After one love and one like the stored counters read 8 and 16.
        assertEquals(8L, (long) read("data/all_games/g1/analytics/loves", Long.class));
        assertEquals(16L, (long) read("data/all_games/g1/analytics/likes", Long.class));

        // A second screen for the same game must restore the loved and liked labels by itself,
        // which the wait confirms.
        GameplayActivity reopened = start(GameplayActivity.class, gameBundle(bubblePop, null));
        waitUntil(() -> "Loved".equals(text(reopened, R.id.loveCounter)) && "Liked".equals(text(reopened, R.id.likeCounter)));

        // Tapping love again undoes it at once: the label reads "Love" and the empty heart icon is
        // back without any wait.
        reopened.findViewById(R.id.loveGameBtn).performClick();
        assertEquals("Love", text(reopened, R.id.loveCounter));
        assertEquals(R.drawable.ic_love_game_icon, shadowOf(((ImageView) reopened.findViewById(R.id.loveGameBtn)).getDrawable()).getCreatedFromResId());
        // The local table ends with one row for the game, and its status field reads 2 after the
        // unlove.
        GameDBHelper rows = new GameDBHelper(app());
        waitUntil(() -> rows.query(null, null).size() == 1);
        assertEquals(2, rows.query(null, null).get(0).status);
        rows.close();
        // The stored loves count stays at 8, so undoing a love does not lower it.
        assertEquals(8L, (long) read("data/all_games/g1/analytics/loves", Long.class));
    }

    @Test
    public void shareSavesTheIconAndSuggestionOpensItsDetails() throws Exception {
        // A remote icon URL; sharing this game shows the "Error occurred try again!" toast.
        Game noIcon = new Game("g4", "Garden Match", "https://example.com/icons/g4.png", "https://example.com/games/g4", 0, 20000);
        start(GameplayActivity.class, gameBundle(noIcon, null)).findViewById(R.id.shareGameBtn).performClick();
        assertEquals("Error occurred try again!", ShadowToast.getTextOfLatestToast());

        GameplayActivity details = start(GameplayActivity.class, gameBundle(bubblePop, new ArrayList<>(List.of(dressUp))));
        // The media provider is registered only after the failing share.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Each poll clicks share again and takes the next started intent, so the wait ends at the
        // first click that yields a chooser wrapping an intent with EXTRA_STREAM.
        waitUntil(() -> {
            details.findViewById(R.id.shareGameBtn).performClick();
            Intent chooser = nextStarted();
            return chooser != null && Intent.ACTION_CHOOSER.equals(chooser.getAction())
                    && ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM) != null;
        });

        RecyclerView suggestions = details.findViewById(R.id.gpSuggestedGamesRV);
        // The first suggested icon is Dress Up Party; tapping it opens a new details screen.
        suggestions.getChildAt(0).findViewById(R.id.suggestedIconIV).performClick();
        GameplayActivity next = startNext(GameplayActivity.class);
        // Dress Up Party, with 12050 in its fixture, is shown as "12K players".
        assertEquals("12K players", text(next, R.id.playersCountTV));
        // The new screen's suggestions begin with the game that was left, Bubble Pop.
        ArrayList<Game> nextSuggestions = next.getIntent().getBundleExtra("data").getParcelableArrayList("suggested_games");
        assertEquals("Bubble Pop", nextSuggestions.get(0).getName());
        // the screen left behind keeps its own suggestions
        assertEquals("Dress Up Party", ((com.melnotec.gamesforgirl.adapter.SuggestedGamesAdapter) suggestions.getAdapter()).getSuggestedGames().get(0).getName());
    }

    /** The phone's media store, where shared icons are saved. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert returns the given URI with "1" appended, so the caller gets a non-null
            // item URI to open.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                // Each open creates a new empty temp file opened read-write, so written data is
                // accepted, but a later open does not see it.
                return ParcelFileDescriptor.open(File.createTempFile("media", ".jpg"), ParcelFileDescriptor.MODE_READ_WRITE);
            } catch (IOException e) {
                // openFile may only throw FileNotFoundException, so the IOException is rewrapped
                // with its message.
                throw new FileNotFoundException(e.getMessage());
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Queries return no cursor.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Throws ClassCastException if the id does not name a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
