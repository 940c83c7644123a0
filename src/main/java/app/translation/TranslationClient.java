/*
 * Client for a remote translation service, plus the local file steps around it. Blocking helpers
 * download a URL into a local file, burn a subtitle file into a video with FFmpeg, and copy the
 * result into the device's MediaStore video collection; VideoDownloadTask chains these three.
 * Status queries and image translation instead enqueue asynchronous POST requests that carry the
 * logged-in user's id and token, and they hand the response to a callback object. The mode given
 * at construction decides which file download writes to and how queryTaskStatus reads its list.
 */
package app.translation;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.emoji2.text.LoginSession;

import com.torroro.translation.data.DocumentTranslatedInfo;
import com.torroro.translation.data.VideoTranslatedInfo;
import com.torroro.translation.user.UserSession;

import logging.AppLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import com.arthenica.mobileffmpeg.FFmpeg;

import ui.AppInfo;
import ui.CallbackDispatcher;
import ui.Globals;

import u3.ImageTranslateCallback;

import utils.FileUtils;

import http.HttpClient;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import z5.QueryCallback;

public final class TranslationClient {
    public final int mode;
    public final HttpClient httpClient;

    /**
     * Every mode gets its own fresh HttpClient. The mode value is kept only for later branching in
     * download and queryTaskStatus.
     */
    public TranslationClient(int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
            case 1:
            default:
                this.httpClient = new HttpClient();
                break;
            case 2:
                this.httpClient = new HttpClient();
                break;
        }
    }

    // Burns the subtitle file into the video and writes the result into the temp directory.
    public static boolean addSubtitle(TranslationClient client, String name, String videoPath, String alignment) {
        // The client is used here only for getClass, which throws NullPointerException when the
        // client is null.
        client.getClass();
        // Both files are found by the same name: the subtitle through getSrtFile(name), and the
        // output in the temp directory.
        File srtFile = FileUtils.getSrtFile(name);
        File outputFile = new File(FileUtils.getTempDir(), name);
        if (srtFile.exists()) {
            if (alignment == null) {
                // A null alignment falls back to "2" for the force_style Alignment value.
                alignment = "2";
            }
            // The arguments fill the slots in order: video path, subtitle path, alignment, output
            // path. For name "a.mp4" and a null alignment, the filter becomes subtitles='<srt
            // path>':force_style='Alignment=2'. The video is re-encoded with libx264 at CRF 23 and
            // written to <temp dir>/a.mp4.
            String format = "-i \"%s\" -vf \"subtitles='%s':force_style='Alignment=%s'\" -c:v libx264 -crf 23 \"%s\"";
            String absolutePath = srtFile.getAbsolutePath();
            String absolutePath2 = outputFile.getAbsolutePath();
            Object[] args = {videoPath, absolutePath, alignment, absolutePath2};
            String command = String.format(format, args);
            AppLog.log("ffmpeg command1 = " + command);
            // FFmpeg.execute blocks until the run ends and returns 0 on success. Any other return
            // value, or a missing subtitle file, yields false.
            int ret = FFmpeg.execute(command);
            if (ret == 0) {
                AppLog.log("ffmpeg addSubtitle completed successfully");
                return true;
            }
            AppLog.log("ffmpeg addSubtitle error");
        } else {
            AppLog.log("ffmpeg addSubtitle file null");
        }
        return false;
    }

    /**
     * Publishes <temp dir>/name with the pending flag. The entry is inserted with is_pending 1,
     * filled, then switched to 0, so other apps see only complete files.
     */
    public static void saveVideoToMedia(TranslationClient client, String name) throws IOException {
        File file;
        client.getClass();
        Object[] args = new Object[1];
        file = new File(FileUtils.getTempDir(), name);
        AppLog.log("start saveVideToMedia name=" + file.getName());
        name = file.getName();
        // The MIME subtype is everything after the last dot, so "clip.mp4" gives "video/mp4". A
        // name with no dot gives lastIndexOf -1, so the whole name is used, as in "video/clip".
        args[0]= name.substring(name.lastIndexOf(".") + 1);
        String format = String.format("video/%s", args);
        ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", name);
        contentValues.put("mime_type", format);
        contentValues.put("is_pending", 1);
        ContentResolver contentResolver = AppInfo.appContext.getContentResolver();
        Uri insert = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        // If the resolver returns no Uri, nothing is written and the method returns normally after
        // logging.
        if (insert != null) {
            try (OutputStream openOutputStream = contentResolver.openOutputStream(insert, "w")) {
                InputStream inputStream = Files.newInputStream(file.toPath());
                FileUtils.copyStream(inputStream, openOutputStream);
            } catch (IOException e) {
                // The entry stays pending, so the partial video is not published.
                AppLog.log(e.toString());
                throw e;
            }
            // This is reached only after a complete copy. Clearing the values first makes the
            // update change is_pending alone.
            contentValues.clear();
            contentValues.put("is_pending", 0);
            contentResolver.update(insert, contentValues, null, null);
        }
        AppLog.log("end saveVideToMedia name=" + file.getName());
    }

    /**
     * Blocking download of a URL into the translated-photo temp file; it returns that file's
     * absolute path. It returns null for a null URL, a non-2xx status or a missing body. Network
     * and write errors propagate as IOException.
     */
    public final String downloadToCache(String url) throws IOException {
        if (url == null) {
            return null;
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        // execute returns only after the server answers, which blocks the calling thread.
        Response execute = this.httpClient.newCall(requestBuilder.build()).execute();
        File translatedPhotoTempFile = FileUtils.getTranslatedPhotoTempFile();
        int code = execute.code();
        // Accepts status codes 200 through 299. A 404 or a 500 closes the response and returns
        // null.
        if (200 <= code && code < 300) {
            ResponseBody body = execute.body();
            if (body == null) {
                execute.close();
                return null;
            }
            // CREATE together with TRUNCATE_EXISTING replaces any earlier contents rather than
            // appending to them.
            OutputStream newOutputStream = Files.newOutputStream(translatedPhotoTempFile.toPath(), new OpenOption[]{StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING});
            InputStream source = body.byteStream();
            byte[] buffer = new byte[1024];
            // Copies up to 1024 bytes per pass until read returns -1 at the end of the stream.
            while (true) {
                int read = source.read(buffer);
                if (read <= 0) {
                    break;
                }
                newOutputStream.write(buffer, 0, read);
            }
            newOutputStream.flush();
            newOutputStream.close();
            source.close();
        } else {
            execute.close();
            return null;
        }
        execute.close();
        return translatedPhotoTempFile.getAbsolutePath();
    }

    // Mode 0 saves into a temp file, every other mode into the subtitle file.
    public final String download(String url, String fileName) throws IOException {
        File subtitleTempFile;
        if (url == null) {
            return null;
        }
        // The two branches are identical apart from the target file that mode selects.
        int mode = this.mode;
        if (mode == 0) {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            Response execute = this.httpClient.newCall(requestBuilder.build()).execute();
            subtitleTempFile = FileUtils.getTempFile(fileName);
            int code = execute.code();
            if (200 <= code && code < 300) {
                ResponseBody body = execute.body();
                if (body == null) {
                    execute.close();
                    return null;
                }
                OutputStream newOutputStream = Files.newOutputStream(subtitleTempFile.toPath(), new OpenOption[]{StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING});
                InputStream source = body.byteStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = source.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    newOutputStream.write(buffer, 0, read);
                }
                newOutputStream.flush();
                newOutputStream.close();
                source.close();
            } else {
                execute.close();
                return null;
            }
            execute.close();
            return subtitleTempFile.getAbsolutePath();
        } else {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            Response execute = this.httpClient.newCall(requestBuilder.build()).execute();
            // Writing to getSrtFile(fileName) puts the file where addSubtitle later looks it up
            // under the same name; this is how VideoDownloadTask links the two steps.
            subtitleTempFile = FileUtils.getSrtFile(fileName);
            int code = execute.code();
            if (200 <= code && code < 300) {
                ResponseBody body = execute.body();
                if (body == null) {
                    execute.close();
                    return null;
                }
                OutputStream newOutputStream = Files.newOutputStream(subtitleTempFile.toPath(), new OpenOption[]{StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING});
                InputStream source = body.byteStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = source.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    newOutputStream.write(buffer, 0, read);
                }
                newOutputStream.flush();
                newOutputStream.close();
                source.close();
            } else {
                execute.close();
                return null;
            }
            execute.close();
            return subtitleTempFile.getAbsolutePath();
        }
    }

    /**
     * Sends the task ids of all list entries in one POST and returns at once. The answer goes to
     * an HttpRequester built with this client, the callback and the original list.
     */
    public final void queryTaskStatus(ArrayList list, QueryCallback callback) {
        switch (this.mode) {
            case 0:
                JSONArray jSONArray = new JSONArray();
                Iterator it = ((List) list).iterator();
                while (it.hasNext()) {
                    // Mode 0 treats every entry as a DocumentTranslatedInfo, and an entry of
                    // another type throws ClassCastException. Two ids "a" and "b" give the body
                    // ["a","b"]; an empty list still sends [].
                    jSONArray.put(((DocumentTranslatedInfo) it.next()).taskId);
                }
                RequestBody create = RequestBody.create(jSONArray.toString(), MediaType.get("application/json"));
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url("https://app.service.example/TranslationServer/Translation/getTransStatusByTaskId");
                LoginSession user = UserSession.session;
                // The session's user id and access token, the device brand and the app version
                // name all go out as request headers.
                requestBuilder.addHeader("User-Id", user.getUserId());
                requestBuilder.addHeader("Access-Token", user.getToken());
                requestBuilder.addHeader("brand", Build.BRAND);
                requestBuilder.addHeader("VersionCode", Globals.appInfo.getVersionName());
                requestBuilder.post(create);
                this.httpClient.newCall(requestBuilder.build()).enqueue(new HttpRequester(this, callback, list, 2));
                return;
            // Every other mode reads the entries as VideoTranslatedInfo and passes 3 instead of 2
            // to HttpRequester. The request itself is the same.
            default:
                JSONArray jSONArray2 = new JSONArray();
                Iterator it2 = ((List) list).iterator();
                while (it2.hasNext()) {
                    jSONArray2.put(((VideoTranslatedInfo) it2.next()).taskId);
                }
                RequestBody create2 = RequestBody.create(jSONArray2.toString(), MediaType.get("application/json"));
                Request.Builder requestBuilder2 = new Request.Builder();
                requestBuilder2.url("https://app.service.example/TranslationServer/Translation/getTransStatusByTaskId");
                LoginSession user2 = UserSession.session;
                requestBuilder2.addHeader("User-Id", user2.getUserId());
                requestBuilder2.addHeader("Access-Token", user2.getToken());
                requestBuilder2.addHeader("brand", Build.BRAND);
                requestBuilder2.addHeader("VersionCode", Globals.appInfo.getVersionName());
                requestBuilder2.post(create2);
                this.httpClient.newCall(requestBuilder2.build()).enqueue(new HttpRequester(this, callback, list, 3));
                return;
        }
    }

    /**
     * Uploads the photo as a multipart form with the source and target language values and a file
     * part named after the photo. The call is enqueued, so the method returns before the answer
     * arrives; ImageTranslateCallback receives the answer along with this client and the
     * dispatcher.
     */
    public final void translateImage(String srcLanguage, String desLanguage, File photo, CallbackDispatcher imageTranslateCallback) {
        MediaType mediaType = MediaType.get("multipart/form-data");
        // The file part declares multipart/form-data as its own content type, while the form
        // itself is set to MultipartBody.FORM.
        RequestBody requestBody = RequestBody.create(photo, mediaType);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("sourceLanguage", srcLanguage);
        multipartBuilder.addFormDataPart("targetLanguage", desLanguage);
        multipartBuilder.addFormDataPart("file", photo.getName(), requestBody);
        MultipartBody multipartBody = multipartBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://app.service.example/TranslationServer/Translation/translationImage");
        LoginSession user = UserSession.session;
        requestBuilder.addHeader("User-Id", user.getUserId());
        requestBuilder.addHeader("Access-Token", user.getToken());
        requestBuilder.addHeader("brand", Build.BRAND);
        requestBuilder.addHeader("VersionCode", Globals.appInfo.getVersionName());
        requestBuilder.post(multipartBody);
        this.httpClient.newCall(requestBuilder.build()).enqueue(new ImageTranslateCallback(this, imageTranslateCallback, 6));
    }
}
