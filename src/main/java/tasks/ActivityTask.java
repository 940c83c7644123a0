/*
 * Runs the copy against the activity's current document record, storing the source uri on that
 * record only after the bytes have been written.
 */
package tasks;

import android.net.Uri;

import com.torroro.translation.data.DocumentTranslatedInfo;
import com.torroro.translation.detail.DocumentTranslateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import logging.AppLog;
import utils.FileUtils;

/**
 * Kind 10: copies the picked document into the temp directory as "doc_temp_" plus its name, the
 * file the upload sends.
 */
public final class ActivityTask implements Runnable {

    public final DocumentTranslateActivity activity;
    public final int kind;
    public final Uri uri;

    public ActivityTask(DocumentTranslateActivity activity, int kind, Uri uri) {
        this.activity = activity;
        this.kind = kind;
        this.uri = uri;
    }

    @Override
    public void run() {
        DocumentTranslatedInfo doc = activity.currentDoc;
        // Without a current record there is no name to build the file from, so nothing is copied.
        if (doc == null) return;
        // Reusing a document name overwrites the earlier temp copy, since FileOutputStream
        // truncates the file.
        File tempFile = new File(FileUtils.getTempDir(), "doc_temp_" + doc.name);
        try {
            FileUtils.copyStream(activity.getContentResolver().openInputStream(uri), new FileOutputStream(tempFile));
            doc.uriString = uri.toString();
        } catch (IOException e) {
            AppLog.log(e.toString());
        }
    }
}
