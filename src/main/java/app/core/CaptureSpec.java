/*
 * Holds one template value, starting at -1 until something assigns it.
 */
package app.core;

public final class CaptureSpec {

    public int template = -1;
}
