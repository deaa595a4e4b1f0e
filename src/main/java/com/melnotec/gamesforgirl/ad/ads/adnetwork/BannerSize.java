package com.melnotec.gamesforgirl.ad.ads.adnetwork;

/**
 * Banner formats the network wrappers can place into a frame.
 */
public enum BannerSize {
    BANNER,
    RECTANGLE
}
