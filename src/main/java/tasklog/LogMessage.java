/*
 * Holds one immutable text string as a log message.
 */
package tasklog;

public final class LogMessage {
    public final String text;

    public LogMessage(String text) {
        this.text = text;
    }
}
