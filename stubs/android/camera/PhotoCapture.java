package camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Rational;

import androidx.exifinterface.media.ExifInterface;

import camera2.Camera2Camera;
import camerainternal.CameraHandle;
import camerainternal.MutableOptions;
import camerainternal.OutputConfig;
import camerautil.RotationUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's ImageCapture (CameraX is not served), with the members the app calls.
 * The camera device is a stand-in too: takePicture writes a fixed frame (a landscape picture with
 * a line of text) as a JPEG whose EXIF orientation follows the target rotation, as CameraX does
 * for a back camera with a 90-degree sensor, then reports on the given executor.
 */
public class PhotoCapture {

    public Object useCaseConfig = new OutputConfig(new MutableOptions());
    public Object currentConfig = useCaseConfig;
    public Object extendedConfig;
    public Object selectorConfig;
    public Rational cropAspectRatio;
    public Camera2Camera camera;

    public interface OnImageSavedCallback {

        void onImageSaved(Object outputFileResults);

        void onError(Exception exception);
    }

    public ConfigBuilder builderFor(Object config) {
        return new ConfigBuilder(0, ((OutputConfig) config).options.copy());
    }

    public CameraHandle getCamera() {
        return camera;
    }

    public Object mergeConfigs(Object cameraInfo, Object extendedConfig, Object selectorConfig) {
        return useCaseConfig;
    }

    public void takePicture(final PhotoOutputOptions options, Executor executor, final OnImageSavedCallback callback) {
        if (camera == null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new IllegalStateException("Not bound to a valid Camera"));
                }
            });
            return;
        }
        int rotation = ((OutputConfig) currentConfig).getTargetRotation(0);
        int degrees = (camera.sensorRotationDegrees - RotationUtil.toDegrees(rotation) + 360) % 360;
        Bitmap frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(48);
        canvas.drawText("Hello", 40, 240, paint);
        try (FileOutputStream out = new FileOutputStream(options.file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (final IOException e) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
            return;
        }
        try {
            ExifInterface exif = new ExifInterface(options.file);
            int orientation = degrees == 90 ? ExifInterface.ORIENTATION_ROTATE_90
                    : degrees == 180 ? ExifInterface.ORIENTATION_ROTATE_180
                    : degrees == 270 ? ExifInterface.ORIENTATION_ROTATE_270 : ExifInterface.ORIENTATION_NORMAL;
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        } catch (IOException e) {
            // The frame stays without an orientation tag.
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onImageSaved(options.file);
            }
        });
    }
}
