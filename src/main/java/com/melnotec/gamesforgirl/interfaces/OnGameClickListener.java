/*
 * Declares one callback that receives a Game and its integer position.
 */
package com.melnotec.gamesforgirl.interfaces;

import com.melnotec.gamesforgirl.model.Game;

public interface OnGameClickListener {

    void onGameClick(Game game, int position);
}
