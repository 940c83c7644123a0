package com.torroro.translation.user;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.l1_2;

public final class ImageViewHolder extends l1_2 {
    /**
     * This is set by HelpImageAdapter.onCreateViewHolder after construction and is null until
     * then.
     */
    public ImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
