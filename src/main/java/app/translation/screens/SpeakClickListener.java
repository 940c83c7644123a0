/*
 * Speaks one side of a translated text entry through the holder's activity: mode 0 the source text
 * with its language code, any other mode the target pair.
 */
package app.translation.screens;

import android.view.View;

import com.torroro.translation.data.TextTranslatedInfo;

public final class SpeakClickListener implements View.OnClickListener {

    public final int mode;
    public final TextTranslateViewHolder holder;

    public SpeakClickListener(TextTranslateViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch(this.mode) {
            case 0:
                // Info is read at click time, so a holder rebound to a new entry speaks the new
                // text.
                TextTranslatedInfo info = this.holder.info;
                this.holder.activity.speakText(info.scrText, info.scrLanguageCode);
                return;
            default:
                TextTranslatedInfo info2 = this.holder.info;
                this.holder.activity.speakText(info2.targetText, info2.targetLanguageCode);
                return;
        }
    }
}
