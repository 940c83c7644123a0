/*
 * Holds one picker's language choices and fills them from the server's supported-language JSON.
 * parseSupportLanguage reads the object under key into source and target TranslationRecord lists,
 * merges them by value, and copies them into the existing lists in place. loadLanguages queues the
 * request for that JSON with the session's user id and token, unless languageSelected is set; the
 * reply goes to a kind 7 CallbackDispatcher bound to this config. indexOfName finds a label's
 * position in all.
 */
package viewmodel;

import android.os.Build;

import androidx.emoji2.text.LoginSession;

import com.torroro.translation.data.TranslationRecord;
import com.torroro.translation.user.UserSession;
import com.torroro.translation.view.LanguagePickView;

import handlers.ResponseCallback;

import http.HttpClient;
import okhttp3.Request;

import java.util.ArrayList;

import logging.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.AppInfo;
import ui.CallbackDispatcher;
import ui.Globals;

/**
 * The languages of one picker. supportLanguage holds, per key, the "source" and "target" lists of
 * {label, value}; sourceList and targetList hold those lists and all both together.
 */
public class LanguageConfig {

    /**
     * Set once the server's list has arrived; later pickers read it from the config.
     */
    public static boolean languageSelected;

    /**
     * The top-level key in the supported-language JSON that this picker reads; it must be set
     * before parsing.
     */
    public String key;
    /**
     * May be the same object as sourceList or targetList; see the check during parsing.
     */
    public ArrayList all;
    public ArrayList sourceList;
    public ArrayList targetList;
    public TranslationRecord left;
    public TranslationRecord right;
    public boolean offline;
    public LanguagePickView languageView;

    public void parseSupportLanguage(String supportLanguage) {
        try {
            // A missing or non-object key gives null, and the method returns with every list
            // unchanged.
            JSONObject languages = new JSONObject(supportLanguage).optJSONObject(key);
            if (languages == null) {
                return;
            }
            ArrayList source = new ArrayList<>();
            ArrayList target = new ArrayList<>();
            readList(languages.optJSONArray("source"), source);
            readList(languages.optJSONArray("target"), target);
            // The merge keeps every source entry and adds a target entry only when its value is
            // new. For example, source [en, zh] and target [zh, ja] give [en, zh, ja].
            ArrayList both = new ArrayList<>(source);
            for (Object item : target) {
                if (!containsValue(both, ((TranslationRecord) item).value)) {
                    both.add(item);
                }
            }
            // Filled in place: the popup's adapter keeps these lists.
            sourceList.clear();
            sourceList.addAll(source);
            targetList.clear();
            targetList.addAll(target);
            // When all is one of those lists, clearing it would wipe what was just copied, so it
            // is left holding that list's entries.
            if (all != sourceList && all != targetList) {
                all.clear();
                all.addAll(both);
            }
        } catch (JSONException e) {
            // Both lists are read before any list is cleared, so a bad item or malformed text
            // leaves all three lists unchanged.
            AppLog.log(e.toString());
        }
    }

    private static boolean containsValue(ArrayList list, String value) {
        for (Object item : list) {
            // Matches on value only, so entries with the same value but different labels count as
            // one.
            if (((TranslationRecord) item).value.equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A missing array adds nothing. Every item must hold both label and value, or getString throws
     * and the whole parse stops.
     */
    private static void readList(JSONArray array, ArrayList list) throws JSONException {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            TranslationRecord record = new TranslationRecord();
            record.label = item.getString("label");
            record.value = item.getString("value");
            record.count = 1;
            list.add(record);
        }
    }

    public void select(String supportLanguage) {
        // Same as parseSupportLanguage; no entry is chosen here.
        parseSupportLanguage(supportLanguage);
    }

    public int indexOfName(String name) {
        // Searches all by label and returns the first match, or -1 when absent. For example, all
        // [English, Chinese] with "Chinese" gives 1.
        for (int i = 0; i < all.size(); i++) {
            if (((TranslationRecord) all.get(i)).label.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Asks the server for the supported languages once per run; the reply is stored in the config
     * and refreshes languageView.
     */
    public void loadLanguages() {
        // The flag is static, so every LanguageConfig shares it; while it is true, none of them
        // sends the request.
        if (languageSelected) {
            return;
        }
        Request.Builder request = new Request.Builder();
        request.url("https://app.service.example/TranslationServer/setting/getSupportLanguage");
        // Reads the current session's user id and token, so UserSession.session must be set before
        // this runs.
        LoginSession session = UserSession.session;
        request.addHeader("User-Id", session.getUserId());
        request.addHeader("Access-Token", session.getToken());
        AppInfo appInfo = Globals.settings;
        request.addHeader("brand", Build.BRAND);
        // The VersionCode header carries the version name from the app settings.
        request.addHeader("VersionCode", appInfo.getVersionName());
        // enqueue returns at once, and OkHttp delivers the reply on a background thread to
        // ResponseCallback, which passes it on to the dispatcher.
        new HttpClient().newCall(request.build()).enqueue(new ResponseCallback(null, new CallbackDispatcher(7, this), 7));
    }
}
