package u3;

import java.io.IOException;

import logging.AppLog;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.translation.TranslationClient;
import handlers.ResponseCallback;
import ui.CallbackDispatcher;

/**
 * Kind 6: the reply to an image upload. The translated image is fetched into the temp file and
 * its path handed on; an error reply hands on its message, and code 4000 logs out.
 */
public final class ImageTranslateCallback implements Callback {

    public final TranslationClient client;
    public final CallbackDispatcher callback;
    public final int kind;

    public ImageTranslateCallback(TranslationClient client, CallbackDispatcher callback, int kind) {
        this.client = client;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String reply = ResponseCallback.decode(response.body(), callback);
            if (reply == null) {
                return;
            }
            JSONObject data = new JSONObject(reply);
            String path = client.downloadToCache(data.getString("downloadUrl"));
            if (path == null) {
                callback.postError(null);
                return;
            }
            callback.postSuccess(path);
        } catch (JSONException e) {
            AppLog.log(e.toString());
            callback.postError(null);
        } finally {
            response.close();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppLog.log(e.toString());
        callback.postError(null);
    }
}
