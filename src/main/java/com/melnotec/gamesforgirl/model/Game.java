/*
 * Immutable value for one portal game: id, name, icon and page URLs, mode code and players count,
 * set once in the constructor and read through getters. It moves between screens by parcelling,
 * where writeToParcel and the Parcel constructor must handle the six fields in the same order.
 */
package com.melnotec.gamesforgirl.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One game of the portal. mode holds a GameMode code; bundles carry games as Parcelables.
 */
public class Game implements Parcelable {

    private final String mId;
    private final String mName;
    private final String mIcon;
    private final String mUrl;
    private final int mMode;
    private final int mPlayersCount;

    public Game(String id, String name, String icon, String url, int mode, int playersCount) {
        mId = id;
        mName = name;
        mIcon = icon;
        mUrl = url;
        mMode = mode;
        mPlayersCount = playersCount;
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings (id, name, icon, url), then
     * mode and players count. Changing one side alone would shift every later field.
     */
    protected Game(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt());
    }

    /**
     * Android looks this field up by name when a Bundle or Intent unparcels a Game, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getMode() {
        return mMode;
    }

    public int getPlayersCount() {
        return mPlayersCount;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mIcon);
        dest.writeString(mUrl);
        dest.writeInt(mMode);
        dest.writeInt(mPlayersCount);
    }
}
