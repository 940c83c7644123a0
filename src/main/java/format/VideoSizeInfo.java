/*
 * Holds a video's width and height as plain mutable ints.
 */
package format;

public class VideoSizeInfo {
    public int width;
    public int height;
}
