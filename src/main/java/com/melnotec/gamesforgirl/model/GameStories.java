/*
 * Holds a Game with its ordered Story list and a cursor over that list, starting at index 0.
 * buildStories fills a LinearLayout with each story's progress view in list order. Callers move
 * the cursor with getNextStory and getPreviousStory, checking hasNext and hasPrevious first, since
 * those getters index the list with no bounds check.
 */
package com.melnotec.gamesforgirl.model;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class GameStories {

    private Game mGame;
    private ArrayList<Story> mStories;

    private int mCurrentIndex = 0;

    public GameStories(Game game, ArrayList<Story> stories) {
        this.mGame = game;
        this.mStories = stories;
    }

    public void buildStories(LinearLayout layout) {
        // Clearing first lets this run again without stacking duplicate progress views in the row.
        layout.removeAllViews();
        // Zero width with weight 1 splits the row evenly, so four stories each get a quarter.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        for (Story story : mStories) {
            layout.addView(story.getProgressLayout(), params);
        }
    }

    public Story getCurrentStory() {
        return mStories.get(mCurrentIndex);
    }

    public Story getNextStory() {
        return mStories.get(++mCurrentIndex);
    }

    public Story getPreviousStory() {
        return mStories.get(--mCurrentIndex);
    }

    public boolean hasNext() {
        return mCurrentIndex < mStories.size() - 1;
    }

    public boolean hasPrevious() {
        return mCurrentIndex > 0;
    }

    public Game getGame() {
        return mGame;
    }
}
