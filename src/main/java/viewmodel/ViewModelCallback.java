/*
 * Callback for creating a video task. On success it puts the given info first in the view model's
 * items and in its box, then passes that info to the screen callback. On error it passes the
 * message straight through.
 */
package viewmodel;

import app.translation.ThreadSafeCallback;
import app.translation.screens.VideoTranslateCallback;

import com.torroro.translation.data.VideoTranslatedInfo;

/**
 * A created video task: it goes to the top of the list and into the store.
 */
public final class ViewModelCallback extends ThreadSafeCallback {
    public final VideoViewModel viewModel;
    public final VideoTranslatedInfo info;
    public final VideoTranslateCallback callback;
    public final int kind;

    public ViewModelCallback(VideoViewModel viewModel, VideoTranslatedInfo info, VideoTranslateCallback callback, int kind) {
        this.viewModel = viewModel;
        this.info = info;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data) {
        // info is the record given at construction, and the reply data is not read; the list is
        // updated before the box, and the screen is told last.
        viewModel.items.add(0, info);
        viewModel.box.put(info);
        callback.onSuccess(info);
    }

    @Override
    public void onError(String msg) {
        callback.onError(msg);
    }
}
