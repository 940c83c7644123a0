/*
 * Single-method contract for showing an overflow menu, with a boolean result.
 */
package widgets;

public interface OverflowMenuController {
    boolean showOverflow();
}
