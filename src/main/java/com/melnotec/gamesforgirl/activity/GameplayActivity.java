/*
 * Shows a game's detail screen with its icon, name, player count, play, love, like and share
 * buttons, a horizontal list of suggested games and a native ad. onCreate reads the game and
 * suggestions from the launching intent's "data" bundle and, only when a game is present, fills
 * the views and restores love and like state from the local database through DBViewModel. Love and
 * like taps add or remove database records, and each record's id is kept in a field that doubles
 * as the saved/unsaved flag. Playing a game or opening a suggestion first shows an interstitial
 * ad, and navigation happens only in the callback that runs after it.
 */
package com.melnotec.gamesforgirl.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melnotec.gamesforgirl.R;
import com.melnotec.gamesforgirl.ad.AdViewModel;
import com.melnotec.gamesforgirl.ad.ads.AdsProvider;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.AdmobAd;
import com.melnotec.gamesforgirl.adapter.SuggestedGamesAdapter;
import com.melnotec.gamesforgirl.data.GameViewModel;
import com.melnotec.gamesforgirl.databinding.ActivityGameplayBinding;
import com.melnotec.gamesforgirl.db.DBViewModel;
import com.melnotec.gamesforgirl.interfaces.OnGameClickListener;
import com.melnotec.gamesforgirl.model.DBGame;
import com.melnotec.gamesforgirl.model.Game;
import com.melnotec.gamesforgirl.util.BitmapUtils;
import com.melnotec.gamesforgirl.util.SharedPrefs;
import com.melnotec.gamesforgirl.util.Utils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

public class GameplayActivity extends AppCompatActivity implements OnGameClickListener {

