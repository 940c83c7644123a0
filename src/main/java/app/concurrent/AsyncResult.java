/*
 * A marker interface with no methods, implemented by FutureList.
 */
package app.concurrent;

public interface AsyncResult {
}
