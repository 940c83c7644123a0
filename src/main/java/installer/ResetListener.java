/*
 * Callback type with a single no-argument reset method.
 */
package installer;

public interface ResetListener {

    void reset();
}
