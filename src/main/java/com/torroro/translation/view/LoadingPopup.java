/*
 * Shows a 50dp rounded loading spinner in a PopupWindow and dims the host activity while it is
 * visible. showAtLocation starts the indeterminate bar and sets the window alpha to 0.6, and
 * dismiss sets it back to 1.
 */
package com.torroro.translation.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.torroro.translation.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import androidx.core.content.ContextCompat;

public final class LoadingPopup extends PopupWindow {
	/** The loading bar. */
	public final CircularProgressBar progressBar;

	public final Activity activity;

	/**
	 * Initialize the loading popup with progress bar.
	 */
	public LoadingPopup(Context context) {
		super(context);

		// The context must be an Activity, because the window attributes are changed through it.
		// Any other context fails this cast.
		activity =(Activity) context;

		@SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.window_loading, null,false);

		setContentView(contentView);

		progressBar = contentView.findViewById(R.id.circularProgressBar);

		setWidth((int) com.bumptech.glide.ScreenUtils.dpToPx(50.0F));

		setHeight((int) com.bumptech.glide.ScreenUtils.dpToPx(50.0F));

		setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.shape_round_translucent));

		setTouchable(true);

		// Not focusable, so the activity keeps input focus while the spinner shows.
		setFocusable(false);

		setOutsideTouchable(true);

		setInputMethodMode(INPUT_METHOD_NOT_NEEDED);

	}

	/**
	 * Initialize window and start loading
	 */

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);

		//开始加载
		progressBar.setIndeterminateMode(true);

		// Lowering the alpha of the activity window dims everything behind the popup. dismiss
		// restores it to 1.
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.6f;
		activity.getWindow().setAttributes(lp);
	}

	@Override
	public void dismiss() {
		super.dismiss();

		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	}
}
