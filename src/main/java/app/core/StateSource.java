/*
 * Declares an interface with no methods of its own.
 */
package app.core;

public interface StateSource {
}
