/*
 * Thin wrapper: get hands the key straight to the held characteristics and returns what they
 * report, null included, as an untyped Object.
 */
package compat;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Reads a camera's characteristics, as CameraX's CameraCharacteristicsCompat does.
 */
public final class CameraTraits {

    public final CameraCharacteristics characteristics;

    public CameraTraits(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public Object get(CameraCharacteristics.Key key) {
        return characteristics.get(key);
    }
}
