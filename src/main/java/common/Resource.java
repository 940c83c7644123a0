/*
 * Something that can be closed, where close may throw any Exception.
 */
package common;

public interface Resource {

    void close() throws Exception;
}
