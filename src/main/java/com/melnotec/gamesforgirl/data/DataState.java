package com.melnotec.gamesforgirl.data;

/**
 * Load status published by GamesRepository; LOADING is set when a fetch starts and READY after a
 * snapshot arrives.
 */
public enum DataState {LOADING, READY, ERROR}
