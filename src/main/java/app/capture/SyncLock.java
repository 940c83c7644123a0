/*
 * Declares an empty public class with no fields or methods.
 */
package app.capture;

public class SyncLock {
}
