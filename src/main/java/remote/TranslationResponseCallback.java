/*
 * Parses the server reply to a document-task request into the given record and reports the record
 * through the task callback. A transport failure and malformed JSON both report an error with no
 * payload.
 */
package remote;

import com.torroro.translation.data.DocumentTranslatedInfo;

import java.io.IOException;

import logging.AppLog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.translation.TranslationClient;
import handlers.ResponseCallback;
import viewmodel.DocumentTaskCallback;

/**
 * Kind 1: the reply to creating a document task. The task id, wait time and tip go into the
 * record; code 4000 logs out.
 */
public final class TranslationResponseCallback implements Callback {

    public final TranslationClient client;
    public final DocumentTaskCallback callback;
    public final DocumentTranslatedInfo info;
    public final int kind;

    public TranslationResponseCallback(TranslationClient client, DocumentTaskCallback callback, DocumentTranslatedInfo info, int kind) {
        this.client = client;
        this.callback = callback;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // A null from decode ends the handling with nothing posted, and the finally block
            // still closes the response.
            String reply = ResponseCallback.decode(response.body(), callback);
            if (reply == null) {
                return;
            }
            JSONObject data = new JSONObject(reply);
            // A missing taskId throws JSONException and posts an error, while a missing waitTime
            // or tipMessage gives 0 or "" instead.
            info.taskId = data.getInt("taskId");
            info.waitTime = data.optInt("waitTime");
            info.tipMessage = data.optString("tipMessage");
            // Success is posted only after all three fields are set, so the receiver gets a filled
            // record.
            callback.postSuccess(info);
        } catch (JSONException e) {
            AppLog.log(e.toString());
            callback.postError(null);
        } finally {
            // Closes the response on every path, including an IOException from decode, which is
            // not caught here.
            response.close();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Called when no response arrives, so there is nothing to close.
        AppLog.log(e.toString());
        callback.postError(null);
    }
}
