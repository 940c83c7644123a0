/*
 * Keeps the camera's target rotation in step with how the device is held. Each orientation event
 * is bucketed into one of four rotation constants. When that differs from the current config's
 * target rotation, it is written into a builder made from the use-case config, and a quarter-turn
 * change also swaps the stored target resolution. The rebuilt config becomes the controller's
 * use-case config, and the current config is either copied from it or re-merged with the bound
 * camera's info. A set crop aspect ratio is turned by the angle between the new and old rotation.
 */
package app.translation.screens;

import android.content.Context;
import android.util.Size;
import android.view.OrientationEventListener;

import camera.ConfigBuilder;
import camera.PhotoCapture;

import camera2.Camera2Camera;

import camerainternal.CameraHandle;
import camerainternal.ConfigOption;
import camerainternal.MutableOptions;
import camerainternal.OutputConfig;

import camerautil.RotationUtil;

import util.ImageUtils;

public final class PhotographOrientationListener extends OrientationEventListener {

    public final PhotographPreviewFragment screen;

    public PhotographOrientationListener(PhotographPreviewFragment screen, Context context) {
        super(context);
        this.screen = screen;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        PhotoCapture controller = screen.cameraController;
        // Events arriving while the preview screen has no camera controller are ignored.
        if (controller != null) {
            // Map the device orientation in degrees to a surface rotation constant
            int rotation;
            // Angles 225–314 give 1, 135–224 give 2, 45–134 give 3, and 315–359 or 0–44 give 0;
            // e.g. 100° gives 3 and 300° gives 1. An unknown orientation of -1 falls outside
            // 45–314 and so maps to 0.
            if (orientation < 315 && orientation >= 45) {
                if (orientation >= 225) {
                    rotation = 1;
                } else if (orientation >= 135) {
                    rotation = 2;
                } else {
                    rotation = 3;
                }
            } else {
                rotation = 0;
            }
            // Read with default 0 to keep the old rotation for the crop ratio turn; the next read
            // uses -1 so an unset rotation can be told apart.
            int cameraSensorRotation = ((OutputConfig) controller.currentConfig).getTargetRotation(0);
            int sensorRotation = ((OutputConfig) controller.currentConfig).getTargetRotation(-1);
            // Nothing is rebuilt when the rotation is unchanged.
            if (sensorRotation == -1 || sensorRotation != rotation) {
                ConfigBuilder builder = controller.builderFor(controller.useCaseConfig);
                OutputConfig chars = (OutputConfig) builder.getConfig();
                int lastRotation = chars.getTargetRotation(-1);
                MutableOptions options = builder.options;
                int kind = builder.kind;
                // Checked again against the builder's config, which comes from useCaseConfig
                // rather than currentConfig; both kinds put the same key.
                if (lastRotation == -1 || lastRotation != rotation) {
                    switch (kind) {
                        case 0:
                            options.put(OutputConfig.TARGET_ROTATION, rotation);
                            break;
                        default:
                            options.put(OutputConfig.TARGET_ROTATION, rotation);
                            break;
                    }
                }
                // A quarter turn swaps the width and height of the stored target size
                if (lastRotation != -1 && rotation != -1 && lastRotation != rotation) {
                    int lastDegrees = RotationUtil.toDegrees(lastRotation);
                    // A difference of 90 or 270 degrees leaves 90 after % 180 and swaps the size,
                    // e.g. 1920x1080 becomes 1080x1920; 0 or 180 keeps it.
                    if (Math.abs(RotationUtil.toDegrees(rotation) - lastDegrees) % 180 == 90) {
                        ConfigOption cropSizeKey = OutputConfig.TARGET_RESOLUTION;
                        Size previousCropSize = (Size) chars.retrieveOption(cropSizeKey, null);
                        if (previousCropSize != null) {
                            Size size = new Size(previousCropSize.getHeight(), previousCropSize.getWidth());
                            switch (kind) {
                                case 0:
                                    options.put(cropSizeKey, size);
                                    break;
                                default:
                                    options.put(cropSizeKey, size);
                                    break;
                            }
                        }
                    }
                }
                controller.useCaseConfig = builder.getConfig();
                CameraHandle cameraSession = controller.getCamera();
                // With no camera to merge against, the current config is simply the new use-case
                // config.
                if (cameraSession == null) {
                    controller.currentConfig = controller.useCaseConfig;
                } else {
                    Camera2Camera cameraSessionImpl = (Camera2Camera) cameraSession;
                    controller.currentConfig = controller.mergeConfigs(cameraSessionImpl.cameraInfo, controller.extendedConfig, controller.selectorConfig);
                }
                // The ratio turns by the gap between the new rotation and the one the current
                // config held before this update.
                if (controller.cropAspectRatio != null) {
                    int sensorDegrees = RotationUtil.toDegrees(cameraSensorRotation);
                    controller.cropAspectRatio = ImageUtils.rotateAspectRatio(Math.abs(RotationUtil.toDegrees(rotation) - sensorDegrees), controller.cropAspectRatio);
                }
            }
        }
    }
}
