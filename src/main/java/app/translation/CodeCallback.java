/*
 * Callback pair that reports an outcome together with an integer code.
 */
package app.translation;

public interface CodeCallback {
    void onFailure(int code, String error);
    void onSuccess(int code, Object data);
}
