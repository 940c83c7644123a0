/*
 * Turns a translation reply into a history entry. It reads targetText from the JSON reply and
 * builds a TextTranslatedInfo from it plus the request's text and languages. It then passes the
 * translated text to the dispatcher. Errors, and replies that cannot be read, both end in
 * postError.
 */
package viewmodel;

import app.translation.ThreadSafeCallback;

import com.torroro.translation.data.TextTranslatedInfo;

import logging.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import ui.CallbackDispatcher;

/**
 * Keeps a translated text at the top of the history and in the store, then tells the screen.
 */
public final class TranslateCallback extends ThreadSafeCallback {

    public final TextTranslateViewModel viewModel;
    public final String text;
    public final String sourceLanguage;
    public final String targetLanguage;
    public final CallbackDispatcher callback;

    public TranslateCallback(TextTranslateViewModel viewModel, String text, String sourceLanguage, String targetLanguage, CallbackDispatcher callback) {
        this.viewModel = viewModel;
        this.text = text;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        String targetText;
        try {
            // data must be JSON text whose targetText can be read as a string; a missing key
            // throws JSONException.
            targetText = new JSONObject((String) data).getString("targetText");
        } catch (JSONException e) {
            AppLog.log(e.toString());
            // An unreadable reply reports failure with no message, and nothing is added or stored.
            callback.postError(null);
            return;
        }
        TextTranslatedInfo info = new TextTranslatedInfo();
        info.scrText = text;
        info.scrLanguageCode = sourceLanguage;
        info.targetText = targetText;
        info.targetLanguageCode = targetLanguage;
        // items is a copy made when the view model was built, so both the list and the box must be
        // updated to keep them in step.
        viewModel.items.add(0, info);
        viewModel.box.put(info);
        callback.postSuccess(targetText);
    }

    @Override
    public void onError(String msg) {
        callback.postError(msg);
    }
}
