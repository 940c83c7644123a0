package handlers;

import app.translation.ThreadSafeCallback;

import com.torroro.translation.user.UserSession;

import http.ResponseListener;

import java.io.IOException;

import logging.AppLog;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Log2;

/**
 * A reply whose decoded data text goes to the callback (kind 7: text translation and the
 * supported languages).
 */
public final class ResponseCallback implements ResponseListener {

    public final Object client;
    public final ThreadSafeCallback callback;
    public final int kind;

    public ResponseCallback(Object client, ThreadSafeCallback callback, int kind) {
        this.client = client;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onFailure(IOException e) {
        AppLog.log(e.toString());
        callback.postError(null);
    }

    @Override
    public void onResponse(Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            callback.postError(null);
            return;
        }
        try {
            String data = decode(body, callback);
            if (data != null) {
                callback.postSuccess(data);
            }
        } catch (IOException | JSONException e) {
            AppLog.log(e.toString());
            callback.postError(null);
        }
    }

    /**
     * The reply's decoded data text, or null when the reply carries an error code (its message goes
     * to the callback; 4000 logs out) or its data does not decode.
     */
    public static String decode(ResponseBody body, ThreadSafeCallback callback) throws IOException, JSONException {
        JSONObject json = new JSONObject(body.string());
        String code = json.optString("code");
        if (!"0".equals(code)) {
            if ("4000".equals(code)) {
                UserSession.session.logout();
                AppLog.log("token过期, 直接退登");
            }
            callback.postError(json.optString("message"));
            return null;
        }
        String data = Log2.decodeData(json.getString("dynamicKey"), json.getString("data"));
        AppLog.log("data = " + data);
        if (data == null) {
            callback.postError(null);
        }
        return data;
    }
}
