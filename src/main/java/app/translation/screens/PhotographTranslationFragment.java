/*
 * Result screen that shows the photo, drives its upload and saves the translated image. On view
 * setup it reads the EXIF orientation from the PhotographViewModel and turns the image view to
 * match. It then posts a PhotographLoadTask in mode 0, which decodes, shows and uploads the photo,
 * with uploadCallback receiving the result. Saving copies the translated photo temp file to the
 * gallery once translated is true, and that temp file is deleted when the fragment is destroyed.
 */
package app.translation.screens;

import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.t_2;
import androidx.fragment.app.m0_2;
import androidx.fragment.app.n0_2;

import com.torroro.translation.R;
import com.torroro.translation.view.FlexibleImageView;
import com.torroro.translation.view.LoadingPopup;

import logging.AppLog;

import java.io.File;
import java.util.Date;
import java.util.Locale;

import androidx.lifecycle.ViewModelProvider;

import ui.CallbackDispatcher;
import utils.FileUtils;
import viewmodel.PhotographViewModel;

public class PhotographTranslationFragment extends t_2 implements View.OnClickListener {

    public static final int INITIAL_STATE = 0;

    public FlexibleImageView imageView;
    public LoadingPopup loadingPopup;

    /**
     * PhotographLoadTask switches on this to choose between uploading at once and rotating first.
     */
    public int exifOrientation;
    public Bitmap bitmap;
    public boolean translated;
    public PhotographViewModel viewModel;
    public CallbackDispatcher uploadCallback;
    public int rotateDegrees;

    public int fixedRotation;

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_photograph_translation, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        FileUtils.getTranslatedPhotoTempFile().delete();
    }

    @Override
    public final void L(View view) {
        view.findViewById(R.id.photograph_translation_back).setOnClickListener(this);
        view.findViewById(R.id.photograph_translation_save).setOnClickListener(this);
        this.imageView = view.findViewById(R.id.photograph_translation_image_view);
        this.loadingPopup = new LoadingPopup(q());
        this.uploadCallback = new CallbackDispatcher(2, this);
        this.viewModel = new ViewModelProvider(Q()).get(PhotographViewModel.class);
        this.exifOrientation = this.viewModel.orientation;
        // Display rotation for each EXIF orientation value
        switch(this.exifOrientation){
            // Values other than 0, 1, 3, 6 and 8 leave rotateDegrees unchanged, 0 on a fresh
            // instance; e.g. 6 turns the view 90 degrees.
            case 0:this.rotateDegrees = 0;fixedRotation = 0;break;
            case 3:this.rotateDegrees = 180;fixedRotation = 0;break;
            case 6:this.rotateDegrees = 90;fixedRotation = 0;break;
            case 8:this.rotateDegrees = 270;fixedRotation = 0;break;
            case 1:this.rotateDegrees = 0;fixedRotation = 0;break;
        }
        this.imageView.setRotate(this.rotateDegrees);
        // Posting defers the load, so the task reads the image view's width and height on a later
        // pass of the main loop.
        this.imageView.post(new PhotographLoadTask(this, 0));
        AppLog.message("FlexibleImageView rotate = " + rotateDegrees);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.photograph_translation_back) {
            n0_2 fragmentManager = s();
            fragmentManager.u(new m0_2(fragmentManager, -1, 0), false);
        } else if (v.getId() == R.id.photograph_translation_save) {
            // Until translated is set, saving only shows a toast.
            if(!this.translated) {
                Toast.makeText(R(), "图片还未翻译完成", Toast.LENGTH_SHORT).show();
                return;
            }
            // The gallery name takes the first character of each language name plus the current
            // time, e.g. English and French give (E→F) followed by the yyyy-MM-dd_HH:mm stamp and
            // .jpg.
            File photoFile = FileUtils.getTranslatedPhotoTempFile();
            PhotographViewModel viewModel = this.viewModel;
            if (com.bumptech.glide.InputUtils.isEmpty(viewModel.srcLanguageName)) {
                viewModel.srcLanguageName = "";
            }
            if (com.bumptech.glide.InputUtils.isEmpty(viewModel.targetLanguageName)) {
                viewModel.targetLanguageName = "";
            }
            // An empty name leaves its place in the file name empty.
            FileUtils.saveToGallery(photoFile, String.format(Locale.CHINA, "(%s→%s)%s.jpg", new Object[] { viewModel.srcLanguageName.isEmpty() ? "" : Character.valueOf(viewModel.srcLanguageName.charAt(0)), viewModel.targetLanguageName.isEmpty() ? "" : Character.valueOf(viewModel.targetLanguageName.charAt(0)), DateFormat.format("yyyy-MM-dd_HH:mm", new Date()).toString() }), true);
        }
    }
}
