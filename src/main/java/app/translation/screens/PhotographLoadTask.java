/*
 * Runs one of two steps of showing and uploading a photo, chosen by mode. Mode 0 decodes the
 * picture and stores it in the fragment's bitmap. The source is the view model's URI, or
 * photograph_temp.jpg in the temp dir when no URI is set. It then shows the bitmap with the
 * loading popup over it and, by EXIF orientation, either queues a mode-1 task on the main thread
 * or hands off to a RotationTask. Any other mode saves that bitmap as photograph_upload_temp.jpg
 * and sends it with the language codes to the photo client, so it relies on mode 0 having set
 * fragment.bitmap first.
 */
package app.translation.screens;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;

import com.torroro.translation.view.FlexibleImageView;

import logging.AppLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import tasks.RotationTask;
import core.MainThread;
import ui.AppInfo;
import ui.CallbackDispatcher;
import utils.FileUtils;
import viewmodel.PhotographViewModel;

public final class PhotographLoadTask implements Runnable {

    /**
     * 0 loads and displays the photo; any other value uploads the stored bitmap.
     */
    public final int mode;
    public final PhotographTranslationFragment fragment;

    public PhotographLoadTask(PhotographTranslationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Bitmap bitmap;
        switch(this.mode) {
            case 0:
            	PhotographTranslationFragment fragment = this.fragment;
                bitmap = null;
                AppLog.message("src height = " + fragment.imageView.getHeight());
                PhotographViewModel viewModel = fragment.viewModel;
                int width = fragment.imageView.getWidth();
                int height = fragment.imageView.getHeight();
                Uri imageUri = viewModel.imageUri;
                BitmapFactory.Options options;
                // With a URI set, the image is read through the content resolver; otherwise the
                // file the preview screen's capture writes, photograph_temp.jpg, is read from the
                // temp dir.
                if (imageUri != null) {
                    try {
                        // Two streams are opened: the first only feeds createSampledOptions,
                        // bounded here by the screen size, and the second is the one actually
                        // decoded with those options and closed.
                        options = FileUtils.createSampledOptions(AppInfo.appContext.getContentResolver().openInputStream(imageUri), com.bumptech.glide.ScreenUtils.screenWidth(), com.bumptech.glide.ScreenUtils.screenHeight());
                        InputStream inputStream = AppInfo.appContext.getContentResolver().openInputStream(imageUri);
                        if (inputStream == null) {
                            AppLog.message("getBitmapFromInputStreamAndClose url is null");
                        } else {
                            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        // On failure bitmap stays null, which the upload step later turns into an
                        // error post instead of an upload.
                        AppLog.debug("FileUtils", "getBitmapFromUri error:uri = " + imageUri);
                    }
                } else {
                    File tempDir = FileUtils.getTempDir();
                    File photoFile = new File(tempDir, "photograph_temp.jpg");
                    try {
                        options = FileUtils.createSampledOptions(Files.newInputStream(photoFile.toPath()), height, width);
                        InputStream inputStream = Files.newInputStream(photoFile.toPath());
                        if (inputStream == null) {
                            AppLog.message("getBitmapFromInputStreamAndClose url is null");
                        } else {
                            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        AppLog.debug("FileUtils", "getBitmapFromFile error:file name = photograph_temp.jpg");
                    }
                }
                // Stored even when null, so the mode-1 task can see that decoding failed.
                fragment.bitmap = bitmap;
                FlexibleImageView imageView = fragment.imageView;
                if (fragment.bitmap == null) {
                    AppLog.message("mScrBitmap is null");
                }
                imageView.setImageBitmap(fragment.bitmap);
                // The popup is shown before rotating or uploading and stays up while those run.
                fragment.loadingPopup.showAtLocation(fragment.imageView, Gravity.CENTER, 0, 0);
                // Upload directly, or rotate first, depending on the EXIF orientation
                switch(fragment.exifOrientation) {
                    // Orientations 0 and 1 need no turn and go straight to upload; 3, 6 and 8 map
                    // to RotationTask turns of 180, 90 and 270 degrees.
                    case 0:
                    case 1:
                        MainThread.execute(new PhotographLoadTask(fragment, 1));
                        break;
                    case 3:
                        MainThread.execute(new RotationTask(180, 2, fragment));
                        break;
                    case 6:
                        MainThread.execute(new RotationTask(90, 2, fragment));
                        break;
                    case 8:
                        MainThread.execute(new RotationTask(270, 2, fragment));
                        break;
                    default:
                        // Any other orientation value gets neither rotation nor upload; only the
                        // popup is closed.
                        fragment.loadingPopup.dismiss();
                        break;
                }
                break;
            default:
                PhotographTranslationFragment uploadFragment = this.fragment;
                // A photo that could not be decoded is not uploaded; the screen gets the error.
                if (uploadFragment.bitmap == null) {
                    uploadFragment.uploadCallback.postError(null);
                    break;
                }
                // Written first under the same name that imageFile below points to, so
                // translateImage sends the bitmap just saved.
                FileUtils.saveBitmapAsJpeg(uploadFragment.bitmap, "photograph_upload_temp.jpg", null);
                PhotographViewModel uploadModel = uploadFragment.viewModel;
                CallbackDispatcher uploadCallback = uploadFragment.uploadCallback;
                File tempDir = FileUtils.getTempDir();
                File imageFile = new File(tempDir, "photograph_upload_temp.jpg");
                String srcLanguageCode = uploadModel.srcLanguageCode;
                String targetLanguageCode = uploadModel.targetLanguageCode;
                uploadModel.photoClient.translateImage(srcLanguageCode, targetLanguageCode, imageFile, uploadCallback);
                break;
        }
    }
}
