/*
 * Holds one immutable name as a log source.
 */
package tasklog;

public final class LogSource {
    public final String name;

    public LogSource(String name) {
        this.name = name;
    }
}
