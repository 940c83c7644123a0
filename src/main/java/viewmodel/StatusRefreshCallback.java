/*
 * Callback for a video task status query. On success it puts the tasks into the view model's box
 * and runs done. On error it runs done and then may show the message as a short toast.
 */
package viewmodel;

import android.widget.Toast;

import com.torroro.translation.data.VideoTranslatedInfo;

import java.util.ArrayList;

import screens.RefreshDoneCallback;
import z5.QueryCallback;

/**
 * The refreshed status of queued video tasks: it is kept in the store and the list redrawn.
 */
public final class StatusRefreshCallback extends QueryCallback {
    public final VideoTranslateViewModel viewModel;
    public final ArrayList<VideoTranslatedInfo> tasks;
    public final RefreshDoneCallback done;
    public final int kind;

    public StatusRefreshCallback(VideoTranslateViewModel viewModel, ArrayList<VideoTranslatedInfo> tasks, RefreshDoneCallback done, int kind) {
        this.viewModel = viewModel;
        this.tasks = tasks;
        this.done = done;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data) {
        // Stores the tasks list given at construction in one call; the data argument is not read.
        viewModel.box.put(tasks);
        done.run();
    }

    @Override
    public void onError(String msg) {
        done.run();
        // done runs first, so the refresh ends whether or not a toast follows. A null or empty
        // message, or a destroyed activity, gives no toast.
        if (msg != null && !msg.isEmpty() && !done.activity.isDestroyed()) {
            Toast.makeText(done.activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
