/*
 * Finishes a video-list refresh by redrawing the list and stopping the refresh spinner, unless the
 * activity is already destroyed.
 */
package screens;

import com.torroro.translation.detail.VideoTranslateActivity;

/**
 * Ends a pull-to-refresh of the video list.
 */
public final class RefreshDoneCallback implements Runnable {
    public final VideoTranslateActivity activity;
    public final int kind;

    public RefreshDoneCallback(VideoTranslateActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // This check keeps a late post from touching the views of a destroyed screen.
        if (activity.isDestroyed()) {
            return;
        }
        activity.adapter.notifyDataSetChanged();
        activity.refreshLayout.setRefreshing(false);
    }
}
