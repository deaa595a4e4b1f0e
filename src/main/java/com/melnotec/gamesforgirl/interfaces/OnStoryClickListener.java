/*
 * Declares one callback that receives an integer position, then a Game.
 */
package com.melnotec.gamesforgirl.interfaces;

import com.melnotec.gamesforgirl.model.Game;

public interface OnStoryClickListener {
    void onStoryClick(int position, Game game);
}
