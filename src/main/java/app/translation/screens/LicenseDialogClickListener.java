/*
 * Handles the two buttons of the delete-confirmation dialog opened from a document row. Cancel
 * only dismisses the dialog. Any other action deletes the record's file, removes the record from
 * the DAO and from the view model's list, and refreshes the whole list.
 */
package app.translation.screens;

import android.app.Dialog;
import android.view.View;

import com.torroro.translation.detail.DocumentTranslateActivity;

import utils.FileUtils;

import viewmodel.DocumentTranslateViewModel;

/**
 * 文档翻译记录删除确认弹窗的单击事件处理类。
 */
public final class LicenseDialogClickListener implements View.OnClickListener {
    public final int action;
    public final DocumentViewHolder holder;
    public final Dialog dialog;

    public LicenseDialogClickListener(DocumentViewHolder holder, Dialog dialog, int action) {
        this.action = action;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case DocumentViewHolder.LICENSE_CANCEL:
                dialog.dismiss();

                break;
            default:
                FileUtils.deleteDocumentFile(holder.info);
                dialog.dismiss();
                DocumentTranslateActivity activity = holder.activity;
                DocumentTranslateViewModel viewModel = activity.viewModel;
                // The record is removed from both the DAO and infos so the stored list and the
                // shown list stay in step. A full refresh is used because no row position is kept
                // here.
                viewModel.dao.remove(holder.info);
                viewModel.infos.remove(holder.info);
                activity.listAdapter.notifyDataSetChanged();

                break;
        }
    }

}
