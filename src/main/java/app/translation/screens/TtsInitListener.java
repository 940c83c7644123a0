/*
 * Records on the text translation activity that TextToSpeech setup has finished, along with its
 * status code.
 */
package app.translation.screens;

import android.speech.tts.TextToSpeech;

import com.torroro.translation.detail.TextTranslateActivity;

import logging.AppLog;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final TextTranslateActivity activity;

    public TtsInitListener(TextTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        TextTranslateActivity activity = this.activity;
        AppLog.debug("TextTranslateActivity", "TextToSpeech status=" + status);
        // ttsReady only says setup ended, whatever the outcome; success or failure is in
        // ttsStatus.
        activity.ttsReady = true;
        activity.ttsStatus = status;
    }
}
