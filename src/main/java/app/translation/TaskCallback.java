package app.translation;

public interface TaskCallback {
    void onSuccess(Object obj);
    void onError(String msg);
}
