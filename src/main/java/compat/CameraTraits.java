package compat;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Stand-in for CameraX's CameraCharacteristicsCompat.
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
