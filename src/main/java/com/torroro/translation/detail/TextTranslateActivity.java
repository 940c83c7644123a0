/*
 * Screen that sends typed text to a translation web service and shows, copies or speaks the
 * result. onCreate binds the views, the speech engine, the input-method service and a view model
 * whose items list backs the history adapter, and onClick routes every button. Starting a
 * translation builds a JSON body from the editor text and the language picker, posts it with
 * session headers, and hands the response to a ResponseCallback wrapping a TranslateCallback that
 * holds the view model and a CallbackDispatcher for this screen. translatedInfo holds the current
 * source and target text that the copy, speech and result views read, and cancel replaces it and
 * shows the editor again.
 */
package com.torroro.translation.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.LoginSession;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.translation.data.TextTranslatedInfo;
import com.torroro.translation.user.UserSession;
import com.torroro.translation.view.LanguagePickView;
import com.torroro.translation.view.LoadingPopup;
import com.bumptech.glide.ScreenUtils;
import com.bumptech.glide.InputUtils;

import compat.BaseActivity;

import handlers.ResponseCallback;


import logging.AppLog;

import androidx.lifecycle.ViewModelProvider;

import network.HttpClient;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import app.translation.screens.TranslationListAdapter;
import app.translation.screens.TtsInitListener;

import ui.AppInfo;
import ui.CallbackDispatcher;
import ui.Globals;

import viewmodel.TextTranslateViewModel;
import viewmodel.TranslateCallback;

