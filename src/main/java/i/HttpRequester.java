package i;

import android.os.Build;

import androidx.emoji2.text.LoginSession;

import app.media.CameraStateRegistry;
import app.translation.JsonParser;
import app.translation.RequestHandler;
import app.translation.ThreadSafeCodeCallback;

import com.torroro.translation.data.TranslationSummary;
import com.torroro.translation.user.UserSession;

import http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.Globals;

/**
 * The app's request helper: GET, or POST when a body is given, with the session and device
 * headers. The reply goes through CameraStateRegistry's request role to callback, with the
 * callback's state as the request code and kind picking the reply handling.
 */
public class HttpRequester {

    public final int kind;
    public Object parser = (JsonParser) HttpRequester::parseFields;

    public HttpRequester(int kind) {
        this.kind = kind;
    }

    public void request(String url, RequestBody body, JsonParser parser, ThreadSafeCodeCallback callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        LoginSession session = UserSession.session;
        builder.addHeader("User-Id", session.getUserId());
        builder.addHeader("Access-Token", session.getToken());
        builder.addHeader("brand", Build.BRAND);
        builder.addHeader("VersionCode", Globals.settings.getVersionName());
        if (body != null) {
            builder.post(body);
        }
        HttpClient.client.newCall(builder.build())
                .enqueue(new CameraStateRegistry(url, callback, callback.state, parser, kind));
    }

    public Object handler = new RequestHandler();

    /**
     * The price list of type "0" (VIP) or "1" (beans), as TranslationSummary entries.
     */
    public void requestPrices(String type, ThreadSafeCodeCallback callback) {
        request("https://api.translator.example/us/pay/setting/list/".concat(type), null, HttpRequester::parsePrices, callback);
    }

    public static Object parsePrices(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<TranslationSummary> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            TranslationSummary summary = new TranslationSummary();
            summary.code = item.getInt("code");
            summary.label = item.getString("label");
            summary.value = item.getString("value");
            list.add(summary);
        }
        return list;
    }

    public void post(String url, JSONObject body, RequestHandler parser, ThreadSafeCodeCallback callback) {
        request(url, RequestBody.create(body.toString(), MediaType.get("application/json; charset=utf-8")), parser, callback);
    }

    /**
     * A reply object as field name to text, e.g. the member account.
     */
    public static Object parseFields(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }
}
