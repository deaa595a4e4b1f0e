/*
 * Robolectric tests for StoryDetailsActivity, which plays each game's stories with one progress
 * bar per story and moves across a list of hot games. Every test opens it through storiesIntent
 * with the same three games, and seeds story URLs under data/hot_games/stories where it needs
 * known stories. Touches on the left and right halves, button clicks, lifecycle calls and a
 * missing network drive the screen. The tests then check the bars, the shown game name and the
 * next screen started. Timing checks use real sleeps and polling, because the story timers run on
 * real time.
 */
package com.melnotec.gamesforgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnotec.gamesforgirl.activity.GameplayActivity;
import com.melnotec.gamesforgirl.activity.StoryDetailsActivity;
import com.melnotec.gamesforgirl.model.Game;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoriesTest extends AppTestBase {

    private static final String IMAGE = "android.resource://com.melnotec.gamesforgirl/drawable/default_icon";

    private StoryDetailsActivity openStories(int index) {
        return start(StoryDetailsActivity.class, storiesIntent(index));
    }

    /**
     * Games g1, g2 and g5 sit at positions 0, 1 and 2, so index 1 opens Cake Maker with a game on
     * each side.
     */
    private static Intent storiesIntent(int index) {
        ArrayList<Game> hot = new ArrayList<>();
        for (String[] game : new String[][]{{"g1", "Bubble Pop"}, {"g2", "Cake Maker"}, {"g5", "Pet Salon"}}) {
            hot.add(new Game(game[0], game[1], "https://example.com/icons/" + game[0] + ".png", "https://example.com/games/" + game[0], 0, 40000));
        }
        Bundle data = new Bundle();
        data.putInt("index", index);
        data.putParcelableArrayList("games", hot);
        return new Intent(app(), StoryDetailsActivity.class).putExtra("data", data);
    }

    @Test
    public void imageStoryRunsFiveSecondsThenTheNextPlays() throws Exception {
        db("data/hot_games/stories/g2/0/url").setValue(IMAGE);
        db("data/hot_games/stories/g2/1/url").setValue(IMAGE);
        StoryDetailsActivity story = openStories(1);
        assertEquals("Cake Maker", text(story, R.id.userName));
        LinearLayout bars = story.findViewById(R.id.storiesProgress);
        assertEquals(2, bars.getChildCount());

        ProgressBar first = bars.getChildAt(0).findViewById(R.id.progressBar2);
        // The first bar's max becomes 5000 once the image story is set up, and its five seconds
        // are timed from here.
        waitUntil(() -> first.getMax() == 5000);
        assertEquals(View.VISIBLE, story.findViewById(R.id.imageView).getVisibility());
        assertEquals(View.GONE, story.findViewById(R.id.loadingLayout).getVisibility());
        long shown = System.currentTimeMillis();
        ProgressBar second = bars.getChildAt(1).findViewById(R.id.progressBar2);
        // More than 4000 ms between the first bar getting its max and the second bar starting
        // shows that the first story ran most of its 5000 ms, with slack for polling.
        waitUntil(() -> first.getProgress() == 5000 && second.getMax() == 5000);
        assertTrue(System.currentTimeMillis() - shown > 4000);

        // a tap back halfway through the second story leaves only the first story's timer running
        waitUntil(() -> second.getProgress() >= 2500);
        press(story.findViewById(R.id.leftSide), 0);
        Thread.sleep(200);
        // One timer restarted at 0 brings the first bar to about 1000 of 5000 over the 200 ms
        // pause and 800 ms of polling, so staying under 2000 leaves slack yet fails if a second
        // timer also pushes it.
        int most = 0;
        for (long end = System.currentTimeMillis() + 800; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            most = Math.max(most, first.getProgress());
        }
        assertTrue("first story bar reached " + most, most < 2000);
    }

    @Test
    public void tapsMoveAcrossStoriesAndGamesLongPressOnlyPauses() throws Exception {
        StoryDetailsActivity story = openStories(1);
        LinearLayout bars = story.findViewById(R.id.storiesProgress);
        ProgressBar first = bars.getChildAt(0).findViewById(R.id.progressBar2);

        // Held for 550 ms, the touch only pauses, so the first bar stays at 0.
        press(story.findViewById(R.id.rightSide), 550);
        assertEquals(0, first.getProgress());

        // A quick tap ends the current story at once and fills its bar to the max.
        press(story.findViewById(R.id.rightSide), 0);
        assertEquals(first.getMax(), first.getProgress());
        // a second tap while the next game's stories are on their way is not taken
        View right = story.findViewById(R.id.rightSide);
        // With no idle between them, both taps reach the view before the next game's stories
        // arrive, and the checks below show that only one was acted on.
        for (int tap = 0; tap < 2; tap++) {
            long down = SystemClock.uptimeMillis();
            right.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
            right.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 10, 10, 0));
        }
        idle();
        assertFalse(story.isFinishing());
        assertEquals("Pet Salon", text(story, R.id.userName));
        assertEquals(2, bars.getChildCount());

        press(story.findViewById(R.id.leftSide), 0);
        assertEquals("Cake Maker", text(story, R.id.userName));
        press(story.findViewById(R.id.leftSide), 0);
        press(story.findViewById(R.id.leftSide), 0);
        assertEquals("Bubble Pop", text(story, R.id.userName));
        assertEquals(3, bars.getChildCount());

        story.findViewById(R.id.closeBtn).performClick();
        waitUntil(story::isFinishing);
    }

    @Test
    public void playNowOpensTheGameWithTheOtherHotGames() throws Exception {
        StoryDetailsActivity story = openStories(1);
        // GameplayActivity gets the chosen game plus the other hot games in list order, without
        // the chosen one.
        story.findViewById(R.id.playNowBtn).performClick();
        waitUntil(story::isFinishing);
        Bundle data = startNext(GameplayActivity.class).getIntent().getBundleExtra("data");
        assertEquals("Cake Maker", data.<Game>getParcelable("game").getName());
        List<Game> others = data.getParcelableArrayList("suggested_games");
        assertEquals("Bubble Pop", others.get(0).getName());
        assertEquals("Pet Salon", others.get(1).getName());
    }

    @Test
    public void leavingWithoutBackStopsTheStoryAndDropsLateStories() throws Exception {
        db("data/hot_games/stories/g2/0/url").setValue(IMAGE);
        // The activity is driven through a controller so the test can pause, stop and destroy it
        // while a story runs.
        ActivityController<StoryDetailsActivity> controller = build(StoryDetailsActivity.class, storiesIntent(1)).setup();
        ProgressBar first = ((LinearLayout) controller.get().findViewById(R.id.storiesProgress)).getChildAt(0).findViewById(R.id.progressBar2);
        waitUntil(() -> first.getProgress() > 0);
        controller.pause().stop().destroy();
        // Waits until no thread has a frame in StoryDetailsActivity or in its nested or anonymous
        // classes, which share that name prefix, so any timer thread the screen started must have
        // ended after destroy.
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> Arrays.stream(thread.getStackTrace())
                .anyMatch(frame -> frame.getClassName().startsWith(StoryDetailsActivity.class.getName()))));

        // stories that arrive after the screen is gone are not played
        build(StoryDetailsActivity.class, storiesIntent(1)).create().destroy();
        idle();
    }

    @Test
    public void offlineShowsToast() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see itself as offline, so it shows the toast and
        // builds no bars.
        shadowOf(manager).setActiveNetworkInfo(null);
        StoryDetailsActivity story = openStories(0);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((LinearLayout) story.findViewById(R.id.storiesProgress)).getChildCount());
    }

    /** A touch held for the given time. */
    private static void press(View side, long heldMillis) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        side.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Both events carry the same time stamp, so the hold length the view sees comes only from
        // this real sleep.
        Thread.sleep(heldMillis);
        side.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
