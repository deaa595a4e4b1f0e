/*
 * The home screen lists games in three places: a horizontal row of hot games, a horizontal row of
 * recently played games, and a 4-column grid of all games with native ad rows mixed in. It fills
 * these from the GameViewModel LiveData it observes. The recent row is rebuilt whenever either the
 * full game list or the database list of recent entries (observed from onResume) changes. It is
 * built only once both lists have arrived, by matching names. Tapping a game or a story first goes
 * through an interstitial, and only its executeAfterAd callback starts the next screen. The same
 * callback's loading flag blocks back presses while an ad loads, and leaving takes two back taps
 * within 2 seconds plus a confirmation dialog.
 */
package com.melnotec.gamesforgirl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.melnotec.gamesforgirl.R;
import com.melnotec.gamesforgirl.ad.AdViewModel;
import com.melnotec.gamesforgirl.ad.ads.AdsProvider;
import com.melnotec.gamesforgirl.ad.ads.adnetwork.AdmobAd;
import com.melnotec.gamesforgirl.adapter.GamesAdapter;
import com.melnotec.gamesforgirl.adapter.StoriesAdapter;
import com.melnotec.gamesforgirl.adapter.SuggestedGamesAdapter;
import com.melnotec.gamesforgirl.billing.BillingWrapper;
import com.melnotec.gamesforgirl.config.AppConfig;
import com.melnotec.gamesforgirl.data.DataState;
import com.melnotec.gamesforgirl.data.GameViewModel;
import com.melnotec.gamesforgirl.databinding.ActivityMainBinding;
import com.melnotec.gamesforgirl.db.DBViewModel;
import com.melnotec.gamesforgirl.interfaces.OnGameClickListener;
import com.melnotec.gamesforgirl.interfaces.OnStoryClickListener;
import com.melnotec.gamesforgirl.model.DBGame;
import com.melnotec.gamesforgirl.model.Game;
import com.melnotec.gamesforgirl.model.NativeAd;
import com.melnotec.gamesforgirl.util.RatingAppManager;
import com.melnotec.gamesforgirl.util.SharedPrefs;
import com.melnotec.gamesforgirl.util.Utils;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements OnGameClickListener, OnStoryClickListener {


    private static final String TAG = "MainActivity";
    private DrawerLayout drawer;
    private ArrayList<Game> mGames;
    private SuggestedGamesAdapter mRecentGamesAdapter;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later, so only a second
     * press inside that window opens the exit dialog.
     */
    private boolean mDoubleBackToExitPressedOnce;
    private ActivityMainBinding binding;
    private GameViewModel mViewModel;
    private DBViewModel mDBViewModel;
    private GamesAdapter mGamesAdapter;
    private String mTempUrl;
    private AdViewModel mAdViewModel;
    private AdsProvider mAdsProvider;
    private StoriesAdapter mStoriesAdapter;
    /**
     * Written only by the interstitial callbacks in onGameClick and onStoryClick. While it is
     * true, onBackPressed shows a toast instead of its exit handling.
     */
    private boolean mIsLoading;
    private boolean mTempIsPremium;
    /**
     * Stays null until the first emission of the recent-games query in onResume, and
     * updateRecentGames does nothing until then.
     */
    private ArrayList<DBGame> mDBGames;
    private boolean mCheck;

    //recreate the activity when the theme was changed in settings
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only an OK result whose "isThemeChanged" extra is true recreates the activity. A
                // cancelled result, a missing intent or a missing extra leaves the screen as it
                // is.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Log.d(TAG, "onActivityResult: --------------------------------------> stack is here");
                    Intent intent = result.getData();
                    // Handle the Intent
                    if (intent != null) {
                        boolean isCurrentThemeChanged = intent.getBooleanExtra("isThemeChanged", false);
                        if (isCurrentThemeChanged) {
                            recreate(); // Required for applying theme
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The billing wrapper is registered as a lifecycle observer, so it receives this
        // activity's lifecycle events and needs no further calls from here.
        getLifecycle().addObserver(new BillingWrapper(this.getApplication()));
        FirebaseApp.initializeApp(MainActivity.this);
        Utils.setThemeColor(MainActivity.this, SharedPrefs.getThemeColor(this));
        Utils.checkNightMode(MainActivity.this);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View v = binding.getRoot();
        setContentView(v);
        RatingAppManager.launch(this);

        drawer = binding.drawerLayout;

        //ad module initialization
        mAdViewModel = new ViewModelProvider(MainActivity.this).get(AdViewModel.class);
        mAdViewModel.createInterstitialAd(MainActivity.this);

        //viewModel initialization
        mViewModel = new ViewModelProvider(this).get(GameViewModel.class);
        mDBViewModel = new ViewModelProvider(this).get(DBViewModel.class);

        //fetch all games
        mViewModel.fetchWallpapers();

        // Must run before the observers below are registered, because their callbacks use
        // mGamesAdapter, mStoriesAdapter and mRecentGamesAdapter, which initView creates.
        initView();

        mAdViewModel.getLiveAdsProvider().observe(this, new Observer<AdsProvider>() {
            @Override
            public void onChanged(AdsProvider adsProvider) {
                // The provider is kept for later use by addNativeAdItems and onDestroy, and the
                // banner is placed in bannerFL each time a provider is emitted.
                mAdsProvider = adsProvider;
                mAdsProvider.createBannerAds(binding.appBarMain.bannerFL);
            }
        });

        //list of games initialization
        mViewModel.getAllGames().observe(MainActivity.this, new Observer<ArrayList<Game>>() {
            @Override
            public void onChanged(ArrayList<Game> wallpapers) {
                // The full list replaces mGames and goes to the grid with native ad rows merged
                // in. Recent games are rebuilt because they are looked up by name in mGames. The
                // null list of a cancelled read empties the grid.
                mGames = wallpapers;
                mGamesAdapter.setWallpapers(mGames != null ? addNativeAdItems(mGames) : null);
                mGamesAdapter.notifyDataSetChanged();
                updateRecentGames();
            }
        });
        mViewModel.getHotGames().observe(MainActivity.this, new Observer<ArrayList<Game>>() {
            @Override
            public void onChanged(ArrayList<Game> stories) {
                mStoriesAdapter.setStoryList(stories);
                mStoriesAdapter.notifyDataSetChanged();
            }
        });

        //state of ui changes
        mViewModel.getState().observe(MainActivity.this, new Observer<DataState>() {
            @Override
            public void onChanged(DataState dataState) {
                updateUI(dataState);
            }
        });

        AppConfig.checkForUpdate(this);

    }

    /**
     * Builds the recent list in the order of the database entries. Each entry takes the first game
     * in mGames whose name equals its name, and entries with no match are dropped. For example,
     * entries [A, X] against games [A, B] give [A]. An empty entry list hides the row.
     */
    private void updateRecentGames() {
        if (mGames != null && mDBGames != null) {
            if (mDBGames.size() != 0) {
                ArrayList<Game> list = new ArrayList<>();
                for (DBGame recGame : mDBGames) {
                    Log.d(TAG, "onChanged: *************************************** " + recGame.name);
                    //find the game of the main list that matches the recent item
                    for (Game game : mGames) {
                        if (recGame.name.equals(game.getName())) {
                            list.add(game);
                            break;
                        }
                    }
                }
                mRecentGamesAdapter.setGameList(list);
                mRecentGamesAdapter.notifyDataSetChanged();
                binding.appBarMain.recentContainer.setVisibility(View.VISIBLE);
            } else {
                binding.appBarMain.recentContainer.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {

        //get the width of the screen to set size of ImageView
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen width in pixels is passed to every adapter, which uses it to size the item
        // images.
        int widthPixels = displayMetrics.widthPixels;

        //display hot games
        mStoriesAdapter = new StoriesAdapter(MainActivity.this, null, MainActivity.this, widthPixels);
        setupRV(binding.appBarMain.gameStoriesRV, mStoriesAdapter);

        mRecentGamesAdapter = new SuggestedGamesAdapter(MainActivity.this, null, MainActivity.this, widthPixels, true);
        setupRV(binding.appBarMain.recentGamesRV, mRecentGamesAdapter);

        //display all games
        int spanCount = 4;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        // Ad rows take all 4 columns and games take one each. Because addNativeAdItems places an
        // ad before every 40 games, each block of 40 games fills exactly 10 rows of 4, so every ad
        // starts on a new row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // mGamesAdapter is assigned further down, before the RecyclerView ever lays out,
                // so this lookup always finds it set.
                switch (mGamesAdapter.getItemViewType(position)) {
                    case GamesAdapter.AD_VIEW_TYPE:
                        return spanCount;
                    default:
                        return 1;
                }
            }
        });
        binding.appBarMain.allGamesRV.setLayoutManager(gridLayoutManager);
        mGamesAdapter = new GamesAdapter(MainActivity.this, null, MainActivity.this, widthPixels);
        binding.appBarMain.allGamesRV.setAdapter(mGamesAdapter);

        //retry button
        binding.appBarMain.retryBtn.setOnClickListener(view -> mViewModel.fetchWallpapers());

        binding.appBarMain.hamburgerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawer.isDrawerOpen(GravityCompat.START))
                    drawer.closeDrawer(GravityCompat.START);
                else
                    drawer.openDrawer(GravityCompat.START);
            }
        });

        //settings button
        binding.settingsItemBtn.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
            // The launch goes through mStartForResult so that a theme change made in settings
            // comes back and triggers recreate().
            mStartForResult.launch(intent);
        });
        //about button
        binding.aboutItemBtn.setOnClickListener(view -> {
            Dialog dialog = new Dialog(MainActivity.this);
            dialog.setContentView(R.layout.about_dialog);
            dialog.setCancelable(false);
            dialog.findViewById(R.id.closeBtn).setOnClickListener(view1 -> dialog.dismiss());
            TextView versionTV = dialog.findViewById(R.id.versionTV);
            versionTV.setText("Current Version: ".concat(Utils.getAppVersionName(MainActivity.this)));
            dialog.show();
        });

        //share item btn
        binding.shareItemBtn.setOnClickListener(view -> Utils.shareApp(MainActivity.this));

        //rate item btn
        binding.rateItemBtn.setOnClickListener(view -> Utils.rateApp(MainActivity.this));

        //new items btn
        binding.newItemBtn.setOnClickListener(view -> mViewModel.sortWallpapers());

        binding.appBarMain.toolbarRateBtn.setOnClickListener(view -> Utils.rateApp(MainActivity.this));

        //more apps button
        binding.moreAppsItemBtn.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // When the link is null, the user sees a toast instead of an intent with no data.
            if (Utils.MORE_APPS_LINK != null) {
                intent.setData(Uri.parse(Utils.MORE_APPS_LINK));
                startActivity(intent);
            } else {
                Toast.makeText(MainActivity.this, "Error when fetching apps !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used for the hot-games and recent-games rows. Each call creates its own layout manager
     * because a RecyclerView cannot share one.
     */
    private void setupRV(RecyclerView view, RecyclerView.Adapter adapter) {
        //horizontal recyclerview
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        view.setLayoutManager(linearLayoutManager);
        view.setAdapter(adapter);
    }

    /**
     * READY never touches recentContainer: the recent row's visibility is left to
     * updateRecentGames, which knows whether any recent entries exist. LOADING and ERROR do hide
     * it. ERROR leaves storiesContainer as it was.
     */
    private void updateUI(DataState dataState) {
        switch (dataState) {
            case LOADING:
                binding.appBarMain.progressBar.setVisibility(View.VISIBLE);
                binding.appBarMain.allContainer.setVisibility(View.GONE);
                binding.appBarMain.storiesContainer.setVisibility(View.GONE);
                binding.appBarMain.recentContainer.setVisibility(View.GONE);
                binding.appBarMain.networkErrorLayout.setVisibility(View.GONE);
                break;
            case READY:
                binding.appBarMain.progressBar.setVisibility(View.GONE);
                binding.appBarMain.allContainer.setVisibility(View.VISIBLE);
                binding.appBarMain.storiesContainer.setVisibility(View.VISIBLE);
                binding.appBarMain.networkErrorLayout.setVisibility(View.GONE);
                break;
            case ERROR:
                binding.appBarMain.progressBar.setVisibility(View.GONE);
                binding.appBarMain.allContainer.setVisibility(View.GONE);
                binding.appBarMain.recentContainer.setVisibility(View.GONE);
                binding.appBarMain.networkErrorLayout.setVisibility(View.VISIBLE);
                Toasty.error(MainActivity.this, "Check your connection and retry").show();
        }
    }


    @Override
    public void onGameClick(Game game, int position) {
        //ad intent
        mAdViewModel.showInterstitial(new AdsProvider.InterstitialCallback() {
            @Override
            public void executeAfterAd() {
                Bundle bundle = new Bundle();
                bundle.putParcelable("game", game);
                // The suggestions are a fresh random pick from mGames on each click, so they vary
                // between taps.
                bundle.putParcelableArrayList("suggested_games", generatePlayAlso());
                Intent intent = new Intent(MainActivity.this, GameplayActivity.class);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }

            @Override
            public void setLoadingSate(boolean isLoading) {
                mIsLoading = isLoading;
            }
        });
    }

    /**
     * Index 0 always gets an ad, so a non-empty grid starts with one. For example, 85 games give
     * ads before indexes 0, 40 and 80, for 88 items in total. An empty list gives an empty result.
     * Each ad gets its own FrameLayout, which the provider fills.
     */
    private ArrayList<Object> addNativeAdItems(ArrayList<Game> recyclerViewItems) {
        ArrayList<Object> recyclerViewItemData = new ArrayList<>();
        for (int i = 0; i < recyclerViewItems.size(); i++) {
            //insert a native ad before every 40 games
            if (i % 40 == 0) {
                Log.d(TAG, "addNativeAdItems: ------------------> " + i);
                FrameLayout frameLayout = new FrameLayout(this);
                mAdsProvider.createNativeAds(frameLayout, AdmobAd.NativeSize.MEDIUM);
                recyclerViewItemData.add(new NativeAd(frameLayout));
            }
            recyclerViewItemData.add(recyclerViewItems.get(i));
        }
        return recyclerViewItemData;
    }

    @Override
    public void onStoryClick(int position, Game games) {

        //ad intent
        mAdViewModel.showInterstitial(new AdsProvider.InterstitialCallback() {
            @Override
            public void executeAfterAd() {
                Intent intent = new Intent(MainActivity.this, StoryDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("index", position);
                // The detail screen receives the whole hot-games list together with the tapped
                // index, not just the tapped game.
                bundle.putParcelableArrayList("games", mStoriesAdapter.getStoryList());
                intent.putExtra("data", bundle);
                startActivity(intent);
            }

            @Override
            public void setLoadingSate(boolean isLoading) {
                mIsLoading = isLoading;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each emission is copied into a new ArrayList and the recent row is rebuilt from it
        // together with the current mGames.
        mDBViewModel.getAllRecent(this).observe(MainActivity.this, new Observer<List<DBGame>>() {
            @Override
            public void onChanged(List<DBGame> recentWallpapers) {
                mDBGames = new ArrayList<>(recentWallpapers);
                updateRecentGames();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While an interstitial is loading, back presses only show a toast, so the user cannot
        // leave in the middle of the ad flow.
        if (!mIsLoading) {
            if (mDoubleBackToExitPressedOnce) {
                showExitDialog();
                return;
            }

            this.mDoubleBackToExitPressedOnce = true;
            Toast.makeText(MainActivity.this, "Tap again to exit", Toast.LENGTH_SHORT).show();
            // The reset runs on the main looper 2000 ms later and closes the double-tap window.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDoubleBackToExitPressedOnce = false;
                }
            }, 2000);
        } else {
            Toast.makeText(MainActivity.this, "Loading Ad...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its two buttons. Confirm calls
     * MainActivity.super.onBackPressed() to reach the default back handling. Calling
     * this.onBackPressed() would only reopen this dialog.
     */
    private void showExitDialog() {
        Dialog dialog = new Dialog(MainActivity.this, R.style.MyAlertDialogTheme);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.EBackBtn).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.EConfirmBtn).setOnClickListener(view -> {
            dialog.dismiss();
            mDoubleBackToExitPressedOnce = true;
            MainActivity.super.onBackPressed();
        });
        dialog.show();
    }

    /**
     * Picks indexes by redrawing until one is unused. NoDups is pre-filled with -1, which never
     * equals a valid index, so empty slots never block a pick. With 5 games, count is 5 and each
     * game appears exactly once in random order. With an empty list, the result is empty.
     */
    private ArrayList<Game> generatePlayAlso() {
        Random r = new Random();
        ArrayList<Game> randomList = new ArrayList<>();
        //pick up to 20 distinct random games
        int count = Math.min(20, mGames.size());
        int[] NoDups = new int[count];
        Arrays.fill(NoDups, -1);
        for (int i = 0; i < count; i++) {
            int random;
            do {
                random = r.nextInt(mGames.size());
            } while (isValueInArray(NoDups, random));
            NoDups[i] = random;

            randomList.add(mGames.get(random));
        }
        return randomList;
    }

    /**
     * A linear scan over the picked indexes, at most 20 long.
     */
    private boolean isValueInArray(int[] array, int random) {
        for (int i : array) {
            if (i == random)
                return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // The provider stays null if the ad LiveData never emitted, so the check skips the cleanup
        // in that case.
        if (mAdsProvider != null) {
            mAdsProvider.onActivityDestroyed();
        }
        super.onDestroy();
    }
}
