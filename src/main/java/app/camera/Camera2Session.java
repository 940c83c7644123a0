/*
 * Mutable camera session state: an int state, a flag, AE settings and its controller.
 */
package app.camera;

import app.quirk.AeModeOverride;

public final class Camera2Session {

    public int state;
    public boolean flag;
    public AeModeOverride settings;
    public Camera2Controller controller;
}
