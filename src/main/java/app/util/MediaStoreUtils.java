/*
 * Passes the bitmap, file name and callback on unchanged to FileUtils.saveBitmapAsJpeg.
 */
package app.util;

import android.graphics.Bitmap;

import ui.Callbacks;
import utils.FileUtils;

public final class MediaStoreUtils {

    public static void saveBitmap(Bitmap bitmap, String fileName, Callbacks callback) {
        FileUtils.saveBitmapAsJpeg(bitmap, fileName, callback);
    }
}
