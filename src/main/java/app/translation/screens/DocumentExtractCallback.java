/*
 * Receives the outcome of extracting a translated document. Both outcomes refresh the activity's
 * list and dismiss its progress popup, and the second outcome also shows an error toast.
 */
package app.translation.screens;

import android.widget.Toast;

import com.torroro.translation.detail.DocumentTranslateActivity;

import ui.Callbacks;

/**
 * 文档翻译记录提取结果的回调处理类。
 */
public final class DocumentExtractCallback implements Callbacks {
    public final DocumentViewHolder holder;

    public DocumentExtractCallback(DocumentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFirst() {
        // Returns early when the activity is destroyed, so the views of a finished screen are
        // never touched.
        if (holder.activity.isDestroyed()) return;
        DocumentTranslateActivity activity = holder.activity;
        activity.listAdapter.notifyDataSetChanged();
        activity.popupWindow.dismiss();
    }

    @Override
    public void onSecond() {
        if (holder.activity.isDestroyed()) return;
        DocumentTranslateActivity activity = holder.activity;
        activity.listAdapter.notifyDataSetChanged();
        activity.popupWindow.dismiss();
        Toast.makeText(activity, "提取出错了，请重试", Toast.LENGTH_SHORT).show();
    }

}
