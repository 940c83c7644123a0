/*
 * Handles one reply from a start-up request. The JSON envelope must carry code "0", and its data
 * is decoded with the reply's dynamicKey before parsing. The parsed fields are then copied into
 * the shared ConfigHolder config and saved. Failures of any step are only logged, and the config
 * stays as it was.
 */
package callbacks;

import com.torroro.translation.data.GlobalConfigInfo;
import com.torroro.translation.user.UserSession;

import core.ConfigHolder;

import java.io.IOException;

import logging.AppLog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import utils.Log2;

/**
 * Stores the replies of the start-up requests in the global config. kind 28 is the filter params
 * (supported languages, document and video limits, the version that must update), kind 5 the role
 * text named by flag: 1 the bean rule, 2 the VIP rule, 3 the licence link.
 */
public class RequestCallback implements Callback {

    public final int kind;
    public final Object owner;
    /**
     * flag is read only when kind is not 28. Any value other than "1" or "2", null included,
     * stores the content as the licence link.
     */
    public String flag;

    public RequestCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppLog.log(e.toString());
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        // With no body there is nothing to parse, so nothing is stored.
        if (body == null) {
            AppLog.log("ResponseBody empty");
            return;
        }
        try {
            JSONObject object = new JSONObject(body.string());
            String code = object.getString("code");
            if (!code.equals("0")) {
                // Code 4000 also ends the session before the message is logged. Every other
                // non-zero code is only logged.
                if (code.equals("4000")) {
                    UserSession.session.logout();
                    AppLog.log("token过期, 直接退登");
                }
                AppLog.log(object.optString("message"));
                return;
            }
            String data = Log2.decodeData(object.getString("dynamicKey"), object.getString("data"));
            AppLog.log("data = " + data);
            // When decoding gives null, handling stops here without saving.
            if (data == null) {
                return;
            }
            JSONObject result = new JSONObject(data);
            ConfigHolder holder = ConfigHolder.instance;
            GlobalConfigInfo config = holder.config;
            if (kind == 28) {
                // Each key is copied only when present, so an absent key keeps its earlier stored
                // value. supportLanguage and translationFilter are stored as their JSON text, even
                // when they hold arrays or objects.
                if (result.has("supportLanguage")) {
                    config.supportLanguage = result.get("supportLanguage").toString();
                }
                if (result.has("translationFilter")) {
                    config.translationFilter = result.get("translationFilter").toString();
                }
                if (result.has("needSupportVersion")) {
                    config.needSupportVersion = result.getString("needSupportVersion");
                }
            } else {
                // getString throws a JSONException when content is missing; it is caught below,
                // and nothing is saved.
                String content = result.getString("content");
                if ("1".equals(flag)) {
                    config.beanRule = content;
                } else if ("2".equals(flag)) {
                    config.vipRule = content;
                } else {
                    config.licenseLink = content;
                }
            }
            // Writes the whole config row back. It is reached only after every field was read
            // without error.
            holder.save();
        } catch (IOException | JSONException e) {
            AppLog.log(e.toString());
        }
    }
}
