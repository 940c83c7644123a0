/*
 * A producer of images that can be told to stop.
 */
package cameracore;

public interface ImageSource {
    void stopProducing();
}
