/*
 * On success, refreshes the task list and hides the loading view. On error, hides it and shows a
 * toast. Both do nothing once the activity is destroyed.
 */
package app.translation.screens;

import android.widget.Toast;

import app.translation.TaskCallback;

import com.torroro.translation.detail.VideoTranslateActivity;

/**
 * The end of a video upload on the video screen.
 */
public final class VideoTranslateCallback implements TaskCallback {
    public final VideoTranslateActivity activity;
    public final int kind;

    public VideoTranslateCallback(VideoTranslateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data) {
        // Returning here keeps a late upload result from touching the views of a destroyed
        // activity.
        if (activity.isDestroyed()) {
            return;
        }
        activity.adapter.notifyDataSetChanged();
        activity.dismissLoading();
    }

    @Override
    public void onError(String msg) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.dismissLoading();
        // A null or empty message falls back to a fixed built-in text, so the toast is never
        // blank.
        if (msg == null || msg.isEmpty()) {
            msg = "接口请求失败，请重试";
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
