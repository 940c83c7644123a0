/*
 * View model for the account screens. Both requesters get parseUserInfo as their reply parser, so
 * every JSON reply they parse becomes a UserInfo. A single ResponseHandler, built with this view
 * model, also serves as the request callback. register loads that callback's argument and state,
 * builds a JSON body, and sends it through api. Because every request uses the same callback, each
 * send overwrites what the previous one set.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import api.ApiClient;
import api.ResponseHandler;
import app.translation.CodeCallback;
import app.translation.HttpRequester;
import app.translation.JsonParser;
import com.torroro.translation.user.RequestCallback;
import com.torroro.translation.user.UserInfo;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared by the account screens of one activity: the requesters and the one callback whose
 * argument and state a screen sets right before it sends.
 */
public class AccountViewModel extends ViewModel {

    public final HttpRequester requester = new HttpRequester(3);
    public final ApiClient api = new ApiClient(3);
    public final com.torroro.translation.user.ResponseHandler responseHandler = new com.torroro.translation.user.ResponseHandler(this);
    /**
     * The same object as responseHandler, typed as RequestCallback so that requests can take it.
     */
    public final RequestCallback requestCallback = responseHandler;

    public AccountViewModel() {
        // Each cast picks the functional interface the method reference implements, so one parser
        // serves both requesters.
        requester.parser = (JsonParser) AccountViewModel::parseUserInfo;
        api.responseHandler = (ResponseHandler) AccountViewModel::parseUserInfo;
    }

    /**
     * The user of a login, register or bind reply.
     */
    public static Object parseUserInfo(String json) throws JSONException {
        // A missing key does not throw, because optString falls back to its default; only text
        // that is not a JSON object makes this throw.
        JSONObject object = new JSONObject(json);
        UserInfo info = new UserInfo();
        info.userId = object.optString("userId");
        info.name = object.optString("name");
        info.phone = object.optString("phone");
        info.token = object.optString("token");
        info.unionId = object.optString("unionId");
        return info;
    }

    public final void register(String phone, String password, String verifyCode, CodeCallback callback) {
        // The caller's CodeCallback and state 1 are stored on the shared callback before the
        // request is queued, since the reply can arrive at any time after that.
        requestCallback.argument = callback;
        requestCallback.state = 1;
        JSONObject object = new JSONObject();
        try {
            object.put("mobilePhone", phone);
            object.put("password", password);
            object.put("verifyCode", verifyCode);
        } catch (JSONException e) {
            // string values never make put fail
        }
        // The body is sent as UTF-8 JSON with the phone, password and code fields.
        MediaType contentType = MediaType.get("application/json; charset=utf-8");
        // The handler passed in is api's own parseUserInfo handler, so a successful reply reaches
        // requestCallback as a UserInfo.
        api.request("https://api.app.example/us/register",
                RequestBody.create(object.toString(), contentType), (ResponseHandler) api.responseHandler, requestCallback);
    }
}
