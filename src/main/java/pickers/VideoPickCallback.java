/*
 * Handles the video chosen in a picker. It reads the file's display name and byte size from the
 * content resolver, falling back to the uri's last path segment and the asset descriptor's length.
 * It then fills a new task record and hands the uri, size and record to the activity, before
 * loading the video into the player and switching the view.
 */
package pickers;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.format.DateFormat;

import androidx.activity.result.ActivityResultCallback;
import androidx.media3.common.MediaItem;

import com.torroro.translation.data.VideoTranslatedInfo;
import com.torroro.translation.detail.VideoTranslateActivity;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import logging.AppLog;

/**
 * Takes the picked video: its name and size, a new task record for it, and the preview.
 */
public final class VideoPickCallback implements ActivityResultCallback<Uri> {
    public final int kind;
    public final VideoTranslateActivity activity;

    public VideoPickCallback(int kind, VideoTranslateActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        // A null uri means nothing was picked, and the activity is left unchanged.
        if (uri == null) {
            return;
        }
        VideoTranslateActivity activity = this.activity;
        ContentResolver resolver = activity.getContentResolver();
        String name = null;
        long size = -1;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            // A null or empty cursor leaves name null and size -1; try-with-resources skips
            // closing a null cursor.
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                // getColumnIndex returns -1 when the provider lacks the column, so each value is
                // read only if it is present.
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
                if (sizeIndex >= 0) {
                    size = cursor.getLong(sizeIndex);
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // -1 marks a size the query did not give; an I/O failure or a null descriptor sets it to 0
        // instead.
        if (size < 0) {
            try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r")) {
                size = fd == null ? 0 : fd.getLength();
            } catch (IOException e) {
                AppLog.log(e.toString());
                size = 0;
            }
        }
        VideoTranslatedInfo info = new VideoTranslatedInfo();
        info.name = name;
        // Divides the bytes by 1,048,576 and keeps two decimals, so 5,242,880 bytes gives "5.00M";
        // the fixed locale keeps the decimal separator a dot.
        info.size = String.format(Locale.CHINA, "%.2fM", size / 1024.0F / 1024.0F);
        info.uriString = uri.toString();
        info.date = DateFormat.format("yyyy-MM-dd HH:mm", new Date()).toString();
        activity.videoUri = uri;
        activity.videoSize = size;
        activity.selectedVideo = info;
        activity.player.setMediaItem(MediaItem.fromUri(uri));
        activity.player.prepare();
        activity.switchView(true);
    }
}
