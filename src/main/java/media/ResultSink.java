/*
 * Receives one untyped result object through deliver.
 */
package media;

public interface ResultSink {
    void deliver(Object result);
}
