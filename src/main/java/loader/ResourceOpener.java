/*
 * Empty interface; it declares no methods.
 */
package loader;

public interface ResourceOpener {
}
