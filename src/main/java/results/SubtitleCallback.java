/*
 * Reads the alignment chosen on another screen back into the video activity.
 */
package results;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.torroro.translation.detail.VideoTranslateActivity;

/**
 * Takes the subtitle position chosen on the alignment screen.
 */
public final class SubtitleCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final VideoTranslateActivity activity;

    public SubtitleCallback(int kind, VideoTranslateActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Canceled results and results without data leave alignmentMode as it was.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // A result lacking the "alignment" extra falls back to the current mode, so the mode
            // stays unchanged.
            activity.alignmentMode = result.getData().getIntExtra("alignment", activity.alignmentMode);
        }
    }
}
