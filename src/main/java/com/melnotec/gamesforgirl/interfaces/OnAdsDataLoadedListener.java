/*
 * Declares a single argument-free callback for implementers to be notified through.
 */
package com.melnotec.gamesforgirl.interfaces;

public interface OnAdsDataLoadedListener {

    void onDataLoaded();
}
