/*
 * Builds one row of a language list: the row is a TextView filling the parent's width, 40dp high
 * with a 40dp left margin and vertically centred text, and only rows of type 1 get a click
 * listener.
 */
package com.torroro.translation.view;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.playback.controls.ItemClickListener;

public final class LanguageItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView labelView;
    public final LanguagePickView pickView;

	/**
	 * 设置样式和点击事件
	 */
	public LanguageItemViewHolder(LanguagePickView pickView, TextView view, int type) {
		super(view);
        this.pickView = pickView;
        labelView = view;
		view.setTextSize(18);
		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) com.bumptech.glide.ScreenUtils.dpToPx(40.0F));
		layoutParams.leftMargin = (int) com.bumptech.glide.ScreenUtils.dpToPx(40.0F);
		view.setLayoutParams(layoutParams);
		view.setGravity(Gravity.CENTER_VERTICAL);

		// Rows of other types stay unclickable. The listener is given this holder, so it can reach
		// pickView and labelView.
		if (type == 1) {
			view.setOnClickListener(new ItemClickListener(5, this));
		}
	}

}
