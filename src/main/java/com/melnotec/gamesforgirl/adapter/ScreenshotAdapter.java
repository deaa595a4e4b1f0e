/*
 * Shows a list of screenshot strings, one ImageView per item, with a single view type. Each string
 * is handed to Glide as the image source when its row is bound.
 */
package com.melnotec.gamesforgirl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melnotec.gamesforgirl.R;

import java.util.ArrayList;

public class ScreenshotAdapter extends RecyclerView.Adapter {

    private ArrayList<String> mScreenshotList;
    private Context mContext;

    public ScreenshotAdapter(Context ctx, ArrayList<String> list) {
        mContext = ctx;
        mScreenshotList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScreenshotViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.app_screenshot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // No placeholder or error drawable is given, so a failed load leaves the view without that
        // screenshot.
        Glide.with(mContext)
                .load(mScreenshotList.get(position))
                .into(((ScreenshotViewHolder) holder).screenshot);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return mScreenshotList != null ? mScreenshotList.size() : 0;
    }

    public static class ScreenshotViewHolder extends RecyclerView.ViewHolder {
        ImageView screenshot;
        public ScreenshotViewHolder(View itemView) {
            super(itemView);
            screenshot = itemView.findViewById(R.id.screenshot);
        }
    }
}
