/*
 * Lists the two spin directions used by the circular progress bar.
 */
package progressbar;

public enum SpinDirection {
    TO_LEFT, TO_RIGHT
}
