/*
 * Sizes the subtitle screen's mask view to the area the video fills whenever the player reports
 * new video dimensions, then makes the mask visible.
 */
package app.translation.screens;

import android.view.View;
import android.view.ViewGroup;

import com.torroro.translation.detail.SubtitleAlignmentActivity;

import logging.AppLog;

import player.PlayerListener;
import player.VideoDimensions;

public final class VideoSizeListener implements PlayerListener {

    public final SubtitleAlignmentActivity activity;

    public VideoSizeListener(SubtitleAlignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVideoSizeChanged(VideoDimensions videoSize) {
        int videoWidth = videoSize.width;
        int videoHeight = videoSize.height;
        AppLog.message("video width = " + videoWidth + " video height = " + videoHeight);
        SubtitleAlignmentActivity activity = this.activity;
        ViewGroup.LayoutParams layoutParams = activity.maskView.getLayoutParams();
        int containerWidth = activity.containerView.getWidth();
        int containerHeight = activity.containerView.getHeight();
        // Fit the video into the container while keeping its aspect ratio
        double scale = Math.min(containerWidth * 1.0F / videoWidth, containerHeight * 1.0F / videoHeight);
        layoutParams.width = (int)(videoWidth * scale);
        layoutParams.height = (int)(videoHeight * scale);
        activity.maskView.setLayoutParams(layoutParams);
        activity.maskView.requestLayout();
        activity.maskView.setVisibility(View.VISIBLE);
        AppLog.message("mask width = " + layoutParams.width + " mask height = " + layoutParams.height);
    }
}