public class TextTranslateActivity extends BaseActivity
    implements View.OnClickListener {
  public View resultContainer;
  public TextView resultSrcText;
  public View srcSpeechButton;
  public TextView resultDesText;
  public View desSpeechButton;
  public View cancelButton;
  
  public EditText sourceEdit;
  public LanguagePickView languagePicker;
  public View startButton;
  
  public RecyclerView recyclerView;
  public TranslationListAdapter adapter;
  
  public InputMethodManager inputMethodManager;
  public TextToSpeech textToSpeech;
  /**
   * This class only reads ttsStatus and ttsReady, and until ttsReady is true speakText answers
   * with a toast instead of speaking.
   */
  public int ttsStatus;
  public boolean ttsReady;
  
  /**
   * Looked up lazily on the first copy, so screens that never copy skip the service lookup.
   */
  public ClipboardManager clipboardManager;
  
  public TextTranslateViewModel viewModel;
  public LoadingPopup loadingPopup;
  
  /**
   * Holds the text and language codes read by copy, speech and switchView; cancel swaps in a new
   * instance rather than clearing fields.
   */
  public TextTranslatedInfo translatedInfo = new TextTranslatedInfo();
    
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ScreenUtils.setLightStatusBar(this);
    setContentView(com.torroro.translation.R.layout.activity_text_translate);
    
    resultContainer = findViewById(com.torroro.translation.R.id.text_translate_result_container);
    resultSrcText = findViewById(com.torroro.translation.R.id.text_translate_result_src_text);
    srcSpeechButton = findViewById(com.torroro.translation.R.id.text_translate_result_src_speech);
    resultDesText = findViewById(com.torroro.translation.R.id.text_translate_result_des_text);
    desSpeechButton = findViewById(com.torroro.translation.R.id.text_translate_result_des_speech);
    cancelButton = findViewById(com.torroro.translation.R.id.text_translate_cancel);
    sourceEdit = findViewById(com.torroro.translation.R.id.text_translate_edit);
    languagePicker = findViewById(com.torroro.translation.R.id.text_translate_pick);
    startButton = findViewById(com.torroro.translation.R.id.text_translate_start);
    
    srcSpeechButton.setOnClickListener(this);
    desSpeechButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    startButton.setOnClickListener(this);
    findViewById(com.torroro.translation.R.id.text_translate_back).setOnClickListener(this);
    findViewById(com.torroro.translation.R.id.text_translate_speech).setOnClickListener(this);
    findViewById(com.torroro.translation.R.id.text_translate_copy).setOnClickListener(this);
    
    recyclerView = findViewById(com.torroro.translation.R.id.text_translate_recycler_view);
    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new TranslationListAdapter(this);
    recyclerView.setAdapter(adapter);

    loadingPopup = new LoadingPopup(this);
    // TextToSpeech initializes asynchronously, and the listener is given this activity; speech
    // stays refused until ttsReady is set.
    textToSpeech = new TextToSpeech(this, new TtsInitListener(this));
    inputMethodManager = getSystemService(InputMethodManager.class);
    // A ViewModelProvider scoped to this activity returns the same view model after a
    // configuration change, so the adapter is bound to the retained items list.
    viewModel = new ViewModelProvider(this).get(TextTranslateViewModel.class);
    adapter.setItems(viewModel.items);
  }

  @Override
  public final void onStop() {
    super.onStop();
    // Stops any utterance in progress when the screen leaves view; the engine itself stays alive
    // until onDestroy.
    textToSpeech.stop();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Releases the speech engine's service connection; each new screen makes its own engine.
    textToSpeech.shutdown();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == com.torroro.translation.R.id.text_translate_back) {
      finish();
    } else if (v.getId() == com.torroro.translation.R.id.text_translate_copy) {
      // Only the translated target text is copied, and with no text the tap does nothing.
      final String text = translatedInfo.targetText;
      if (!InputUtils.isEmpty(text)) {
        if (clipboardManager == null) {
          clipboardManager = getSystemService(ClipboardManager.class);
        }
        // The label is only for clipboard UIs; the text is the payload.
        ClipData clipData = ClipData.newPlainText("翻译结果", text);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, "复制翻译结果到剪贴板了", Toast.LENGTH_SHORT).show();
      }
    } else if (v.getId() == com.torroro.translation.R.id.text_translate_speech) {
      speakText(translatedInfo.targetText, translatedInfo.targetLanguageCode);
    } else if (v == startButton) {
      Editable editable = sourceEdit.getText();
      // Checking the length first means an empty editor never shows the loading popup or sends a
      // request.
      if (editable.length() == 0) {
        Toast.makeText(this, "请先输入文本", Toast.LENGTH_SHORT).show();
        return;
      }
      final String text = editable.toString();
      // Nothing in onClick dismisses this popup, so closing it is left to the callback path.
      loadingPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
      String sourceLanguage = languagePicker.getSourceLanguage();
      String targetLanguage = languagePicker.getTargetLanguage();
      CallbackDispatcher callback = new CallbackDispatcher(3, this);
      JSONObject body = new JSONObject();
      try {
        body.put("sourceText", text);
        body.put("sourceLanguage", sourceLanguage);
        body.put("targetLanguage", targetLanguage);
      } catch (JSONException e) {
        AppLog.error(e.toString());
        // The error goes to the same dispatcher the network path reports to, and return skips the
        // request.
        callback.postError(null);
        return;
      }
      // The client is cached on the view model, so it is created once and reused across clicks and
      // configuration changes.
      if (viewModel.client == null) {
        viewModel.client = new HttpClient(4);
      }
      HttpClient client = viewModel.client;
      TranslateCallback translateCallback =
          new TranslateCallback(viewModel, text, sourceLanguage, targetLanguage, callback);
      // The call itself goes through a separate http.HttpClient made per click; the view-model
      // client is only passed into the ResponseCallback.
      http.HttpClient callFactory = new http.HttpClient();
      RequestBody requestBody =
          RequestBody.create(body.toString(), MediaType.get("application/json"));
      Request.Builder builder = new Request.Builder();
      builder.url("https://api.translate.example/TranslationServer/Translation/translationText");
      LoginSession session = UserSession.session;
      // Values from session.getUserId() and session.getToken() go out under the User-Id and Access-Token headers.
      builder.addHeader("User-Id", session.getUserId());
      builder.addHeader("Access-Token", session.getToken());
      AppInfo appInfo = Globals.appInfo;
      // The VersionCode header carries the version name from Globals.appInfo, not a numeric code.
      builder.addHeader("brand", Build.BRAND);
      builder.addHeader("VersionCode", appInfo.getVersionName());
      builder.post(requestBody);
      // enqueue runs asynchronously, so onClick returns at once and the outcome reaches
      // TranslateCallback, which also holds the original text and both languages.
      callFactory.newCall(builder.build()).enqueue(new ResponseCallback(client, translateCallback, 7));
    } else if (v == srcSpeechButton) {
      speakText(translatedInfo.scrText, translatedInfo.scrLanguageCode);
    } else if (v == desSpeechButton) {
      speakText(translatedInfo.targetText, translatedInfo.targetLanguageCode);
    } else if (v == cancelButton) {
      // The keyboard is hidden before the editor returns, and switchView(true) also clears the
      // editor text.
      inputMethodManager.hideSoftInputFromWindow(cancelButton.getWindowToken(), 0);
      switchView(true);
      // Replaced after switchView so later copy or speech taps no longer act on the previous
      // result.
      translatedInfo = new TextTranslatedInfo();
    }
  }
  
  public final void speakText(String source, String languageCode) {
    // Nothing is spoken without both a language code and text.
    if (InputUtils.isEmpty(languageCode) || InputUtils.isEmpty(source)) {
      return;
    }
    // Lower-casing makes the prefix test case-insensitive: "ZH-TW" becomes "zh-tw" and passes,
    // while "fr" gets the toast below.
    languageCode = languageCode.toLowerCase();
    if (!languageCode.startsWith("zh") && !languageCode.startsWith("en")) {
      Toast.makeText(this, "暂时只支持中英发音", Toast.LENGTH_SHORT).show();
      return;
    }
    if (ttsReady) {
      if (ttsStatus == TextToSpeech.LANG_MISSING_DATA) {
        Toast.makeText(this, "语言功能不可用", Toast.LENGTH_SHORT).show();
        return;
      }
      // stop() drops whatever is playing or queued, so QUEUE_ADD then starts with only this text.
      textToSpeech.stop();
      textToSpeech.speak(source, TextToSpeech.QUEUE_ADD, null, null);
    } else {
      Toast.makeText(this, "语音引擎正在启动", Toast.LENGTH_SHORT).show();   
    }
  }

  /**
   * true shows an empty editor and hides the result panel; false hides the editor and fills both
   * result views from translatedInfo, which must be set before calling with false.
   */
  public final void switchView(boolean showEditor) {
    if (showEditor) {
      sourceEdit.setVisibility(View.VISIBLE);
      sourceEdit.setText(null);
      resultContainer.setVisibility(View.GONE);
    } else {
      sourceEdit.setVisibility(View.GONE);
      resultContainer.setVisibility(View.VISIBLE);
      resultSrcText.setText(translatedInfo.scrText);
      resultDesText.setText(translatedInfo.targetText);
    }
  }
}
