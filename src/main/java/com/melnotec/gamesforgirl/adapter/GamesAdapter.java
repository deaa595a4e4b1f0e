/*
 * Feeds a RecyclerView from one mixed list holding Game objects and NativeAd objects.
 * getItemViewType picks the view type from each element's runtime class, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder dispatches to the binder for that type. Game
 * cells are sized in their holder constructor to a four-across grid derived from the screen width,
 * and ad cells host the view each NativeAd already owns. Taps on a game are forwarded to
 * OnGameClickListener with the game and its position.
 */
package com.melnotec.gamesforgirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melnotec.gamesforgirl.R;
import com.melnotec.gamesforgirl.interfaces.OnGameClickListener;
import com.melnotec.gamesforgirl.model.Game;
import com.melnotec.gamesforgirl.model.NativeAd;

import java.util.ArrayList;

public class GamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any view type other than these two makes onCreateViewHolder throw IllegalStateException.
     */
    public static final int AD_VIEW_TYPE = -1;
    public static final int GAME_VIEW_TYPE = 0;
    private static final String TAG = "WallpapersAdapter";
    private final Context mContext;
    /**
     * Every element that is not a NativeAd is cast to Game when bound, so any other type in the
     * list throws ClassCastException.
     */
    private ArrayList<Object> mAllGamesList;
    private final OnGameClickListener mOnGameClickListener;
    private int mScreenWidth;

    public GamesAdapter(Context context, ArrayList<Object> list, OnGameClickListener onGameClickListener, int screenWidth) {
        mContext = context;
        mAllGamesList = list;
        mOnGameClickListener = onGameClickListener;
        mScreenWidth = screenWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        switch (viewType) {
            case GAME_VIEW_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.game_item, parent, false);
                viewHolder = new WallpaperViewHolder(view);
                break;
            case AD_VIEW_TYPE:
                view = LayoutInflater.from(mContext).inflate(R.layout.native_ad_item, parent, false);
                viewHolder = new AdViewHolder(view);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        if (mAllGamesList.get(position) instanceof NativeAd) return AD_VIEW_TYPE;
        return GAME_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case GAME_VIEW_TYPE:
                bindWallpaperViewHolder((WallpaperViewHolder) holder, position);
                break;
            case AD_VIEW_TYPE:
                bindAdViewHolder((AdViewHolder) holder, position);
                break;
        }
    }

    /**
     * A View can have only one parent, and the ad's view may still sit in a recycled holder's
     * frame, so it is detached first; without that, addView would throw IllegalStateException. The
     * frame is then cleared of whatever ad it showed before.
     */
    private void bindAdViewHolder(@NonNull AdViewHolder holder, int position) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        NativeAd ad = (NativeAd) mAllGamesList.get(position);
        View view = ad.getAdView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        holder.adFrame.removeAllViews();
        holder.adFrame.addView(ad.getAdView(), layoutParams);
    }

    private void bindWallpaperViewHolder(@NonNull GamesAdapter.WallpaperViewHolder holder, int position) {
        // Resetting to the default icon first stops a recycled cell from showing the previous
        // game's icon while Glide loads the new one.
        holder.iconIV.setImageResource(R.drawable.default_icon);
        Game game = (Game) mAllGamesList.get(position);
        holder.gameCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, not re-read when the tap happens.
                mOnGameClickListener.onGameClick(game, position);
            }
        });

        // If loading fails, Glide shows the same default icon that was set above.
        Glide.with(mContext)
                .load(game.getIcon())
                .error(R.drawable.default_icon)
                .into(holder.iconIV);
    }

    @Override
    public int getItemCount() {
        return mAllGamesList != null ? mAllGamesList.size() : 0;
    }

    /**
     * Only swaps the list reference; no notify method is called, so the caller must notify the
     * adapter itself.
     */
    public void setWallpapers(ArrayList<Object> list) {
        this.mAllGamesList = list;
    }

    private class WallpaperViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconIV;
        public CardView gameCard;

        public WallpaperViewHolder(View view) {
            super(view);

            iconIV = view.findViewById(R.id.iconIV);
            gameCard = view.findViewById(R.id.wallpaperCard);
            // Resizing happens only when the inflated params are GridLayoutManager params.
            // Example: a screen width of 1080 gives singleWidth 270, margin (int)10.8 = 10, and a
            // square of 270 - 20 = 250; each cell plus its two margins is 270, so four fill the
            // width.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (!(layoutParams instanceof GridLayoutManager.LayoutParams)) return;
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) layoutParams;
            int singleWidth = mScreenWidth / 4;
            int margin = (int) (singleWidth * 0.04);
            params.height = params.width = singleWidth - 2 * margin;
            params.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(params);
        }
    }

    private static class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adFrame;
        public AdViewHolder(View itemView) {
            super(itemView);
            adFrame = itemView.findViewById(R.id.adFrame);
        }
    }
}
