/*
 * Holds an opened camera object and whether opening was cancelled.
 */
package camera;

public class CameraOpenTask {
    public boolean cancelled;
    public Object camera;
}
