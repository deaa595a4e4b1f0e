/*
 * Plain data holder for a name, a long date and an int status, plus a gid.
 */
package com.melnotec.gamesforgirl.model;

public class DBGame {

    public long gid;
    public String name;
    public long date;

    public int status;

    /**
     * The constructor does not take gid, so it stays 0 until assigned directly.
     */
    public DBGame(String name, long date, int status) {
        this.name = name;
        this.date = date;
        this.status = status;
    }
}
