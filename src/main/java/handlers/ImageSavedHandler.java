/*
 * Reacts to the camera saving its photo to the temp file. Kind 25 reads the photo's orientation,
 * copies it and the four language fields into the fragment's view model, then commits a fragment
 * transaction that adds a PhotographTranslationFragment. Every other kind copies the photo to the
 * gallery under a name made from the current time.
 */
package handlers;

import android.text.format.DateFormat;

import androidx.fragment.app.n0_2;

import com.torroro.translation.R;

import app.translation.screens.PhotographPreviewFragment;
import app.translation.screens.PhotographTranslationFragment;
import camera.PhotoCapture;
import logging.AppLog;
import utils.FileUtils;
import viewmodel.PhotographViewModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Date;

/**
 * The camera's photo is in temp/photograph_temp.jpg. Kind 25 translates it: orientation and
 * languages go to the view model and the result screen replaces the preview. Kind 26 saves it
 * to the gallery.
 */
public final class ImageSavedHandler implements PhotoCapture.OnImageSavedCallback {

    public final int kind;
    public final PhotographPreviewFragment fragment;

    public ImageSavedHandler(int kind, PhotographPreviewFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onImageSaved(Object results) {
        // Both branches rebuild the temp file path instead of reading results, so the camera must
        // have written to exactly this name.
        File photoFile = new File(FileUtils.getTempDir(), "photograph_temp.jpg");
        switch (kind) {
            case 25:
                PhotographViewModel viewModel = fragment.viewModel;
                viewModel.imageUri = null;
                // If the file cannot be opened or read, the IOException is only logged and
                // orientation stays 0.
                int orientation = 0;
                try (InputStream stream = Files.newInputStream(photoFile.toPath())) {
                    orientation = PhotographViewModel.readOrientation(stream);
                } catch (IOException e) {
                    AppLog.log(e.toString());
                }
                viewModel.orientation = orientation;
                viewModel.srcLanguageCode = fragment.languagePickView.getSourceLanguage();
                viewModel.targetLanguageCode = fragment.languagePickView.getTargetLanguage();
                viewModel.srcLanguageName = fragment.languagePickView.getSourceLanguageName();
                viewModel.targetLanguageName = fragment.languagePickView.getTargetLanguageName();
                // The new fragment is placed in R.id.photograph_container under the tag
                // "translation", and the same name is passed to c.
                n0_2 manager = fragment.s();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                transaction.k(R.id.photograph_container, new PhotographTranslationFragment(), "translation");
                transaction.c("translation");
                transaction.e(true);
                break;
            default:
                // The name has the date and time to the second, so two saves within one second
                // produce the same name.
                String name = DateFormat.format("yyyy-MM-dd_HH:mm:ss", new Date()) + ".jpg";
                FileUtils.saveToGallery(photoFile, name, true);
                break;
        }
    }

    @Override
    public void onError(Exception exception) {
        // A failed capture is only logged; the view model and gallery stay unchanged.
        AppLog.log(exception.toString());
    }
}
