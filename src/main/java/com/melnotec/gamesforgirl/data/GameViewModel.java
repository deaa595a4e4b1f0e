/*
 * Thin lifecycle-scoped wrapper around one GamesRepository, built with the Application as its
 * context. The getters hand out the repository's own LiveData objects, so observers receive
 * whatever doFetching later publishes. The fetch, sort and increment methods forward straight to
 * the repository.
 */
package com.melnotec.gamesforgirl.data;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.melnotec.gamesforgirl.model.Game;

import java.util.ArrayList;

public class GameViewModel extends AndroidViewModel {

    private static final String TAG = "HomeViewModel";
    private final GamesRepository mGamesRepository;

    public GameViewModel(@NonNull Application application) {
        super(application);
        this.mGamesRepository = new GamesRepository(application);
    }

    public MutableLiveData<ArrayList<Game>> getAllGames() {
        return mGamesRepository.getAllGamesLD();
    }

    public MutableLiveData<ArrayList<Game>> getHotGames() {
        return mGamesRepository.getHotGamesLD();
    }

    public MutableLiveData<DataState> getState() {
        return mGamesRepository.getDataState();
    }


    public void fetchWallpapers() {
        mGamesRepository.doFetching();
    }

    public void sortWallpapers() {
        mGamesRepository.sortData();
    }

    /**
     * Only game.getId() is passed on, and the repository uses it as the child key under
     * data/all_games; game must be non-null because getId is called on it.
     */
    public void incrementGameLikes(Game game) {
        mGamesRepository.incrementGameLikes(game.getId());
    }

    public void incrementGameLoves(Game game) {
        mGamesRepository.incrementGameLoves(game.getId());
    }
    public void incrementGamePlayers(Game game) {
        mGamesRepository.incrementGamePlayers(game.getId());
    }

}
