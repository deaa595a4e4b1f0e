/*
 * Keeps per-game records in one SQLite table and maps its rows to DBGame objects. insert writes a
 * row and returns a copy that carries the new gid, delete removes a row by that gid, and query
 * reads matching rows back newest first, for example with a status filter such as "status = ?".
 */
package com.melnotec.gamesforgirl.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melnotec.gamesforgirl.model.DBGame;

import java.util.ArrayList;
import java.util.List;

/**
 * Local table of DBGame rows. Status 0 marks a played game, 1 a loved one and 2 a liked one; a name
 * holds at most one row per status, so storing it again replaces the old row.
 */
public class GameDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "games.db";
    private static final String TABLE = "games";

    public GameDBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ON CONFLICT REPLACE deletes the old row with the same (name, status) before it inserts,
        // so the stored game gets a fresh gid. With AUTOINCREMENT that gid is larger than any used
        // before, which puts the new row first among equal dates in query.
        db.execSQL("CREATE TABLE " + TABLE + " (gid INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL,"
                + " date INTEGER NOT NULL, status INTEGER NOT NULL, UNIQUE (name, status) ON CONFLICT REPLACE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the stored row with its new gid.
     */
    public DBGame insert(DBGame game) {
        ContentValues values = new ContentValues();
        values.put("name", game.name);
        values.put("date", game.date);
        values.put("status", game.status);
        // A fresh object is returned, so the caller's DBGame keeps its own gid.
        DBGame stored = new DBGame(game.name, game.date, game.status);
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
        stored.gid = getWritableDatabase().insert(TABLE, null, values);
        return stored;
    }

    public void delete(long gid) {
        getWritableDatabase().delete(TABLE, "gid = ?", new String[]{String.valueOf(gid)});
    }

    public List<DBGame> query(String selection, String[] args) {
        List<DBGame> games = new ArrayList<>();
        // A null selection returns every row. Rows come newest date first and, for equal dates,
        // latest inserted first: (gid 3, date 100), (gid 5, date 100) and (gid 4, date 200) come
        // back as 4, 5, 3. try-with-resources closes the cursor even if a column lookup throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, "date DESC, gid DESC")) {
            while (cursor.moveToNext()) {
                DBGame game = new DBGame(cursor.getString(cursor.getColumnIndexOrThrow("name")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("date")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("status")));
                // gid is set after construction because the DBGame constructor takes only name,
                // date and status.
                game.gid = cursor.getLong(cursor.getColumnIndexOrThrow("gid"));
                games.add(game);
            }
        }
        return games;
    }
}
