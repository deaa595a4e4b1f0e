/*
 * Binds a list of Game objects to a data-bound item layout that shows each game's name and icon.
 * Icon and name widths are set once per holder, in the ViewHolder constructor, to a fifth of the
 * screen width rather than on every bind. A tap on a row reports the position and the game to
 * OnStoryClickListener.
 */
package com.melnotec.gamesforgirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melnotec.gamesforgirl.R;
import com.melnotec.gamesforgirl.databinding.ItemUserListBinding;
import com.melnotec.gamesforgirl.interfaces.OnStoryClickListener;
import com.melnotec.gamesforgirl.model.Game;

import java.util.ArrayList;

public class StoriesAdapter extends RecyclerView.Adapter<StoriesAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Game> storyList;
    private OnStoryClickListener storyClickListener;
    private int screenWidth;

    public StoriesAdapter(Context ctx, ArrayList<Game> list, OnStoryClickListener onStoryClickListener, int width) {
        context = ctx;
        storyList = list;
        storyClickListener = onStoryClickListener;
        screenWidth = width;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the item view itself.
        ItemUserListBinding mbinding = DataBindingUtil.inflate(inflater, R.layout.item_user_list, viewGroup, false);
        return new ViewHolder(mbinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.binding.realName.setText(storyList.get(position).getName());
        // thumbnail(0.2f) shows a copy at 20% of the full size first and replaces it when the full
        // image is ready.
        Glide.with(context)
                .load(storyList.get(position).getIcon())
                .thumbnail(0.2f)
                .into(viewHolder.binding.storyIcon);
        viewHolder.binding.RLStoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The game is looked up when the tap happens, so after setStoryList the tap
                // returns the element at that index in the new list.
                storyClickListener.onStoryClick(position,
                        storyList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return storyList == null ? 0 : storyList.size();
    }

    /**
     * Replaces the list without notifying the adapter; the caller must trigger the refresh.
     */
    public void setStoryList(ArrayList<Game> list) {
        storyList = list;
    }

    public ArrayList<Game> getStoryList() {
        return storyList;
    }

    /**
     * Not static so the constructor can read the enclosing adapter's screenWidth.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ItemUserListBinding binding;

        public ViewHolder(ItemUserListBinding mbinding) {
            super(mbinding.getRoot());
            binding = mbinding;

            // Example: a screen width of 1080 gives a 216 by 216 icon and a 216-wide name, so the
            // label lines up under the icon. The sizes are applied only when the parent gives
            // RelativeLayout params.
            ViewGroup.LayoutParams layoutParams = mbinding.storyIcon.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) layoutParams;
                iconParams.height = iconParams.width = screenWidth / 5;
                mbinding.storyIcon.setLayoutParams(iconParams);
            }

            ViewGroup.LayoutParams nameLayoutParams = mbinding.realName.getLayoutParams();
            if (nameLayoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) nameLayoutParams;
                nameParams.width = screenWidth / 5;
                mbinding.realName.setLayoutParams(nameParams);
            }

        }
    }
}
