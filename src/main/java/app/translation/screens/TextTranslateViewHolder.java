/*
 * Row holder for a translated text entry in a RecyclerView; it finds the source and target text
 * views and gives each speech button a SpeakClickListener, mode 0 for source and 1 for target.
 */
package app.translation.screens;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.translation.R;
import com.torroro.translation.data.TextTranslatedInfo;
import com.torroro.translation.detail.TextTranslateActivity;

public final class TextTranslateViewHolder extends RecyclerView.ViewHolder {

    public final TextView srcText;
    public final TextView targetText;
    public final TextTranslateActivity activity;
    /**
     * Not set in the constructor; the speech listeners read it on click, so it must be assigned
     * before either button is pressed or they hit null.
     */
    public TextTranslatedInfo info;

    public TextTranslateViewHolder(TextTranslateActivity activity, View v) {
        super(v);
        this.activity = activity;
        this.srcText = v.findViewById(R.id.vh_src_text);
        this.targetText = v.findViewById(R.id.vh_target_text);
        View srcSpeech = v.findViewById(R.id.vh_src_speech);
        View targetSpeech = v.findViewById(R.id.vh_target_speech);
        srcSpeech.setOnClickListener(new SpeakClickListener(this, 0));
        targetSpeech.setOnClickListener(new SpeakClickListener(this, 1));
    }
}
