/*
 * Holds two mutable flags: whether a quirk is present and whether precapture started.
 */
package app.quirk;

public final class AeModeOverride {

    public boolean quirkPresent;
    public boolean precaptureStarted;
}
