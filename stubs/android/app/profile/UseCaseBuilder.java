package app.profile;

import camera.PhotoCapture;

/**
 * Stand-in for CameraX's use-case builders (CameraX is not served): kind 0 is ImageCapture.Builder,
 * kind 1 is Preview.Builder.
 */
public final class UseCaseBuilder {

    public final int kind;

    public UseCaseBuilder(int kind) {
        this.kind = kind;
    }

    public PhotoCapture buildImageCapture() {
        return new PhotoCapture();
    }

    public Preview buildPreview() {
        return new Preview();
    }
}
