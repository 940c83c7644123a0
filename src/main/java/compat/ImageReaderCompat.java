package compat;

import android.graphics.PixelFormat;
import android.media.ImageReader;

public final class ImageReaderCompat {

    public static void prepare() {
    }

    public static ImageReader.Builder newBuilder(int width, int height) {
        return new ImageReader.Builder(width, height);
    }

    public static ImageReader.Builder applyImageFormat(ImageReader.Builder builder) {
        return builder.setImageFormat(PixelFormat.RGBA_8888);
    }

    public static ImageReader.Builder applyMaxImages(ImageReader.Builder builder) {
        return builder.setMaxImages(1);
    }
}
