package com.melnotec.gamesforgirl.db;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melnotec.gamesforgirl.model.DBGame;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the local database work on one background thread, in call order, and posts each result to
 * a new LiveData.
 */
public class DBViewModel extends ViewModel {

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private GameDBHelper mHelper;

    private GameDBHelper helper(Context context) {
        if (mHelper == null) {
            mHelper = new GameDBHelper(context.getApplicationContext());
        }
        return mHelper;
    }

    /**
     * Played games (status 0), newest first.
     */
    public LiveData<List<DBGame>> getAllRecent(Context context) {
        return query(context, "status = ?", new String[]{"0"});
    }

    public LiveData<List<DBGame>> getAllDBGame(Context context) {
        return query(context, null, null);
    }

    /**
     * Holds the stored row for this name and status, or null when there is none.
     */
    public LiveData<DBGame> getCurrentStatus(Context context, String name, int status) {
        GameDBHelper helper = helper(context);
        MutableLiveData<DBGame> result = new MutableLiveData<>();
        mExecutor.execute(() -> {
            List<DBGame> games = helper.query("name = ? AND status = ?", new String[]{name, String.valueOf(status)});
            result.postValue(games.isEmpty() ? null : games.get(0));
        });
        return result;
    }

    public LiveData<DBGame> makeStatus(Context context, DBGame game) {
        GameDBHelper helper = helper(context);
        MutableLiveData<DBGame> result = new MutableLiveData<>();
        mExecutor.execute(() -> result.postValue(helper.insert(game)));
        return result;
    }

    /**
     * Only follows a getCurrentStatus or makeStatus call, which opened the database.
     */
    public void unmakeStatus(long gid) {
        GameDBHelper helper = mHelper;
        mExecutor.execute(() -> helper.delete(gid));
    }

    private LiveData<List<DBGame>> query(Context context, String selection, String[] args) {
        GameDBHelper helper = helper(context);
        MutableLiveData<List<DBGame>> result = new MutableLiveData<>();
        mExecutor.execute(() -> result.postValue(helper.query(selection, args)));
        return result;
    }

    @Override
    protected void onCleared() {
        GameDBHelper helper = mHelper;
        if (helper != null) {
            mExecutor.execute(helper::close);
        }
        mExecutor.shutdown();
    }
}
