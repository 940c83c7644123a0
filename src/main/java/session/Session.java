/*
 * Declares an empty class with no fields or methods.
 */
package session;

public class Session {
}
