/*
 * Receives screen frames from a media projection through a single-image ImageReader and turns the
 * first frame into a Bitmap. createSurface builds the reader at screen size and returns its
 * Surface. onImageAvailable converts one frame and posts it to the main thread under the name
 * capture_temp.jpg. release tears down the projection, reader and virtual display, and onStop
 * triggers it too. frameCaptured makes later frames return early while it stays true.
 */
package capture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.view.Surface;

import android.graphics.PixelFormat;

import app.camera.DispatchRunnable;

import logging.AppLog;

import java.nio.ByteBuffer;

import ui.Callbacks;
import ui.Globals;

import core.MainThread;

public final class ProjectionHelper extends MediaProjection.Callback implements ImageReader.OnImageAvailableListener {

    public ui.Callbacks callback;
    /**
     * Looked up when the object is built, so Globals.appInfo must already be set at construction.
     */
    public final android.media.projection.MediaProjectionManager projectionManager =
            Globals.appInfo.context.getSystemService(MediaProjectionManager.class);
    public android.media.ImageReader imageReader;
    public android.hardware.display.VirtualDisplay virtualDisplay;
    public android.media.projection.MediaProjection mediaProjection;
    public android.content.Intent resultData;
    public int resultCode;
    public boolean frameCaptured;
    public boolean projectionReady;

    /**
     * 创建本次捕获的 {@link ImageReader}
     *
     * @return 返回用于展示捕获图片的 {@link Surface}
     */
    public android.view.Surface createSurface() {
        // Both branches build the same reader: screen-sized, RGBA_8888, holding one image at a
        // time. API 33 and above use the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            imageReader = new ImageReader.Builder(com.bumptech.glide.ScreenUtils.screenWidth(), com.bumptech.glide.ScreenUtils.screenHeight())
                    .setImageFormat(PixelFormat.RGBA_8888).setMaxImages(1).build();
        } else {
            // RGBA_8888, one image at a time
            imageReader = ImageReader.newInstance(com.bumptech.glide.ScreenUtils.screenWidth(), com.bumptech.glide.ScreenUtils.screenHeight(), PixelFormat.RGBA_8888, 1);
        }
        // A null handler delivers callbacks on the calling thread's looper.
        imageReader.setOnImageAvailableListener(this, null);
        return imageReader.getSurface();
    }

    /**
     * 释放本次捕获的资源
     */
    public void release() {
        if (mediaProjection != null) {
            // The listener is removed before stopping, so no frame reaches onImageAvailable during
            // teardown. The null checks let a repeated call skip the parts already released.
            imageReader.setOnImageAvailableListener(null, null);
            mediaProjection.stop();
            imageReader.close();
            imageReader = null;
            mediaProjection = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            if (virtualDisplay.getSurface() != null) {
                virtualDisplay.getSurface().release();
            }
            virtualDisplay = null;
        }
        // projectionReady is reset only on API 34 and above; on older versions it keeps its value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            projectionReady = false;
        }
    }

    @Override
    public void onCapturedContentResize(int width, int height) {
        super.onCapturedContentResize(width, height);
    }

    @Override
    public void onCapturedContentVisibilityChanged(boolean isVisible) {
        super.onCapturedContentVisibilityChanged(isVisible);
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // Only the first frame is used; each later callback returns at once.
        if (frameCaptured) {
            AppLog.logWithTag("MediaProjectionHelper", "has image frame");
            return;
        }
        AppLog.logWithTag("MediaProjectionHelper", "onImageAvailable");
        Image image = reader.acquireLatestImage();
        // No frame was ready. The callback hears of it through onSecond, and frameCaptured stays
        // false so the next callback can try again.
        if (image == null) {
            callback.onSecond();
            AppLog.logWithTag("MediaProjectionHelper", "image is null");
            return;
        }
        frameCaptured = true;
        Image.Plane[] planes = image.getPlanes();
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        ByteBuffer buffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // Rows may carry padding. For example, width 1080, pixelStride 4 and rowStride 4352 leave
        // 32 bytes, or 8 pixels, so the bitmap is 1088 wide; the next line crops it back to 1080.
        Bitmap srcBitmap = Bitmap.createBitmap(imageWidth + (rowStride - pixelStride * imageWidth) / pixelStride, imageHeight, Bitmap.Config.ARGB_8888);
        srcBitmap.copyPixelsFromBuffer(buffer);
        Bitmap dstBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, imageWidth, imageHeight);
        Callbacks callback = this.callback;
        // Hands the cropped bitmap, the name capture_temp.jpg, the callback and the value 12 to
        // DispatchRunnable on the main thread.
        MainThread.post(new DispatchRunnable(dstBitmap, "capture_temp.jpg", callback, 12));
        // Closing returns the image to the reader, which can hold only one.
        image.close();
    }

    @Override
    public void onStop() {
        AppLog.log("MediaProjection stop");
        release();
    }
}
