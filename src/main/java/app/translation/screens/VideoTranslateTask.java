/*
 * Runs the video translation upload or one of its two failure messages, chosen by mode. Mode 0
 * makes sure the selected video has a file path, copying the content URI into the temp dir if
 * needed. It then extracts the audio with FFmpeg into a temp audio file unless that file already
 * exists. Finally it posts a multipart request with the languages, duration and audio on the
 * client's HTTP client, with DataCallbacks wrapping a ViewModelCallback and
 * VideoTranslateCallback. A copy failure posts mode 1 and an FFmpeg failure mode 2 through
 * Globals.settings; both show a toast and dismiss the loading indicator.
 */
package app.translation.screens;

import android.os.Build;
import android.widget.Toast;

import com.torroro.translation.data.VideoTranslatedInfo;
import com.torroro.translation.detail.VideoTranslateActivity;
import com.torroro.translation.user.UserSession;

import app.DataCallbacks;
import com.arthenica.mobileffmpeg.FFmpeg;
import app.translation.TranslationClient;
import ui.Globals;
import utils.FileUtils;
import viewmodel.VideoViewModel;
import viewmodel.ViewModelCallback;

import logging.AppLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.Request;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class VideoTranslateTask implements Runnable {

    /**
     * 0 translates, 1 reports a copy failure and any other value an FFmpeg failure.
     */
    public final int mode;
    public final VideoTranslateActivity activity;

    public VideoTranslateTask(VideoTranslateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                // 主翻译逻辑
                VideoTranslateActivity activity = this.activity;
                String videoPath = activity.selectedVideo.path;
                // A null path means the video is only reachable through videoUri, so it is copied
                // to video_temp_ plus its name, and that path is stored on the video info for
                // later runs.
                if (videoPath == null) {
                    AppLog.debug("VideoTranslateActivity", "video path is null, start copy video");
                    String videoName = activity.selectedVideo.name;
                    File tempDir = FileUtils.getTempDir();
                    File tempVideoFile = new File(tempDir, "video_temp_" + videoName);

                    try {
                        FileUtils.copyStream(activity.getContentResolver().openInputStream(activity.videoUri),
                                Files.newOutputStream(tempVideoFile.toPath()));
                        activity.selectedVideo.path = tempVideoFile.getAbsolutePath();
                        AppLog.debug("VideoTranslateActivity", "video new path = " + activity.selectedVideo.path);
                        videoPath = tempVideoFile.getAbsolutePath();
                    } catch (IOException e) {
                        AppLog.message(e.toString());
                        videoPath = null;
                    }

                    if (videoPath == null) {
                        AppLog.debug("VideoTranslateActivity", "video path is null,  copy video failed");
                        Globals.settings.post(new VideoTranslateTask(activity, 1));
                        return;
                    }
                }

                // The audio file is named from the video name, so one left by an earlier run is
                // reused and FFmpeg is skipped.
                File audioFile = FileUtils.getTempAudioFile(activity.selectedVideo.name);
                if (!audioFile.exists()) {
                    if (FFmpeg.execute("" + videoPath + "" + audioFile.getAbsolutePath()) != 0) {
                        AppLog.debug("VideoTranslateActivity", "ffmpeg error");
                        // A nonzero return deletes the partial file, so the exists check on a
                        // later run won't take it as finished.
                        audioFile.delete();
                        Globals.settings.post(new VideoTranslateTask(activity, 2));
                        return;
                    }
                    AppLog.debug("VideoTranslateActivity", "ffmpeg completed successfully.");
                }

                VideoViewModel viewModel = activity.viewModel;
                VideoTranslatedInfo videoInfo = activity.selectedVideo;
                // VideoTranslateCallback mode 0 is wrapped in a ViewModelCallback with code 3 over
                // the view model and video info.
                VideoTranslateCallback callback = new VideoTranslateCallback(activity, 0);
                ViewModelCallback uploadCallback = new ViewModelCallback(viewModel, videoInfo, callback, 3);

                TranslationClient client = viewModel.translationClient;

                // 创建新请求
                File requestAudioFile = FileUtils.getTempAudioFile(videoInfo.name);
                MediaType mediaType = MediaType.get("multipart/form-data");
                RequestBody audioRequestBody = RequestBody.create(requestAudioFile, mediaType);
                MultipartBody.Builder requestBuilder = new MultipartBody.Builder();
                requestBuilder.setType(MultipartBody.FORM);
                // videoTime is the duration in seconds as decimal text, e.g. 95 becomes "95"; the
                // audio goes in as file under its own name.
                requestBuilder.addFormDataPart("sourceLanguage", videoInfo.scrLanguage);
                requestBuilder.addFormDataPart("targetLanguage", videoInfo.targetLanguage);
                requestBuilder.addFormDataPart("videoTime", "" + videoInfo.durationSec);
                requestBuilder.addFormDataPart("file", requestAudioFile.getName(), audioRequestBody);
                MultipartBody requestBody = requestBuilder.build();
                Request.Builder builder = new Request.Builder();
                builder.url("https://api.translate-service.example/TranslationServer/Translation/creatTransVideoTask");
                androidx.emoji2.text.LoginSession session = UserSession.session;
                // The user id and token are read from the current login session on each call, and
                // the device brand and app version name are sent too.
                builder.header("User-Id", session.getUserId());
                builder.header("Access-Token", session.getToken());
                builder.header("brand", Build.BRAND);
                builder.header("VersionCode", Globals.settings.getVersionName());
                builder.post(requestBody);
                Request request = builder.build();
                // enqueue returns at once and runs the call on OkHttp's dispatcher; DataCallbacks
                // gets the response along with the client, video info and audio file.
                client.httpClient.newCall(request).enqueue(new DataCallbacks(client, uploadCallback, videoInfo, requestAudioFile));

                return;
            case 1:
                activity = this.activity;
                // Reached when copying the video out of its URI failed; the loading indicator is
                // dismissed so the screen is usable again.
                Toast.makeText(activity, "读取视频文件失败了，请重试", Toast.LENGTH_SHORT).show();
                activity.dismissLoading();
                return;
            default:
                activity = this.activity;
                // Reached when FFmpeg could not extract the audio.
                Toast.makeText(activity, "解析视频文件失败了，请重试", Toast.LENGTH_SHORT).show();
                activity.dismissLoading();
                return;
        }
    }
}
