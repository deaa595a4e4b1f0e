/*
 * Shows one game in a WebView. It reads a Game and an optional suggestion list from the "data"
 * bundle and records the game through DBViewModel. It then sets orientation, bars and the
 * suggestion list according to the game's mode, and loads the game's URL. Tapping a suggestion
 * starts GameplayActivity with a rebuilt suggestion list and finishes this screen. onCreate must
 * set binding and mGame before any other method runs.
 */
package com.melnotec.gamesforgirl.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melnotec.gamesforgirl.R;
import com.melnotec.gamesforgirl.adapter.SuggestedGamesAdapter;
import com.melnotec.gamesforgirl.databinding.ActivityGameBinding;
import com.melnotec.gamesforgirl.db.DBViewModel;
import com.melnotec.gamesforgirl.interfaces.OnGameClickListener;
import com.melnotec.gamesforgirl.model.DBGame;
import com.melnotec.gamesforgirl.model.Game;
import com.melnotec.gamesforgirl.util.GameMode;
import com.melnotec.gamesforgirl.util.SharedPrefs;
import com.melnotec.gamesforgirl.util.Utils;

import java.util.ArrayList;

/**
 * Plays one game's page in a WebView, opened with the same "data" bundle as GameplayActivity. The
 * game is recorded as recently played (status 0) when it opens.
 */
public class GameActivity extends AppCompatActivity implements OnGameClickListener {

    private static final String TAG = "GameActivity";
    /**
     * Set in onCreate; every other method reads views through it.
     */
    private ActivityGameBinding binding;
    /**
     * Left null when the intent carries no game, in which case no view setup or page load happens.
     */
    private Game mGame;
    /**
     * Created only when there are suggestions. onGameClick reads it, and this activity registers
     * itself as a click listener only with this adapter.
     */
    private SuggestedGamesAdapter mSuggestedGamesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme colour and night mode are applied before setContentView, so they are in place when
        // the layout inflates.
        Utils.setThemeColor(this, SharedPrefs.getThemeColor(this));
        Utils.checkNightMode(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game);
        Bundle gameBundle = getIntent().getBundleExtra("data");
        // A missing bundle or a missing game leaves the bare layout: nothing is recorded, bound or
        // loaded.
        if (gameBundle != null) {
            Game game = gameBundle.getParcelable("game");
            if (game != null) {
                mGame = game;
                // The open is recorded with the current time and status 0 before any view is set
                // up.
                new ViewModelProvider(this).get(DBViewModel.class)
                        .makeStatus(this, new DBGame(mGame.getName(), System.currentTimeMillis(), 0));
                initViews(gameBundle.getParcelableArrayList("suggested_games"));
                initWebView();
            }
        }
    }

    /**
     * Landscape games use the side bar (gamesNVL), portrait ones the bottom bar (gamesNV); the
     * other bar is hidden.
     */
    private void initViews(ArrayList<Game> suggestedGames) {
        boolean isLandscape = mGame.getMode() == GameMode.LANDSCAPE;
        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        (isLandscape ? binding.gamesNV : binding.gamesNVL).setVisibility(View.GONE);
        RecyclerView suggestedGamesRV = isLandscape ? binding.suggestedGamesRVL : binding.suggestedGamesRV;
        ImageView homeBtn = isLandscape ? binding.homeBtnIVL : binding.homeBtnIV;
        homeBtn.setOnClickListener(v -> finish());

        // A null or empty list hides the list view and leaves the adapter null.
        if (suggestedGames == null || suggestedGames.isEmpty()) {
            suggestedGamesRV.setVisibility(View.GONE);
        } else {
            mSuggestedGamesAdapter = new SuggestedGamesAdapter(this, suggestedGames, this, Utils.getScreenWidh(this), false);
            // The landscape side bar scrolls vertically and the portrait bottom bar scrolls
            // horizontally.
            suggestedGamesRV.setLayoutManager(new LinearLayoutManager(this,
                    isLandscape ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));
            suggestedGamesRV.setAdapter(mSuggestedGamesAdapter);
        }

        // If the icon fails to load, default_icon is shown instead.
        Glide.with(this).load(mGame.getIcon()).error(R.drawable.default_icon).into(binding.gameIcon);
        binding.gameName.setText(mGame.getName());
    }

    /**
     * The loading overlay counts the page's progress and goes away once the page has loaded.
     */
    private void initWebView() {
        WebSettings settings = binding.webView.getSettings();
        // JavaScript and DOM storage are switched on for the game page.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.loadingLayout.setVisibility(View.GONE);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The raw 0 to 100 value is shown with a percent sign; for example, 42 becomes
                // "42%".
                binding.progressCounter.setText(newProgress + "%");
            }
        });
        // The page is loaded only after both clients are attached, so its first progress and
        // finish callbacks reach them.
        binding.webView.loadUrl(mGame.getUrl());
    }

    /**
     * Opens the details screen of the tapped game; the game being left takes its place among the
     * suggestions.
     */
    @Override
    public void onGameClick(Game game, int position) {
        // The adapter's list is copied, so the edits below do not touch the list on screen.
        ArrayList<Game> gameList = new ArrayList<>(mSuggestedGamesAdapter.getSuggestedGames());
        // Removal is by index. For example, with suggestions [A, B, C], current game X and a tap
        // on B at position 1, the result is [A, C, X].
        gameList.remove(position);
        gameList.add(mGame);

        Bundle gameBundle = new Bundle();
        gameBundle.putParcelable("game", game);
        gameBundle.putParcelableArrayList("suggested_games", gameList);
        Intent intent = new Intent(this, GameplayActivity.class);
        intent.putExtra("data", gameBundle);
        startActivity(intent);
        // This screen is finished, so the new game replaces it instead of stacking on top of it.
        finish();
    }
}
