package util;

import android.util.Rational;

/**
 * Stand-in for CameraX's ImageUtil (CameraX is not served); rotateAspectRatio =
 * getRotatedAspectRatio.
 */
public final class ImageUtils {

    public static Rational rotateAspectRatio(int rotationDegrees, Rational aspectRatio) {
        if (rotationDegrees == 90 || rotationDegrees == 270) {
            return new Rational(aspectRatio.getDenominator(), aspectRatio.getNumerator());
        }
        return new Rational(aspectRatio.getNumerator(), aspectRatio.getDenominator());
    }
}
