/*
 * Rotates the fragment's photo in place, then runs the load task on the same thread, so the upload
 * starts only after the rotation finishes.
 */
package tasks;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.translation.screens.PhotographLoadTask;
import app.translation.screens.PhotographTranslationFragment;

/**
 * Kind 2: turns the photo upright by degrees, then uploads it.
 */
public final class RotationTask implements Runnable {

    public final int degrees;
    public final int kind;
    public final PhotographTranslationFragment fragment;

    public RotationTask(int degrees, int kind, PhotographTranslationFragment fragment) {
        this.degrees = degrees;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Bitmap bitmap = fragment.bitmap;
        // With no photo, the rotation is skipped but the load task still runs.
        if (bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // For 90 or 270 degrees the width and height swap, so 400x300 becomes 300x400; passing
            // true enables filtering.
            fragment.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        new PhotographLoadTask(fragment, 1).run();
    }
}
