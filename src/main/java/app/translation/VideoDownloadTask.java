/*
 * Runnable that takes one translated video through download, subtitle burn-in and MediaStore
 * export, then reports the outcome once to its listener. The work is blocking network, FFmpeg and
 * file I/O. The listener's onSuccess and onError are called directly on the running thread, not
 * through postSuccess or postError.
 */
package app.translation;

import com.torroro.translation.data.VideoTranslatedInfo;

import logging.AppLog;

import java.io.IOException;

import z5.QueryCallback;

public final class VideoDownloadTask implements Runnable {
    public final ThreadSafeCallback listener;
    public final TranslationClient translator;
    public final VideoTranslatedInfo video;

    public VideoDownloadTask(TranslationClient translator, VideoTranslatedInfo video, QueryCallback listener) {
        this.translator = translator;
        this.video = video;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String absolutePath = null;
        VideoTranslatedInfo video = this.video;
        String videoUrl = video.downloadUrl;
        TaskCallback listener = this.listener;
        TranslationClient translator = this.translator;
        try {
            // The download lands wherever the translator's mode sends it, and addSubtitle then
            // reads the subtitle by the same finalName.
            absolutePath = translator.download(videoUrl, video.finalName);
            AppLog.log("video downloading path = " + absolutePath);

            // A successful download whose burn-in fails gets the fixed message instead of null.
            if (absolutePath != null && !TranslationClient.addSubtitle(translator, video.finalName, video.path, video.alignment)) {
                listener.onError("原视频路径可能出错，若重试无效请删除后重新上传视频");
                return;
            }

            if (absolutePath != null) {
                TranslationClient.saveVideoToMedia(translator, video.finalName);
                listener.onSuccess(null);
                return;
            }

        } catch (IOException e) {
            AppLog.log(e.toString());
        }
        // A null path from download, or an IOException from download or the media copy, falls
        // through to onError(null).
        listener.onError(null);
    }
}
