/*
 * Callback pair that delivers either a result object or an error message.
 */
package app.translation;

public interface TaskCallback {
    void onSuccess(Object data);
    void onError(String msg);
}
