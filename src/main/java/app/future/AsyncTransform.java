/*
 * Maps any input object to an AsyncResult through its single method apply.
 */
package app.future;

import app.concurrent.AsyncResult;

public interface AsyncTransform {

    AsyncResult apply(Object input);
}
