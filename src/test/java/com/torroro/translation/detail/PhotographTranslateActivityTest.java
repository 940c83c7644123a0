/*
 * Exercises the photo-translation screen under Robolectric: the camera preview fragment, the
 * translation fragment it hands off to, saving images to the gallery, and FlexibleImageView's
 * fit-to-view matrix. Gallery is a content provider registered under the MediaStore authority. It
 * records each inserted image's file and IS_PENDING value in static maps, which
 * VideoTranslateActivityTest also reads. openCamera builds the activity and waits for the resumed
 * preview and its camera controller. shown waits for a fragment by tag. translated lays out the
 * result fragment and waits for its translation. The server URL is set as a system property before
 * every test, so one test can point it elsewhere.
 */
package com.torroro.translation.detail;

import static com.torroro.translation.TestSupport.await;
import static com.torroro.translation.TestSupport.shared;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import app.translation.screens.PhotographPreviewFragment;
import app.translation.screens.PhotographTranslationFragment;

import com.torroro.translation.R;
import com.torroro.translation.TestSupport;
import com.torroro.translation.view.FlexibleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class PhotographTranslateActivityTest {

    /**
     * This keeps the URL from startServer so each test can restore the system property after a
     * test overrides it.
     */
    static String server;

    /** The system's gallery (MediaStore), as far as saving an image into it goes. */
    public static class Gallery extends ContentProvider {
        /**
         * Maps each inserted DISPLAY_NAME to its backing file. The map is static, so it is cleared
         * before each test.
         */
        public static final Map<String, File> images = new HashMap<>();
        /**
         * Maps each item URI string to the last IS_PENDING value seen from insert or update. A
         * test can read whether the flag was cleared after the write.
         */
        public static final Map<String, Integer> pending = new HashMap<>();
        /** Set by a test: every write to a new image fails, as on a full disk. */
        public static boolean full;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new id is the map size plus one, so the first insert gets /1. A second insert
            // with the same DISPLAY_NAME replaces the entry instead of growing the map, so the id
            // after it repeats.
            Uri item = ContentUris.withAppendedId(uri, images.size() + 1);
            File image = new File(getContext().getCacheDir(), "gallery-" + images.size());
            images.put(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME), image);
            pending.put(item.toString(), values.getAsInteger(MediaStore.MediaColumns.IS_PENDING));
            try {
                // Registering the stream on the application's resolver is what lets the code under
                // test open this item for writing. When full is set, it gets a stream that fails
                // on every write.
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(item, full ? new OutputStream() {
                    @Override
                    public void write(int b) throws IOException {
                        throw new IOException("No space left on device");
                    }
                } : new FileOutputStream(image));
            } catch (IOException e) {
                // insert cannot throw a checked exception, so the FileOutputStream's IOException
                // is rethrown unchecked.
                throw new IllegalStateException(e);
            }
            return item;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // An update only records the new IS_PENDING value and reports one changed row,
            // whatever the selection.
            pending.put(uri.toString(), values.getAsInteger(MediaStore.MediaColumns.IS_PENDING));
            return 1;
        }

        @Override
        public boolean onCreate() {
            // The remaining overrides are inert: query returns no cursor, getType no type and
            // delete no rows.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = TestSupport.startServer();
    }

    @Before
    public void logIn() {
        // The URL is reset because aGalleryPickIsTranslatedAndAFailedUploadGivesTheMessage points
        // it at an unreachable address.
        System.setProperty("translation.server.url", server);
        TestSupport.logIn("13800000022");
        // Camera permission is granted before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The gallery maps and flag are static and survive between tests, so they are reset here.
        // The provider is registered again for this test's application.
        Gallery.images.clear();
        Gallery.pending.clear();
        Gallery.full = false;
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @Before
    public void resetFileProvider() throws ReflectiveOperationException {
        TestSupport.resetFileProvider();
    }

    static Fragment shown(PhotographTranslateActivity activity, String tag) throws InterruptedException {
        // The fragment must be found and also resumed, since a tagged fragment can exist before it
        // reaches the resumed state.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).isResumed());
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static PhotographPreviewFragment openCamera() throws InterruptedException {
        PhotographTranslateActivity activity = Robolectric.buildActivity(PhotographTranslateActivity.class).setup().get();
        PhotographPreviewFragment preview = (PhotographPreviewFragment) shown(activity, "preview");
        // cameraController is filled in after the fragment resumes, so the preview is returned
        // only once it is set.
        await(() -> preview.cameraController != null);
        return preview;
    }

    static PhotographTranslationFragment translated(PhotographPreviewFragment preview) throws InterruptedException {
        PhotographTranslationFragment result = (PhotographTranslationFragment) shown((PhotographTranslateActivity) preview.requireActivity(), "translation");
        // The root and the image view are laid out at 1080x1920, so the image view has a size to
        // fit the picture to before the wait.
        result.getView().layout(0, 0, 1080, 1920);
        result.imageView.layout(0, 0, 1080, 1920);
        await(() -> result.translated);
        return result;
    }

    @Test
    public void aPhotoTurnedUpsideDownIsUprightedUploadedShownAndSaved() throws InterruptedException {
        PhotographPreviewFragment preview = openCamera();
        // A device orientation of 180 degrees must end up recorded as EXIF ROTATE_270, as asserted
        // below.
        preview.orientationListener.onOrientationChanged(180);
        preview.getView().findViewById(R.id.photograph_take_photo).performClick();
        PhotographTranslationFragment result = translated(preview);

        assertEquals(ExifInterface.ORIENTATION_ROTATE_270, result.exifOrientation);
        Bitmap uploaded = BitmapFactory.decodeFile(new File(FileUtils.getTempDir(), "photograph_upload_temp.jpg").getPath());
        // The photo is uprighted before upload, so the uploaded temp JPEG is portrait: taller than
        // wide.
        assertTrue(uploaded.getHeight() > uploaded.getWidth());
        assertTrue(FileUtils.getTranslatedPhotoTempFile().length() > 0);
        assertNotNull(result.imageView.getDrawable());

        // Saving is checked with an empty source language name.
        result.viewModel.srcLanguageName = "";
        result.getView().findViewById(R.id.photograph_translation_save).performClick();
        // Idling the main looper runs the posted save work and its toast before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片保存到相册了", ShadowToast.getTextOfLatestToast());
        // The only gallery entry must match the translated temp file byte for byte in length. Its
        // pending flag must end at 0, cleared after the write.
        File saved = Gallery.images.values().iterator().next();
        assertEquals(FileUtils.getTranslatedPhotoTempFile().length(), saved.length());
        assertEquals(Integer.valueOf(0), Gallery.pending.values().iterator().next());
    }

    @Test
    public void aGalleryPickIsTranslatedAndAFailedUploadGivesTheMessage() throws Exception {
        File picture = new File(FileUtils.getTempDir(), "gallery.jpg");
        // A 300x200 landscape JPEG tagged ORIENTATION_NORMAL must be shown without rotation.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(picture);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        exif.saveAttributes();
        PhotographPreviewFragment preview = openCamera();
        preview.getView().findViewById(R.id.photograph_upload).performClick();
        Intent picker = shadowOf(preview.requireActivity()).getNextStartedActivityForResult().intent;
        shadowOf(preview.requireActivity()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(shared(picture)));
        PhotographTranslationFragment result = translated(preview);
        assertEquals(ExifInterface.ORIENTATION_NORMAL, result.exifOrientation);
        // Mapping the drawable's bounds through imageMatrix gives its on-screen rectangle. Wider
        // than tall means it stayed landscape.
        RectF shown = new RectF(0, 0, result.imageView.getDrawable().getIntrinsicWidth(), result.imageView.getDrawable().getIntrinsicHeight());
        result.imageView.imageMatrix.mapRect(shown);
        assertTrue(shown.width() > shown.height());

        // Port 1 on localhost has no server, so the next upload fails. The property is changed
        // before going back so the second pick uses it.
        System.setProperty("translation.server.url", "http://127.0.0.1:1");
        result.getView().findViewById(R.id.photograph_translation_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        preview.getView().findViewById(R.id.photograph_upload).performClick();
        picker = shadowOf(preview.requireActivity()).getNextStartedActivityForResult().intent;
        shadowOf(preview.requireActivity()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(shared(picture)));
        // translated() is not used here because its wait for a finished translation would not end.
        // The view is laid out directly, and the test waits for the request-error toast.
        PhotographTranslationFragment failed = (PhotographTranslationFragment) shown((PhotographTranslateActivity) preview.requireActivity(), "translation");
        failed.getView().layout(0, 0, 1080, 1920);
        await(() -> "请求出错了,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePreviewsSaveButtonSavesAPhotoToTheGallery() throws InterruptedException {
        PhotographPreviewFragment preview = openCamera();
        preview.getView().findViewById(R.id.photograph_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("图片保存到相册了", ShadowToast.getTextOfLatestToast());
        // Saving from the preview copies photograph_temp.jpg, so the gallery file has the same
        // length.
        assertEquals(new File(FileUtils.getTempDir(), "photograph_temp.jpg").length(), Gallery.images.values().iterator().next().length());

        Gallery.full = true;
        // pending is cleared so the iterator below sees only this second insert.
        Gallery.pending.clear();
        preview.getView().findViewById(R.id.photograph_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存图片到相册失败了", ShadowToast.getTextOfLatestToast());
        // The write failed, so the pending flag stays at the 1 given on insert and is never
        // updated to 0.
        assertEquals(Integer.valueOf(1), Gallery.pending.values().iterator().next());
    }

    @Test
    public void anImageSetBeforeTheFirstLayoutFitsTheViewOnceLaidOut() throws InterruptedException {
        FlexibleImageView view = new FlexibleImageView(openCamera().requireActivity(), null);
        // The bitmap is set before any layout, when the view still has no size to fit it to.
        view.setImageBitmap(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 600, 400);
        RectF shown = new RectF(0, 0, 300, 200);
        view.imageMatrix.mapRect(shown);
        // After a 600x400 layout, the 300x200 image is scaled by exactly 2, so its bounds map onto
        // the whole view, (0, 0, 600, 400).
        assertEquals(new RectF(0, 0, 600, 400), shown);
    }
}
