/*
 * Describes one story item by URL and video flag. It also builds its own progress-bar view when
 * constructed, by inflating a layout and finding the bar inside it.
 */
package com.melnotec.gamesforgirl.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.melnotec.gamesforgirl.R;

public class Story {

    private final String mUrl;
    private final boolean mIsVideo;
    private View mProgressLayout;
    private ProgressBar mProgressBar;

    public Story(Context ctx, String url, boolean isVideo) {
        this.mUrl = url;
        this.mIsVideo = isVideo;
        initProgressBar(ctx);
    }

    /**
     * Runs from the constructor, so both progress fields are set before any getter can be called.
     */
    private void initProgressBar(Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Inflated with no parent, so the view stays detached until a container such as
        // GameStories.buildStories adds it.
        mProgressLayout = inflater.inflate(R.layout.story_progress_bar, null);
        mProgressBar = mProgressLayout.findViewById(R.id.progressBar2);
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    public View getProgressLayout() {
        return mProgressLayout;
    }
}
