/*
 * An IOException subtype with no members, so only its type distinguishes it.
 */
package app.io;

import java.io.IOException;

public class StateException extends IOException {
}
