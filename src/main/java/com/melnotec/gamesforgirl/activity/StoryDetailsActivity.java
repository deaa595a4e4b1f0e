/*
 * Plays a sequence of short image and video stories for a list of games, stepping through one
 * game's stories and then on to the next or previous game. The game list and start index come from
 * the intent's "data" bundle. Each game's stories are fetched once from the database under its id,
 * cached in mLoadedUsers, and played through startPlaying, which sends images to a Glide load and
 * videos to a MediaPlayer. Each shown story starts a background thread that fills its progress
 * bar. Taps on the left and right halves step backward and forward, and the close button, the play
 * button or stepping past either end shows an interstitial ad before the screen closes. The shared
 * fields isStoryEnded, isPlaying and mCurrentStory tie those threads to the UI thread, so a
 * replaced or paused story stops updating its bar.
 */
package com.melnotec.gamesforgirl.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.melnotec.gamesforgirl.R;
import com.melnotec.gamesforgirl.ad.AdViewModel;
import com.melnotec.gamesforgirl.ad.ads.AdsConfig;
import com.melnotec.gamesforgirl.ad.ads.AdsProvider;
import com.melnotec.gamesforgirl.databinding.ActivityStoryDetailsBinding;
import com.melnotec.gamesforgirl.model.Game;
import com.melnotec.gamesforgirl.model.GameStories;
import com.melnotec.gamesforgirl.model.Story;
import com.melnotec.gamesforgirl.util.SharedPrefs;
import com.melnotec.gamesforgirl.util.Utils;

import java.util.ArrayList;

public class StoryDetailsActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {
    private static final String TAG = "StoryDetailsActivity";

    private ActivityStoryDetailsBinding binding;
    private AdViewModel mAdViewModel;
    /**
     * True once the current game's stories are built; taps are ignored while it is false, so a tap
     * cannot step through stories that are not there yet.
     */
    private boolean isDataLoaded;
    /**
     * Read by the image progress thread, which stops advancing while this is false; pauseStory and
     * resumeStory flip it.
     */
    private boolean isPlaying;
    /**
     * Volatile because the progress threads read it in their loop condition while the UI thread
     * sets it to stop them.
     */
    private volatile boolean isStoryEnded;
    private MediaPlayer mMediaPlayer;
    private ArrayList<GameStories> mLoadedUsers;
    /**
     * The game whose stories are playing; loadNextStory and loadPreviousStory step through it and
     * move to another game when it runs out.
     */
    private GameStories mCurrentGameStories;
    private ProgressBar mCurrentProgressBar;
    /**
     * The bar of the story played just before the current one, shifted in by startPlaying so a
     * backward step can clear it too.
     */
    private ProgressBar mPreviousProgressBar;
    /**
     * Volatile because each progress thread compares its captured story with this field and exits
     * as soon as they differ.
     */
    private volatile Story mCurrentStory;
    private ArrayList<Game> mGames;
    private int mCurrentGameIndex;
    /**
     * True while an ad is loading; onBackPressed ignores back presses until the ad callback clears
     * it.
     */
    private boolean mIsLoading;
    private DatabaseReference mRef;
    /**
     * Set only in onCreate and cleared by the first story started, so the direct setDisplay in
     * setupVideoPlayer happens at most once, for a first story that is a video.
     */
    private boolean checking;
    private SurfaceHolder.Callback mSurfaceCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeColor(this, SharedPrefs.getThemeColor(this));
        binding = DataBindingUtil.setContentView(this, R.layout.activity_story_details);

