package app.profile;

import camera.PhotoCapture;

/**
 * Stand-in for CameraX's use-case builders (CameraX is not served): kind 0 is ImageCapture.Builder
 * (a = build), kind 1 is Preview.Builder (b = build).
 */
public final class a0_2 {

    public final int kind;

    public a0_2(int kind) {
        this.kind = kind;
    }

    public PhotoCapture a() {
        return new PhotoCapture();
    }

    public s0_2 b() {
        return new s0_2();
    }
}
