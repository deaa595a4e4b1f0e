/*
 * Reads game lists from Firebase Realtime Database and publishes them through three LiveData
 * fields that callers get from the getters and observe. The lists and the state stay unset until
 * doFetching runs; it sets LOADING and registers one persistent listener on data/all_games and one
 * on data/hot_games/games. Each listener turns its snapshot into Game objects with its own parser.
 * Both listeners write to the shared mState, so the latest callback decides the state. The
 * increment methods write server-side +1 counters under data/all_games/<id>/analytics, and the
 * all_games listener then receives those writes as fresh snapshots.
 */
package com.melnotec.gamesforgirl.data;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.melnotec.gamesforgirl.model.Game;
import com.melnotec.gamesforgirl.util.GameMode;

import java.util.ArrayList;
import java.util.Random;

public class GamesRepository {
    private static final String TAG = "DataFetcher";
    private final FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
    /**
     * Null until the first all_games snapshot arrives, and set back to null if that read is
     * cancelled.
     */
    private final MutableLiveData<ArrayList<Game>> mAllGamesLD = new MutableLiveData<>();
    /**
     * Shared by both listeners in doFetching; it holds null until doFetching runs.
     */
    private final MutableLiveData<DataState> mState = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<Game>> mHotGamesLD = new MutableLiveData<>();
    private Context mContext;


    public GamesRepository(Context context) {
        this.mContext = context;
    }

    public MutableLiveData<ArrayList<Game>> getAllGamesLD() {
        return mAllGamesLD;
    }

    public MutableLiveData<ArrayList<Game>> getHotGamesLD() {
        return mHotGamesLD;
    }

    public MutableLiveData<DataState> getDataState() {
        return mState;
    }


    /**
     * Publishes the current list again unchanged, which makes LiveData deliver it once more to
     * every active observer; the list itself is not reordered here. Nothing happens before the
     * first snapshot, while the value is still null.
     */
    public void sortData() {
        ArrayList<Game> allGames = mAllGamesLD.getValue();
        if (allGames != null)
            mAllGamesLD.setValue(allGames);
    }

    /**
     * ServerValue.increment makes the database add 1 on the server, so taps arriving together from
     * several devices each count. The id must be the game's key under data/all_games, which is the
     * id parseAllGamesData reads from each child's key.
     */
    public void incrementGameLikes(String id) {
        Log.d(TAG, "incrementGameLikes: 00000000000000000000000000 the kes is : " + id);
        mDatabase.getReference().child("data").child("all_games")
                .child(id).child("analytics").child("likes").setValue(ServerValue.increment(1L));
    }

    /**
     * The same server-side +1 as incrementGameLikes, applied to the loves counter.
     */
    public void incrementGameLoves(String id) {
        mDatabase.getReference().child("data").child("all_games")
                .child(id).child("analytics").child("loves").setValue(ServerValue.increment(1L));
    }

    /**
     * The same server-side +1 as incrementGameLikes, applied to the players counter.
     */
    public void incrementGamePlayers(String id) {
        mDatabase.getReference().child("data").child("all_games")
                .child(id).child("analytics").child("players").setValue(ServerValue.increment(1L));
    }