    private static final String TAG = "GamePlayActivity";
    private ActivityGameplayBinding binding;
    private Bundle mGameBundle;
    private AdViewModel mAdViewModel;
    private GameViewModel mGameViewModel;
    private AdsProvider mAdsProvider;
    private boolean mIsLoading;
    private SuggestedGamesAdapter mSuggestedGamesAdapter;
    private DBViewModel mDBViewModel;
    /**
     * Set to true when a love record is found or saved, and back to false when it is removed.
     */
    private boolean mIsLoved;
    private boolean mIsLiked;
    /**
     * Row id of the saved love record, or 0 when none is saved; changeLoveStatus branches on this
     * value, not on mIsLoved.
     */
    private long mDBLoveStatusId;
    private long mDBLikeStatusId;
    private Game mGame;
    /**
     * Filled only when Glide loads the icon successfully; shareGame draws the shared image from
     * it.
     */
    private Bitmap mIconBitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setThemeColor(this, SharedPrefs.getThemeColor(this));
        Utils.checkNightMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gameplay);
        mAdViewModel = new ViewModelProvider(this).get(AdViewModel.class);
        // The interstitial is created here so it can be ready before the play button or a
        // suggestion is tapped.
        mAdViewModel.createInterstitialAd(this);
        // The observer runs on each provider emission, and each run builds native ads in the ad
        // container at medium size.
        mAdViewModel.getLiveAdsProvider().observe(this, adsProvider -> {
            mAdsProvider = adsProvider;
            mAdsProvider.createNativeAds(binding.adContainer, AdmobAd.NativeSize.MEDIUM);
        });
        mDBViewModel = new ViewModelProvider(this).get(DBViewModel.class);
        mGameViewModel = new ViewModelProvider(this).get(GameViewModel.class);
        // The same bundle is later passed unchanged to GameActivity, so it keeps both the "game"
        // and "suggested_games" entries.
        mGameBundle = getIntent().getBundleExtra("data");
        if (mGameBundle != null) {
            Game game = mGameBundle.getParcelable("game");
            ArrayList<Game> suggestedGames = mGameBundle.getParcelableArrayList("suggested_games");
            // Without a game, none of the views, buttons or status observers are set up, and the
            // screen stays in its layout defaults.
            if (game != null) {
                mGame = game;
                initViews();
                initStatus();
                // A missing or empty suggestion list hides the whole suggestion section rather
                // than showing an empty list.
                if (suggestedGames == null || suggestedGames.isEmpty()) {
                    binding.suggestionContainer.setVisibility(View.GONE);
                } else {
                    setupSuggestionNV(suggestedGames);
                }
            }
        }
        // Observes every stored record and only logs each name and status; nothing on screen
        // depends on it.
        mDBViewModel.getAllDBGame(this).observe(this, dbGameInfos -> {
            for (DBGame info : dbGameInfos) {
                Log.d(TAG, "onChanged: @@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ name : "
                        + info.name + " & status  : " + info.status);
            }
        });
    }


    private void initViews() {
        // The listener returns false in both callbacks, so Glide still puts the image or the error
        // drawable into the icon view itself.
        Glide.with(this).load(mGame.getIcon()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure the default icon is shown but mIconBitmap stays unset.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                mIconBitmap = BitmapUtils.drawableToBitmap(resource);
                return false;
            }
        }).error(R.drawable.default_icon).into(binding.gpGameIcon);
        binding.playersCountTV.setText(formatPlayersCount(mGame.getPlayersCount()));
        binding.gpGameName.setText(mGame.getName());
        binding.playBtn.setOnClickListener(v -> {
            // The game's player count is incremented and GameActivity is started only after the ad
            // step finishes, through executeAfterAd.
            mAdViewModel.showInterstitial(new AdsProvider.InterstitialCallback() {
                @Override
                public void executeAfterAd() {
                    mGameViewModel.incrementGamePlayers(mGame);
                    Intent intent = new Intent(GameplayActivity.this, GameActivity.class);
                    intent.putExtra("data", mGameBundle);
                    safedk_GameplayActivity_startActivity(GameplayActivity.this, intent);
                }

                @Override
                public void setLoadingSate(boolean state) {
                    mIsLoading = state;
                }
            });
        });
        binding.gpCloseBtn.setOnClickListener(v -> finish());
        binding.loveGameBtn.setOnClickListener(v -> changeLoveStatus());
        binding.likeGameBtn.setOnClickListener(v -> changeLikeStatus());
        binding.shareGameBtn.setOnClickListener(v -> {
            Toast.makeText(this, "Sharing...", Toast.LENGTH_SHORT).show();
            shareGame();
        });
    }

    /**
     * Shows thousands, with one decimal only when the hundreds digit is non-zero. For example
     * 12345 gives "12.3K players", 12960 gives "12.9K players" and 12050 gives "12K players". The
     * decimal is cut, not rounded, and its separator follows the default locale.
     */
    private String formatPlayersCount(int count) {
        String pc = "";
        // Counts under 100 fall to the else branch and give "0K players"; 250 passes the check and
        // gives 250 / 100 = 2, then 2 / 10 = "0.2K players".
        if (count % 1000 > 99) {
            pc = String.format("%.1f", (float) (count / 100) / 10);
        } else {
            pc += count / 1000;
        }
        return pc + "K players";

    }

    private void initStatus() {
        // Type 1 is the love record and type 2 the like record, the same codes changeLoveStatus
        // and changeLikeStatus write. A non-null result only ever turns the state on; a null
        // result leaves the fields as they are.
        mDBViewModel.getCurrentStatus(this, mGame.getName(), 1).observe(this, gameInfo -> {
            if (gameInfo != null) {
                mIsLoved = true;
                mDBLoveStatusId = gameInfo.gid;
                setLoveStatus(true);
            }
        });
        mDBViewModel.getCurrentStatus(this, mGame.getName(), 2).observe(this, gameInfo -> {
            if (gameInfo != null) {
                mIsLiked = true;
                mDBLikeStatusId = gameInfo.gid;
                setLikeStatus(true);
            }
        });
    }

    private void changeLoveStatus() {
        // A non-zero id means a saved record exists, so this tap removes it. Removing it resets
        // the id to 0, so the next tap inserts a new record.
        if (mDBLoveStatusId != 0) {
            if (mIsLoved) {
                mDBViewModel.unmakeStatus(mDBLoveStatusId);
                setLoveStatus(false);
                mIsLoved = false;
                mDBLoveStatusId = 0;
            }
        } else {
            // The record stores the game name, the current time in milliseconds and type 1 for
            // love.
            DBGame dbInfo = new DBGame(mGame.getName(), System.currentTimeMillis(), 1);
            mDBViewModel.makeStatus(this, dbInfo).observe(this, resInfo -> {
                if (resInfo != null) {
                    // A gid of 0 is treated as not saved, so the state, the button and the love
                    // count change only after the database returns a real id.
                    if (resInfo.gid != 0) {
                        mIsLoved = true;
                        mDBLoveStatusId = resInfo.gid;
                        setLoveStatus(true);
                        if (mGame != null) {
                            // The love count is only incremented here on a new save; removing a
                            // love does not decrement it.
                            mGameViewModel.incrementGameLoves(mGame);
                        }
                    }
                }
            });
        }
    }

    private void changeLikeStatus() {
        // Same toggle as changeLoveStatus, using type 2 and the like fields.
        if (mDBLikeStatusId != 0) {
            if (mIsLiked) {
                mDBViewModel.unmakeStatus(mDBLikeStatusId);
                setLikeStatus(false);
                mIsLiked = false;
                mDBLikeStatusId = 0;
            }
        } else {
            DBGame dbInfo = new DBGame(mGame.getName(), System.currentTimeMillis(), 2);
            mDBViewModel.makeStatus(this, dbInfo).observe(this, new Observer<DBGame>() {
                @Override
                public void onChanged(DBGame resultInfo) {
                    if (resultInfo != null) {
                        // The like count is incremented only when the insert returns a non-zero
                        // id.
                        if (resultInfo.gid != 0) {
                            mIsLiked = true;
                            mDBLikeStatusId = resultInfo.gid;
                            setLikeStatus(true);
                            if (mGame != null) {
                                mGameViewModel.incrementGameLikes(mGame);
                            }
                        }
                    }
                }
            });
        }
    }

    private void setLoveStatus(boolean isLoved) {
        if (isLoved) {
            // The love button's icon and label are the only visible signs of the love state; the
            // label does not show a number.
            binding.loveGameBtn.setImageResource(R.drawable.ic_full_heart_icon);
            binding.loveCounter.setText("Loved");
        } else {
            binding.loveGameBtn.setImageResource(R.drawable.ic_love_game_icon);
            binding.loveCounter.setText("Love");
        }
    }

    private void setLikeStatus(boolean isLiked) {
        if (isLiked) {
            binding.likeGameBtn.setImageResource(R.drawable.ic_full_like_icon);
            binding.likeCounter.setText("Liked");
        } else {
            binding.likeGameBtn.setImageResource(R.drawable.ic_like_game_icon);
            binding.likeCounter.setText("Like");
        }
    }


    private void setupSuggestionNV(ArrayList<Game> games) {
        // Passing this activity as the listener sends taps on suggestions to onGameClick with the
        // tapped item's position.
        mSuggestedGamesAdapter = new SuggestedGamesAdapter(this, games, this, Utils.getScreenWidh(this), true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.gpSuggestedGamesRV.setLayoutManager(linearLayoutManager);
        binding.gpSuggestedGamesRV.setAdapter(mSuggestedGamesAdapter);
    }

    @Override
    public void onGameClick(Game game, int position) {
        mAdViewModel.showInterstitial(new AdsProvider.InterstitialCallback() {
            @Override
            public void executeAfterAd() {
                // Works on a new list so the removal and addition here do not change the list the
                // adapter holds. For example, suggestions [A, B, C] with current game G and a tap
                // on B at position 1 become [A, C, G], then shuffled, so the next screen suggests
                // the game being left but not the one being opened.
                ArrayList<Game> gameList = new ArrayList<>(mSuggestedGamesAdapter.getSuggestedGames());
                gameList.remove(position);
                gameList.add(mGame);
                Collections.shuffle(gameList);

                Bundle gameBundle = new Bundle();
                gameBundle.putParcelable("game", game);
                gameBundle.putParcelableArrayList("suggested_games", gameList);
                // Opens a new instance of this same screen for the chosen game, stacked on top of
                // the current one.
                Intent intent = new Intent(GameplayActivity.this, GameplayActivity.class);
                intent.putExtra("data", gameBundle);
                safedk_GameplayActivity_startActivity(GameplayActivity.this, intent);
            }

            @Override
            public void setLoadingSate(boolean state) {
                mIsLoading = state;
            }
        });


    }

    private void shareGame() {
        try {
            String packageUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
            String shareText = "Play " + mGame.getName() + " and more in this game.\n" + packageUrl;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // insertImage saves the icon, drawn on a background, to the media store under a random
            // UUID title and returns a content URI string for the share intent.
            String path =
                    MediaStore.Images.Media.insertImage(getContentResolver(), BitmapUtils.addBackgroundToIcon(this, mIconBitmap), UUID.randomUUID().toString(), null);
            Uri uri = Uri.parse(path);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            safedk_GameplayActivity_startActivity(this, Intent.createChooser(shareIntent, "Share game via..."));
        } catch (Exception e) {
            // Any exception thrown in the steps above, including one from saving the image or
            // parsing its path, ends with this toast instead of a share sheet.
            Toast.makeText(this, "Error occurred try again!", Toast.LENGTH_SHORT).show();
        }

    }

    // SafeDK-instrumented startActivity: logs the call and skips null intents
    public static void safedk_GameplayActivity_startActivity(GameplayActivity gameplayActivity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/melnotec/gamesforgirl/activity/GameplayActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        gameplayActivity.startActivity(intent);
    }

}
