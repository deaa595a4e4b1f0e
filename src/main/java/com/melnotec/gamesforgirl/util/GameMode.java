/*
 * Integer orientation constants: portrait is 0 and landscape is 1.
 */
package com.melnotec.gamesforgirl.util;

public class GameMode {

    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;

}
