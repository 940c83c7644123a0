/*
 * Camera preview screen for taking or picking a photo to translate. When its view is set up, it
 * wires its four buttons and either requests the camera permission or posts a camera start. It
 * also creates and enables an orientation listener that steers the camera controller, gets the
 * PhotographViewModel from the provider and fills the language picker from it. Picked images go to
 * PhotographResultCallback and captures to ImageSavedHandler. Captures are written to
 * photograph_temp.jpg in the temp dir, the file the translation screen's load task reads when no
 * URI is set.
 */
package app.translation.screens;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.l_2;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.t_2;

import com.torroro.translation.R;
import com.torroro.translation.view.LanguagePickView;

import logging.AppLog;

import java.io.File;

import camera.PhotoCapture;
import camera.PhotoOutputOptions;

import androidx.core.content.ContextCompat;

import contracts.ImageOnlyMedia;
import contracts.MediaPickContract;
import contracts.ResultContract;

import com.google.common.util.concurrent.ListenableFuture;

import handlers.ImageSavedHandler;

import imaging.CaptureMetadata;

import androidx.lifecycle.ViewModelProvider;

import utils.FileUtils;

import viewmodel.PhotographViewModel;

public class PhotographPreviewFragment extends t_2 implements View.OnClickListener {

    public static final int INITIAL_STATE = 0;

    public PreviewView previewView;
    public LanguagePickView languagePickView;

    /**
     * A new one is made on each view setup; it is disabled in both view and fragment teardown.
     */
    public PhotographOrientationListener orientationListener;
    /**
     * While null, the take and save buttons show a toast instead of capturing.
     */
    public PhotoCapture cameraController;
    public PhotographViewModel viewModel;

    /**
     * Camera permission request; its result goes to PhotographResultCallback mode 0.
     */
    public ActivityResultLauncher permissionLauncher;
    /**
     * Image pick request; its result goes to PhotographResultCallback mode 1.
     */
    public ActivityResultLauncher uploadLauncher;
    public ListenableFuture cameraProviderFuture;

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        AppLog.debug("PhotographPreviewScreen", "onCreateView");
        return inflater.inflate(R.layout.fragment_photograph_preview, null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppLog.debug("PhotographPreviewScreen", "onDestroy");
        // The field still holds the last view's listener, so it is disabled here as well.
        orientationListener.disable();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppLog.debug("PhotographPreviewScreen", "onDestroyView");
        // A new view makes and enables its own listener, so this view's one stops here.
        orientationListener.disable();
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppLog.debug("PhotographPreviewScreen", "onPause");
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppLog.debug("PhotographPreviewScreen", "onResume");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Nothing is written into outState.
        AppLog.debug("PhotographPreviewScreen", "onSaveInstanceState");
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppLog.debug("PhotographPreviewScreen", "onStart");
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppLog.debug("PhotographPreviewScreen", "onStop");
    }

    @Override
    public final void L(View view) {
        previewView = view.findViewById(R.id.photograph_surface_view);
        languagePickView = view.findViewById(R.id.photograph_language_pick_view);
        view.findViewById(R.id.photograph_back).setOnClickListener(this);
        view.findViewById(R.id.photograph_save).setOnClickListener(this);
        view.findViewById(R.id.photograph_upload).setOnClickListener(this);
        view.findViewById(R.id.photograph_take_photo).setOnClickListener(this);
        ResultContract contract = new ResultContract(0);
        this.permissionLauncher = P(new PhotographResultCallback(this, 0), contract);
        // With the permission already granted, the camera start is posted to the preview view's
        // queue; otherwise the permission launcher runs and its callback takes over.
        if (ContextCompat.checkSelfPermission(q(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            this.permissionLauncher.launch("android.permission.CAMERA");
        } else {
            this.previewView.post(new CameraStartRunnable(this, 0));
        }
        this.orientationListener = new PhotographOrientationListener(this, q());
        this.viewModel = new ViewModelProvider(Q()).get(PhotographViewModel.class);
        this.orientationListener.enable();
        MediaPickContract pickContract = new MediaPickContract();
        this.uploadLauncher = P(new PhotographResultCallback(this, 1), pickContract);
        PhotographViewModel model = this.viewModel;
        LanguagePickView pickView = this.languagePickView;
        // Only when a source language name is stored are the picker labels replaced; each code
        // goes into its text view's tag.
        if (!com.bumptech.glide.InputUtils.isEmpty(model.srcLanguageName)) {
            pickView.sourceTextView.setText(model.srcLanguageName);
            pickView.sourceTextView.setTag(model.srcLanguageCode);
            pickView.targetTextView.setText(model.targetLanguageName);
            pickView.targetTextView.setTag(model.targetLanguageCode);
        }
        AppLog.debug("PhotographPreviewScreen", "onViewCreated");
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.photograph_back) {
            // Back closes the hosting activity, not just this screen.
            o().finish();
        } else if (v.getId() == R.id.photograph_upload) {
            ActivityResultLauncher launcher = this.uploadLauncher;
            // The pick request is limited to image media.
            l_2 request = new l_2();
            request.a = ImageOnlyMedia.INSTANCE;
            launcher.launch(request);
        } else if (v.getId() == R.id.photograph_take_photo) {
            if (this.cameraController == null) {
                Toast.makeText(R(), "拍照功能马上准备好", Toast.LENGTH_SHORT).show();
            } else {
                // Only the file target is set, with the other output targets nulled;
                // ImageSavedHandler mode 25 gets the saved result on the main executor.
                File tempDir = FileUtils.getTempDir();
                File saveFile = new File(tempDir, "photograph_temp.jpg");
                PhotoOutputOptions outputOptions = new PhotoOutputOptions();
                outputOptions.file = saveFile;
                outputOptions.resolver = null;
                outputOptions.saveCollection = null;
                outputOptions.contentValues = null;
                outputOptions.outputStream = null;
                outputOptions.metadata = new CaptureMetadata();
                this.cameraController.takePicture(outputOptions, ContextCompat.getMainExecutor(q()), new ImageSavedHandler(25, this));
            }
        }
        // A separate if rather than else-if, but ids differ so only one branch acts; save writes
        // the same temp file and hands off to ImageSavedHandler mode 26.
        if (v.getId() == R.id.photograph_save) {
            if (this.cameraController == null) {
                Toast.makeText(R(), "拍照功能马上准备好", Toast.LENGTH_SHORT).show();
            } else {
                PhotoOutputOptions outputOptions = new PhotoOutputOptions();
                outputOptions.file = new File(FileUtils.getTempDir(), "photograph_temp.jpg");
                outputOptions.metadata = new CaptureMetadata();
                this.cameraController.takePicture(outputOptions, ContextCompat.getMainExecutor(q()), new ImageSavedHandler(26, this));
            }
        }
    }
}