    /**
     * These listeners stay registered. Firebase calls them on the main thread with the current
     * data and again on every change, so setValue is used rather than postValue. READY is set by
     * whichever listener answers first; a cancelled read empties its own list and sets ERROR.
     */
    public void doFetching() {
        // setValue requires the main thread, so this method must be called there. For the same
        // reason neither listener can fire before the method returns, so LOADING always comes
        // first.
        mState.setValue(DataState.LOADING);
        DatabaseReference databaseReference = mDatabase.getReference();

        databaseReference
                .child("data")
                .child("all_games")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        ArrayList<Game> games = parseAllGamesData(snapshot);
                        // The list is published before READY, so an observer reacting to READY can
                        // already read it.
                        mAllGamesLD.setValue(games);
                        mState.setValue(DataState.READY);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // Observers get null here rather than an empty list; the parsers never
                        // return null, so null means the read failed or has not loaded yet.
                        mAllGamesLD.setValue(null);
                        mState.setValue(DataState.ERROR);
                    }
                });

        databaseReference
                .child("data")
                .child("hot_games")
                .child("games")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        ArrayList<Game> games = parseHotGamesData(snapshot);
                        mHotGamesLD.setValue(games);
                        // A hot_games snapshot also sets READY, even if the all_games read set
                        // ERROR earlier.
                        mState.setValue(DataState.READY);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        mHotGamesLD.setValue(null);
                        mState.setValue(DataState.ERROR);
                    }
                });
    }

    private ArrayList<Game> parseAllGamesData(DataSnapshot snapshot) {
        ArrayList<Game> games = new ArrayList<>();
        // Each child of data/all_games is one game, and its key serves as the game id.
        for (DataSnapshot gameSnapshot : snapshot.getChildren()) {
            String id = gameSnapshot.getKey();
            String url = gameSnapshot.child("url").getValue(String.class);
            String icon = null;
            String name = gameSnapshot.child("name").getValue(String.class);
            Boolean isLand = gameSnapshot.child("is_landscape").getValue(Boolean.class);
            Integer playerCount = gameSnapshot.child("analytics").child("players").getValue(Integer.class);
            Log.d(TAG, "parseHotGamesData: &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& count " + playerCount);
            // Example: a stored count of 4200 fails the > 5000 test, so a random value from 10000
            // to 29999 is used instead; a stored 7000 is kept as is.
            int playersCount = playerCount != null && playerCount > 5000 ? playerCount : randomInt(10000, 30000);

            // the last icon wins
            for (DataSnapshot iconSnapshot : gameSnapshot.child("icons").getChildren()) {
                icon = iconSnapshot.getValue(String.class);
            }

            // Entries missing any of id, url, icon or name are dropped without notice, while
            // is_landscape and the player count may be absent.
            if (id != null && url != null && icon != null && name != null) {
                games.add(new Game(id, name, icon, url, getGameMode(isLand), playersCount));
            }
        }
        return games;
    }


    private ArrayList<Game> parseHotGamesData(DataSnapshot snapshot) {
        ArrayList<Game> games = new ArrayList<>();
        for (DataSnapshot gameSnapshot : snapshot.getChildren()) {
            // Unlike all_games, each hot entry keeps its id in an id field and its display data
            // under content, while analytics sits beside content.
            String id = gameSnapshot.child("id").getValue(String.class);
            DataSnapshot contentSnapshot = gameSnapshot.child("content");
            String url = contentSnapshot.child("url").getValue(String.class);
            String icon = null;

            String name = contentSnapshot.child("name").getValue(String.class);
            Boolean isLand = contentSnapshot.child("is_landscape").getValue(Boolean.class);
            Integer playerCount = gameSnapshot.child("analytics").child("players").getValue(Integer.class);
            Log.d(TAG, "parseHotGamesData: &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& count " + playerCount);
            // The threshold and range are higher here: a stored 12000 passes the > 10000 test and
            // is kept, while 9000 becomes a random value from 30000 to 49999.
            int playersCount = playerCount != null && playerCount > 10000 ? playerCount : randomInt(30000, 50000);

            // As in parseAllGamesData, each icon overwrites the one before, so only the last child
            // under content/icons is used.
            for (DataSnapshot iconSnapshot : contentSnapshot.child("icons").getChildren()) {
                icon = iconSnapshot.getValue(String.class);
            }

            if (id != null && url != null && icon != null && name != null) {
                games.add(new Game(id, name, icon, url, getGameMode(isLand), playersCount));
            }
        }
        return games;
    }

    private int randomInt(int min, int max) {
        // Returns a value in [min, max), since nextInt(max - min) yields 0 through max - min - 1.
        // max must exceed min, or nextInt throws IllegalArgumentException.
        return new Random().nextInt(max - min) + min;
    }

    // 1 = landscape, 0 = portrait
    private int getGameMode(Boolean isLand) {
        // A missing is_landscape value counts as portrait.
        return isLand != null && isLand ? GameMode.LANDSCAPE : GameMode.PORTRAIT;
    }


}
