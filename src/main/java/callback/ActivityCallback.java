package callback;

import android.widget.Toast;

import com.torroro.translation.detail.DocumentTranslateActivity;

import app.translation.ThreadSafeCallback;

/**
 * Kind 24: the document screen after a task was created; it closes the loading popup, clears the
 * picked document and redraws the list, or shows the error.
 */
public final class ActivityCallback extends ThreadSafeCallback {

    public final int kind;
    public final DocumentTranslateActivity activity;

    public ActivityCallback(int kind, DocumentTranslateActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        if (activity.isDestroyed()) return;
        activity.popupWindow.dismiss();
        activity.currentDoc = null;
        activity.updateViewState(false);
        activity.listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        if (activity.isDestroyed()) return;
        activity.popupWindow.dismiss();
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "接口请求失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
