/*
 * Receives activity results in one of two roles chosen by kind. Kind 0 gets the camera permission
 * result: a denial shows a toast and finishes the host activity, and a grant posts a kind-0
 * CameraStartRunnable through the preview view. Any other kind gets a picked image Uri. It stores
 * the Uri, the image's orientation and the chosen language codes and names in the view model. It
 * then hands a new PhotographTranslationFragment for photograph_container, tagged "translation",
 * to a fragment transaction.
 */
package app.translation.screens;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.n0_2;

import com.torroro.translation.R;

import ui.AppInfo;
import viewmodel.PhotographViewModel;

import logging.AppLog;

import java.io.IOException;
import java.io.InputStream;

public final class PhotographResultCallback implements ActivityResultCallback {
    public final int kind;
    public final PhotographPreviewFragment fragment;

    public PhotographResultCallback(PhotographPreviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                boolean permission = (boolean) result;
                PhotographPreviewFragment fragment = this.fragment;
                if (!permission) {
                    Toast.makeText(fragment.q(), "没有授权不能拍照哦", Toast.LENGTH_SHORT).show();
                    fragment.o().finish();

                } else {
                    // Posting through previewView runs the camera start later on the UI thread
                    // instead of inside this callback.
                    fragment.previewView.post(new CameraStartRunnable(fragment, 0));
                }
                return;

            default:
                Uri uri = (Uri) result;
                fragment = this.fragment;
                // A null Uri leaves the screen and the view model unchanged.
                if (uri != null) {
                    AppLog.debug("PhotographPreviewScreen", "picked = " + uri);
                    PhotographViewModel viewModel = fragment.viewModel;
                    viewModel.imageUri = uri;
                    // The orientation stays 0 when the Uri has no path or when reading the stream
                    // fails.
                    int orientation = 0;
                    if (uri.getPath() != null) {
                        try {
                            int read;
                            // try-with-resources closes the stream even when readOrientation
                            // throws.
                            try (InputStream stream = AppInfo.appContext.getContentResolver().openInputStream(uri)) {
                                read = PhotographViewModel.readOrientation(stream);
                            }
                            orientation = read;
                        } catch (IOException exception) {
                            AppLog.error(exception.toString());
                        }
                    }
                    viewModel.orientation = orientation;
                    // The language codes and the display names are read separately from the
                    // picker, and both pairs go into the view model.
                    String source = fragment.languagePickView.getSourceLanguage();
                    String target = fragment.languagePickView.getTargetLanguage();
                    viewModel.srcLanguageCode = source;
                    viewModel.targetLanguageCode = target;
                    source = fragment.languagePickView.getSourceLanguageName();
                    target = fragment.languagePickView.getTargetLanguageName();
                    viewModel.srcLanguageName = source;
                    viewModel.targetLanguageName = target;
                    n0_2 manager = fragment.s();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                    transaction.k(R.id.photograph_container, new PhotographTranslationFragment(), "translation");
                    transaction.c("translation");
                    transaction.e(true);
                }
                return;
        }
    }
}
