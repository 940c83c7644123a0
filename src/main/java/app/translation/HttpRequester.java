/*
 * Handles the OkHttp reply to a task-status query. The body is decoded and parsed as a JSON array.
 * Each status entry's fields are copied onto every item of list whose taskId equals the entry's.
 * The whole list then goes to callback.postSuccess. Network, decode and JSON failures are logged
 * and reported through callback.postError(null). The items are changed in place, so any holder of
 * the same objects sees the new values.
 */
package app.translation;

import com.torroro.translation.data.DocumentTranslatedInfo;
import com.torroro.translation.data.VideoTranslatedInfo;

import java.io.IOException;
import java.util.ArrayList;

import handlers.ResponseCallback;

import logging.AppLog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request helper, and the callback of the task-status query: kind 2 updates the document
 * tasks in list, kind 3 the video tasks, from the status entries with the same taskId.
 */
public final class HttpRequester extends i.HttpRequester implements Callback {

    public TranslationClient client;
    public ThreadSafeCallback callback;
    public ArrayList list;

    /**
     * Leaves client, callback and list null, but onFailure and onResponse read callback and list,
     * so those calls need the four-argument constructor.
     */
    public HttpRequester(int kind) {
        super(kind);
    }

    public HttpRequester(TranslationClient client, ThreadSafeCallback callback, ArrayList list, int kind) {
        super(kind);
        this.client = client;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppLog.log(e.toString());
        // No message is passed on; the exception text only goes to the log.
        callback.postError(null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        // A missing body counts as an error and nothing is decoded.
        if (body == null) {
            callback.postError(null);
            return;
        }
        try {
            String data = ResponseCallback.decode(body, callback);
            // A null result means decode gave no data; the method returns without posting anything
            // itself.
            if (data == null) {
                return;
            }
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                JSONObject task = array.getJSONObject(i);
                // optInt yields 0 when taskId is missing, so such an entry matches only items
                // whose taskId is 0.
                int taskId = task.optInt("taskId");
                // Every item is checked, so several items sharing a taskId are all updated; a
                // status entry with no matching item changes nothing.
                for (Object item : list) {
                    // Any kind other than 2 is read as video. Each item must be of the matching
                    // class, or the cast throws ClassCastException, which is not caught here.
                    if (kind == 2) {
                        DocumentTranslatedInfo info = (DocumentTranslatedInfo) item;
                        if (info.taskId == taskId) {
                            // Missing keys give 0 or an empty string, which overwrite the earlier
                            // values.
                            info.status = task.optInt("status");
                            info.downloadUrl = task.optString("downloadUrl");
                            info.schedule = task.optString("schedule");
                            info.tipMessage = task.optString("tipMessage");
                            info.waitTime = task.optInt("waitTime");
                        }
                    } else {
                        VideoTranslatedInfo info = (VideoTranslatedInfo) item;
                        if (info.taskId == taskId) {
                            info.status = task.optInt("status");
                            info.downloadUrl = task.optString("downloadUrl");
                            info.schedule = task.optString("schedule");
                            info.tipMessage = task.optString("tipMessage");
                            info.waitTime = task.optInt("waitTime");
                        }
                    }
                }
            }
        } catch (IOException | JSONException e) {
            // Items updated before the failure keep their new values, but no success is posted.
            AppLog.log(e.toString());
            callback.postError(null);
            return;
        }
        // Reached only when every entry parsed; the same list instance is handed on.
        callback.postSuccess(list);
    }
}
