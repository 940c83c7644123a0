/*
 * Two calls on an icon: set its active flag, and invalidate it.
 */
package drawable;

public interface AnimatedIcon {
    void setActive(boolean active);

    void invalidateSelf();
}
