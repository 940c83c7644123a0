/*
 * On success, marks the task with status 5, saves it to the view model's box, notifies the row
 * through a CallbackDispatcher and queues a toast on the UI. On error, resets the status to 2 and
 * passes the message on.
 */
package app.translation.screens;

import app.camera.ToastRunnable;

import com.torroro.translation.data.VideoTranslatedInfo;

import ui.CallbackDispatcher;
import ui.Globals;
import z5.QueryCallback;

/**
 * The end of an extraction: the task's state is kept and the row's screen is told.
 */
public final class VideoExtractCallback extends QueryCallback {
    public final VideoTranslateHolder holder;
    public final VideoTranslatedInfo info;

    public VideoExtractCallback(VideoTranslateHolder holder, VideoTranslatedInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onSuccess(Object data) {
        info.status = 5;
        holder.activity.viewModel.box.put(info);
        new CallbackDispatcher(4, holder).postSuccess(null);
        Globals.settings.postToUi(new ToastRunnable(6));
    }

    @Override
    public void onError(String msg) {
        // Status 2 is what VideoTranslateHolder.onClick requires, so the row can be tapped again.
        info.status = 2;
        new CallbackDispatcher(4, holder).postError(msg);
    }
}
