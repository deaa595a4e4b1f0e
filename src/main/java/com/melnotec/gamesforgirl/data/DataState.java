package com.melnotec.gamesforgirl.data;

/**
 * Load status published by GamesRepository; LOADING is set when a fetch starts, READY after a
 * snapshot arrives and ERROR when a read is cancelled.
 */
public enum DataState {LOADING, READY, ERROR}