        // Sets the shared ad counter one below its maximum before the ad model is created.
        AdsConfig.adCounter = AdsConfig.maxCount - 1;
        mAdViewModel = new ViewModelProvider(this).get(AdViewModel.class);
        mAdViewModel.createInterstitialAd(this);
        mRef = FirebaseDatabase.getInstance().getReference("data").child("hot_games").child("stories");
        mLoadedUsers = new ArrayList<>();
        initViews();
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            // The games list and the start index must both be in the bundle, because the game at
            // that index is read straight away.
            mGames = bundle.getParcelableArrayList("games");
            mCurrentGameIndex = bundle.getInt("index", 0);
            Game game = mGames.get(mCurrentGameIndex);
            // Arms the one-time direct display attach for the first story, which may start before
            // the surface callback is registered.
            checking = true;
            loadUserStories(game);
        }
    }

    private void initViews() {
        binding.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFinishingAd();

            }
        });
        // Pauses the current story, shows an ad, then opens the gameplay screen with the current
        // game and every other game as suggestions, and closes this screen.
        binding.playNowBtn.setOnClickListener(v -> {
            pauseStory();
            mAdViewModel.showInterstitial(new AdsProvider.InterstitialCallback() {
                @Override
                public void setLoadingSate(boolean s) {
                    mIsLoading = s;
                }

                @Override
                public void executeAfterAd() {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("game", mGames.get(mCurrentGameIndex));
                    bundle.putParcelableArrayList("suggested_games", filterGames());
                    Intent intent = new Intent(StoryDetailsActivity.this, GameplayActivity.class);
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                    // Finishes this screen behind the new one, which also stops the progress
                    // thread and releases the player.
                    onBackPressed();
                }
            });
        });

        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            private long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downTime = System.currentTimeMillis();
                        // Every touch pauses first; a short tap then replaces the story, and the
                        // next story's ready handler sets isPlaying again.
                        pauseStory();
                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        long timeDiff = System.currentTimeMillis() - downTime;
                        // a long press only pauses; releasing it resumes the story
                        if (timeDiff > 500L) {
                            resumeStory();
                        } else {
                            if (v.getId() == R.id.leftSide) {
                                doLeftClick();
                            } else if (v.getId() == R.id.rightSide) {
                                doRightClick();
                            }
                        }
                        downTime = 0;
                    }
                    break;
                }
                // Consuming ACTION_DOWN is needed for ACTION_UP to reach this listener.
                return true;
            }
        };
        binding.rightSide.setOnTouchListener(onTouchListener);
        binding.leftSide.setOnTouchListener(onTouchListener);
    }

    /**
     * Copies every game except the one at mCurrentGameIndex, keeping their order; with 4 games and
     * index 1 it returns games 0, 2 and 3.
     */
    private ArrayList<Game> filterGames() {
        ArrayList<Game> filteredList = new ArrayList<>();
        for (int i = 0; i < mGames.size(); i++) {
            if (i != mCurrentGameIndex)
                filteredList.add(mGames.get(i));
        }
        return filteredList;
    }

    /**
     * Pauses the player only while marked playing; the IllegalStateException catch covers a player
     * that is not yet prepared or already released.
     */
    private void pauseStory() {
        if (mMediaPlayer != null && isPlaying) {
            try {
                mMediaPlayer.pause();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        if (isPlaying)
            isPlaying = false;
    }

    /**
     * Calls start on any existing player and marks playing, which also lets a paused image thread
     * continue; with no player it only sets the flag.
     */
    private void resumeStory() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        if (!isPlaying)
            isPlaying = true;
    }

    private void doRightClick() {
        if (isDataLoaded) {
            // Ending the story first stops its progress thread, and releasing the player means its
            // completion callback cannot also advance.
            isStoryEnded = true;
            destroyMediaPlayer();
            loadNextStory();
        }
    }

    private void doLeftClick() {
        if (isDataLoaded) {
            isStoryEnded = true;
            destroyMediaPlayer();
            loadPreviousStory();
        }
    }

    /**
     * Looks up one child of mRef by the game id, once; the result goes to the shared listener
     * below, and with no network only a toast is shown and the loading layout stays visible.
     */
    private void fetchStoryDetails(String userId) {
        try {
            if (Utils.isNetworkAvailable(this)) {
                if (mRef != null)
                    mRef.child(userId).addListenerForSingleValueEvent(listener);
            } else {
                Toast.makeText(this, getResources().getString(R.string.no_net_conn), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadUserStories(Game game) {
        binding.loadingLayout.setVisibility(View.VISIBLE);
        // A cached game rebuilds its progress bars and resumes at the story that GameStories still
        // marks as current, with no new database read.
        if (isUserDataAlreadyLoaded(game)) {
            mCurrentGameStories = getUserStories(game);
            if (mCurrentGameStories != null) {
                isDataLoaded = true;
                mCurrentGameStories.buildStories(binding.storiesProgress);
                startPlaying(mCurrentGameStories.getCurrentStory());
            } else {
                isDataLoaded = false;
                fetchStoryDetails(String.valueOf(game.getId()));
            }
        } else {
            // Taps wait for this game's stories, so the index stays on it until they arrive.
            isDataLoaded = false;
            fetchStoryDetails(String.valueOf(game.getId()));
        }
        // The header shows the new game at once, even while its stories are still being fetched.
        binding.userName.setText(game.getName());
        Glide.with(this).load(game.getIcon()).thumbnail(0.2f).into(binding.userProfile);
    }

    // builds the current game's stories from the snapshot's children
    private GameStories createUserStories(DataSnapshot snapshot) {
        Game game = mGames.get(mCurrentGameIndex);
        ArrayList<Story> stories = new ArrayList<>();
        for (DataSnapshot ds : snapshot.getChildren()) {
            // Each child must hold an is_video flag and a url; the children's order becomes the
            // play order.
            boolean isVideo = ds.child("is_video").getValue(Boolean.class);
            String url = ds.child("url").getValue(String.class);
            Story s = new Story(this, url, isVideo);
            stories.add(s);
        }
        return new GameStories(game, stories);
    }

    private void loadNextStory() {
        // Clearing the current story makes any running progress thread exit, since its captured
        // story no longer matches.
        mCurrentStory = null;
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.imageView.setVisibility(View.GONE);
        binding.surfaceView.setVisibility(View.GONE);

        // Marks the finished story full so its bar reads as watched when stepping forward.
        if (mCurrentProgressBar != null)
            mCurrentProgressBar.setProgress(mCurrentProgressBar.getMax());

        if (mCurrentGameStories.hasNext()) {
            startPlaying(mCurrentGameStories.getNextStory());
        } else {
            // Past the last story of the last game the index runs off the end; with 3 games and
            // index 2 it becomes 3, and the finishing ad closes the screen.
            mCurrentGameIndex++;

            if (mCurrentGameIndex < mGames.size()) {
                Game game = mGames.get(mCurrentGameIndex);
                loadUserStories(game);
            } else {
                showFinishingAd();
            }
        }

    }

    private void loadPreviousStory() {
        mCurrentStory = null;
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.imageView.setVisibility(View.GONE);
        binding.surfaceView.setVisibility(View.GONE);

        // Moving back replays the earlier story, so the bars of the last two stories played start
        // empty again.
        if (mCurrentProgressBar != null && mPreviousProgressBar != null) {
            mCurrentProgressBar.setProgress(0);
            mPreviousProgressBar.setProgress(0);
        }

        if (mCurrentGameStories.hasPrevious()) {
            startPlaying(mCurrentGameStories.getPreviousStory());
        } else {
            // Before the first game the index becomes -1, and the finishing ad closes the screen
            // instead of loading a game.
            mCurrentGameIndex--;
            if (mCurrentGameIndex >= 0) {
                Game game = mGames.get(mCurrentGameIndex);
                loadUserStories(game);
            } else {
                showFinishingAd();
            }
        }
    }

    /**
     * Pauses playback, shows the interstitial and, once it is done, goes through onBackPressed,
     * which releases the player and closes the screen.
     */
    private void showFinishingAd() {
        pauseStory();
        mAdViewModel.showInterstitial(new AdsProvider.InterstitialCallback() {
            @Override
            public void setLoadingSate(boolean s) {
                mIsLoading = s;
            }

            @Override
            public void executeAfterAd() {
                // Runs after the ad; the back press is ignored while mIsLoading is still true.
                onBackPressed();
            }
        });
    }

    private void startPlaying(Story story) {
        binding.loadingLayout.setVisibility(View.VISIBLE);
        // The bars shift first so loadPreviousStory can clear both the current and the previous
        // bar.
        mPreviousProgressBar = mCurrentProgressBar;
        mCurrentProgressBar = story.getProgressBar();
        // Set before loading starts so the ready handlers capture this story for their progress
        // threads.
        mCurrentStory = story;
        String url = story.getUrl();
        if (story.isVideo()) {
            setupVideoPlayer(url);
        } else {
            setupImageStory(url);
            if (checking) checking = false;
        }

    }

    private void setupImageStory(String url) {
        Glide.with(this)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself; the loading layout
                        // stays visible and no progress thread starts.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.imageView.setVisibility(View.VISIBLE);
                        binding.surfaceView.setVisibility(View.GONE);
                        binding.loadingLayout.setVisibility(View.GONE);

                        // image stories are shown for 5 seconds
                        mCurrentProgressBar.setMax(5000);
                        isStoryEnded = false;
                        isPlaying = true;
                        // Captured so the thread stops once another story becomes current.
                        Story story = mCurrentStory;
                        new Thread(new Runnable() {
                            int progress;

                            @Override
                            public void run() {
                                // Each step adds 50 to the progress and sleeps 50 ms, so the 5000
                                // max takes 100 steps. Setting isStoryEnded from a tap, a
                                // completion or back stops this loop, and so does another story
                                // becoming current before this loop saw the flag. While paused it
                                // only re-checks isPlaying and does not advance.
                                while (progress < mCurrentProgressBar.getMax() && !isStoryEnded && story == mCurrentStory) {
                                    if (!isPlaying)
                                        continue;
                                    progress += 50;

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mCurrentProgressBar.setProgress(progress);
                                        }
                                    });
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // The UI thread has normally set the bar during the sleep;
                                    // when it reads full, the story ends and the next one is
                                    // loaded on the UI thread.
                                    if (mCurrentProgressBar.getProgress() == mCurrentProgressBar.getMax()) {
                                        isStoryEnded = true;

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadNextStory();
                                            }
                                        });

                                    }
                                }
                            }
                        }).start();
                        // Returning false lets Glide still put the image into imageView.
                        return false;
                    }
                })
                .into(binding.imageView);
    }

    private void setupVideoPlayer(String url) {
        // A new player is created for each video story; the previous one was released by whichever
        // path moved on.
        mMediaPlayer = new MediaPlayer();
        SurfaceHolder holder = binding.surfaceView.getHolder();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);

        try {
            mMediaPlayer.setDataSource(url);
            if (checking) {
                mMediaPlayer.setDisplay(holder);
                checking = false;
            }

            // Preparing asynchronously leads to onPrepared, which starts playback; a failing data
            // source is only printed, leaving the loading layout shown.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each video setup replaces the callback it added before, so one stays on the holder. It
        // reads the current mMediaPlayer field when the surface is created.
        holder.removeCallback(mSurfaceCallback);
        holder.addCallback(mSurfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                Log.d(TAG, "surfaceCreated: $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$");
                mMediaPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        });
    }

    /**
     * Stops only a playing player, then releases it and clears the field so later pause and resume
     * calls skip it.
     */
    private void destroyMediaPlayer() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mMediaPlayer.start();
        binding.loadingLayout.setVisibility(View.GONE);
        binding.surfaceView.setVisibility(View.VISIBLE);
        // The bar's max is the video length in milliseconds; a 12-second video gives 12000.
        mCurrentProgressBar.setMax(mMediaPlayer.getDuration());

        isPlaying = true;
        isStoryEnded = false;
        Story story = mCurrentStory;
        new Thread(new Runnable() {
            int progress;

            @Override
            public void run() {
                // The max is the video duration in ms and progress follows the player position. If
                // the player is released or the field cleared mid-loop, the call throws and is
                // caught. The loop then stops once isStoryEnded is set or another story is current.
                while (progress < mCurrentProgressBar.getMax() && !isStoryEnded && story == mCurrentStory) {
                    try {
                        progress = mMediaPlayer.getCurrentPosition();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mCurrentProgressBar.setProgress(progress);
                            }
                        });
                        try {
                            Thread.sleep(50);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // A finished video advances the same way as a right tap: the thread is stopped, the player
        // released and the next story loaded.
        isStoryEnded = true;
        destroyMediaPlayer();
        loadNextStory();
    }

    /**
     * Matches by Game.equals against every cached entry; entries are added only when a fetch
     * returns, so each fetched game's stories stay cached while the screen lives.
     */
    private boolean isUserDataAlreadyLoaded(Game game) {
        for (GameStories us : mLoadedUsers) {
            if (us.getGame().equals(game)) return true;
        }
        return false;
    }

    private GameStories getUserStories(Game game) {
        for (GameStories us : mLoadedUsers) {
            if (us.getGame().equals(game))
                return us;
        }
        return null;
    }


    private final ValueEventListener listener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Stories that arrive after the screen is gone are dropped.
            if (isDestroyed()) return;
            isDataLoaded = true;
            mCurrentGameStories = createUserStories(dataSnapshot);

            mCurrentGameStories.buildStories(binding.storiesProgress);
            // Caching here lets a later return to this game skip the database.
            mLoadedUsers.add(mCurrentGameStories);
            startPlaying(mCurrentGameStories.getCurrentStory());
        }

        @Override
        public void onCancelled(DatabaseError cancel) {
            // Leaves isDataLoaded false, so taps stay ignored for this game after the loading
            // layout is hidden.
            isDataLoaded = false;
            binding.loadingLayout.setVisibility(View.GONE);
        }
    };

    @Override
    public void onBackPressed() {
        // Back presses are ignored while an ad is loading; otherwise the progress thread is
        // stopped and the player released before the screen closes.
        if (!mIsLoading) {
            isStoryEnded = true;
            destroyMediaPlayer();
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Leaving without back, as on rotation or finish, also stops the progress thread and
        // releases the player.
        isStoryEnded = true;
        destroyMediaPlayer();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Continues the paused story on return; before any story has loaded it only sets
        // isPlaying.
        resumeStory();
    }

    @Override
    protected void onPause() {
        // Pausing here stops both the video and the image progress count while the screen is
        // hidden.
        pauseStory();
        super.onPause();
    }
}
