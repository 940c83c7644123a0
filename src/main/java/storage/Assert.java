/*
 * Returns the JVM system property for a key, or null when that property is unset.
 */
package storage;

public final class Assert {

    public static String read(String key) {
        return System.getProperty(key);
    }
}
