/*
 * Launches the caller's intent unchanged and turns the activity result into the returned result
 * code. On the way it updates the fragment's capture state.
 */
package app.projection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.account.TranslationFragment;

import capture.CaptureToolbar;
import capture.ProjectionHelper;

import com.torroro.translation.screenshot.MediaProjectionService;

import sensor.SwitchRunnable;

import ui.Globals;

/**
 * Asks for screen-capture consent. A grant is handed to the fragment's ProjectionHelper, the
 * foreground service is started and the capture runs as it does when consent is already held.
 */
public final class ProjectionContract extends ActivityResultContract<Intent, Integer> {
    public final int kind;
    public final TranslationFragment fragment;

    public ProjectionContract(int kind, TranslationFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Intent createIntent(Context context, Intent input) {
        // The caller's intent is launched as it is; no new intent is built here.
        return input;
    }

    @Override
    public Integer parseResult(int resultCode, Intent intent) {
        CaptureToolbar toolbar = fragment.floatingWindow;
        // Both an OK code and non-null data are needed, because the helper keeps the returned
        // intent as its result data.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ProjectionHelper helper = fragment.screenCaptureManager;
            helper.resultCode = resultCode;
            helper.resultData = intent;
            helper.projectionReady = true;
            Context context = fragment.R();
            context.startForegroundService(new Intent(context, MediaProjectionService.class));
            toolbar.removePanel();
            // The switch runs 32 ms later on the settings handler, after the panel removal call.
            Globals.settings.handler.postDelayed(new SwitchRunnable(4, fragment), 32L);
        } else {
            // Any other outcome, such as a cancel or missing data, clears the toolbar's
            // translating flag and leaves the helper untouched.
            toolbar.translating = false;
        }
        // The raw result code is returned in both branches.
        return resultCode;
    }
}
