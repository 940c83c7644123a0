package z5;

import app.translation.ThreadSafeCallback;

/**
 * Receives the answer of a task-status query.
 */
public abstract class QueryCallback extends ThreadSafeCallback {
}
