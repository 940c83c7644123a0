/*
 * Declares a static record method taking a session and three strings.
 */
package app.util;

import app.session.Session;

public final class EventLog {

    public static void record(Session session, String category, String name, String detail) {
    }
}
