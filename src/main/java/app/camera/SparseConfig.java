/*
 * A configuration type that declares no members of its own.
 */
package app.camera;

public class SparseConfig {
}
