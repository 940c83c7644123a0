/*
 * Binds one row's text and image views from the layout and listens for taps on the whole row. A
 * tap acts only when info is set and its status is 2. The status then moves to 4, the list is
 * redrawn and the loading popup is shown over the window. Finally a VideoDownloadTask runs through
 * MainThread.execute, with a VideoExtractCallback that records the outcome.
 */
package app.translation.screens;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.translation.VideoDownloadTask;

import com.torroro.translation.R;
import com.torroro.translation.data.VideoTranslatedInfo;
import com.torroro.translation.detail.VideoTranslateActivity;

import core.MainThread;

/**
 * A row of the video task list. Tapping a translated task extracts it: the subtitles are burnt
 * into the video and the result is saved to the gallery.
 */
public final class VideoTranslateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final VideoTranslateActivity activity;
    public final int viewType;
    /**
     * Mutable and null until assigned; onClick reads it on each tap.
     */
    public VideoTranslatedInfo info;
    public final TextView translationText;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView sizeText;
    public final TextView messageText;
    public final ImageView thumbnailView;

    public VideoTranslateHolder(VideoTranslateActivity activity, View view, int viewType) {
        super(view);
        this.activity = activity;
        this.viewType = viewType;
        translationText = view.findViewById(R.id.video_translate_item_language);
        nameText = view.findViewById(R.id.video_translate_item_name);
        dateText = view.findViewById(R.id.video_translate_item_date);
        sizeText = view.findViewById(R.id.video_translate_item_size);
        messageText = view.findViewById(R.id.video_translate_item_message);
        thumbnailView = view.findViewById(R.id.video_translate_item_thumbnail);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VideoTranslatedInfo info = this.info;
        // While an extraction runs the status is 4, so this check stops a second tap from starting
        // another one.
        if (info == null || info.status != 2) {
            return;
        }
        // Set before the redraw on the next line, so the redrawn row reflects the new status.
        info.status = 4;
        activity.adapter.notifyDataSetChanged();
        activity.loadingPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The callback later sets status 5 on success or back to 2 on error.
        MainThread.execute(new VideoDownloadTask(activity.viewModel.client, info, new VideoExtractCallback(this, info)));
    }
}
