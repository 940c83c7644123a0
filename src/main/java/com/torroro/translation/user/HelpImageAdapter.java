/*
 * Shows HelpActivity's help images one per row. Each resource is decoded at bind time, and the row
 * height is set so the image keeps its aspect ratio at the list's full width.
 */
package com.torroro.translation.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class HelpImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final HelpActivity activity;

    public HelpImageAdapter(HelpActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // There is one row per entry in helpImageIds.
        return activity.helpImageIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        // The bitmap is decoded again on every bind and is not cached.
        Bitmap bitmap = BitmapFactory.decodeResource(
                activity.getResources(),
                activity.helpImageIds[position]);
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
        int width = activity.recyclerView.getWidth();
        // Integer math: a list 1080 px wide and a 720 by 1440 bitmap give 1080 × 1440 / 720 = 2160
        // px. A list that has not been laid out yet has width 0, which gives height 0.
        int imageHeight = width * bitmap.getHeight() / bitmap.getWidth();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                imageHeight
        );
        imageHolder.imageView.setLayoutParams(layoutParams);
        imageHolder.imageView.setImageDrawable(drawable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageViewHolder holder = new ImageViewHolder(imageView);
        // The holder's field is filled here, because ImageViewHolder's constructor leaves it
        // unset.
        holder.imageView = imageView;
        return holder;
    }
}
