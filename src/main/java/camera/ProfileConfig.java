/*
 * Interface without members, so it adds no behaviour to implementers.
 */
package camera;

public interface ProfileConfig {
}
