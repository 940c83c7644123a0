package app.translation.screens;

import android.view.View;

import com.torroro.translation.detail.VideoTranslateActivity;

public final class VideoViewHolder extends VideoTranslateHolder {

    public VideoViewHolder(VideoTranslateActivity activity, View view, int viewType) {
        super(activity, view, viewType);
    }
}
