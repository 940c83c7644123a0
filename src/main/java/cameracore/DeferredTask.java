/*
 * Work held back and run later through its execute method.
 */
package cameracore;

public interface DeferredTask {
    void execute();
}
