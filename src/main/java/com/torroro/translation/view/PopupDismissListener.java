/*
 * Completes a SharePopup's close once its slide-out animation ends or is cancelled, by calling
 * dismissSuper. Start and repeat events are ignored.
 */
package com.torroro.translation.view;

import android.animation.Animator;

/**
 * 动画dismiss 回调
 */
public final class PopupDismissListener implements Animator.AnimatorListener {
	public final SharePopup popup;

	public PopupDismissListener(SharePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		popup.dismissSuper();
	}


	@Override
	public void onAnimationCancel(Animator animator) {
		// A cancelled animation closes the window too, so the window does not stay open.
		popup.dismissSuper();
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}
}
