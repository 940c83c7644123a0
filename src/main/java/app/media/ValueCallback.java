/*
 * Takes one value of any type through its single method accept.
 */
package app.media;

public interface ValueCallback {

    void accept(Object value);
}
