/*
 * Shows a list of Game icons, each loaded through Glide and clickable, reporting the game and its
 * position to OnGameClickListener. When the adapter is created with resizing on, each holder's
 * icon is made a square one fifth of the screen width once, at holder creation; otherwise the
 * layout's own size is kept.
 */
package com.melnotec.gamesforgirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melnotec.gamesforgirl.R;
import com.melnotec.gamesforgirl.interfaces.OnGameClickListener;
import com.melnotec.gamesforgirl.model.Game;

import java.util.ArrayList;

public class SuggestedGamesAdapter extends RecyclerView.Adapter<SuggestedGamesAdapter.ViewHolder> {

    private final Context mContext;
    private ArrayList<Game> mSuggestedGames;
    private final OnGameClickListener mOnGameClickListener;
    private final int SCREEN_WIDTH;
    /**
     * Read only in the ViewHolder constructor, so it affects holders created later, not those
     * already built.
     */
    private boolean mIsResizing;

    public SuggestedGamesAdapter(Context context, ArrayList<Game> list, OnGameClickListener onGameClickListener, int width, boolean isResizing) {
        mContext = context;
        mSuggestedGames = list;
        mOnGameClickListener = onGameClickListener;
        mIsResizing = isResizing;
        SCREEN_WIDTH = width;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        ImageView suggestedIconIV;
        public ViewHolder(View view) {
            super(view);

            suggestedIconIV = view.findViewById(R.id.suggestedIconIV);

            // Example: a width of 720 gives a 144 by 144 icon; nothing changes unless the icon's
            // params are FrameLayout params.
            if (mIsResizing) {
                ViewGroup.LayoutParams layoutParams = suggestedIconIV.getLayoutParams();
                if (!(layoutParams instanceof FrameLayout.LayoutParams)) return;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                params.height = params.width = SCREEN_WIDTH / 5;
                suggestedIconIV.setLayoutParams(params);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the parent's context rather than mContext; attachToRoot is false because
        // RecyclerView adds the view itself.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new ViewHolder(inflater.inflate(R.layout.suggested_game_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        String image = mSuggestedGames.get(position).getIcon();
        // Loads a 20% size thumbnail first, then the full icon, into the same view.
        Glide.with(mContext)
                .load(image)
                .thumbnail(0.2f)
                .into(viewHolder.suggestedIconIV);

        viewHolder.suggestedIconIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The game is fetched at tap time using the position from bind time, so a replaced
                // list yields the element at that index in the new list.
                mOnGameClickListener.onGameClick(mSuggestedGames.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSuggestedGames == null ? 0 : mSuggestedGames.size();
    }

    /**
     * Swaps the list reference without notifying the adapter; the caller must request the refresh.
     */
    public void setGameList(ArrayList<Game> list) {
        mSuggestedGames  = list;
    }

    public ArrayList<Game> getSuggestedGames() {
        return mSuggestedGames;
    }
}
