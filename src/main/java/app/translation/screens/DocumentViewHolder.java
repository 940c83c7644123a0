/*
 * Row holder for the document translation list. The constructor shapes the row by viewType: the
 * tail row only shows vh_tail, while data rows get a background, look up their child views and
 * register clicks. A click on the menu opens a delete-confirmation dialog whose buttons are
 * LicenseDialogClickListener instances. A click on the row dispatches on info.status: 2 starts an
 * extraction download that reports to DocumentExtractCallback, 4 only shows a toast, and 5 opens a
 * share popup that the activity caches. info is filled by TranslationListAdapter.onBindViewHolder.
 */
package app.translation.screens;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.translation.R;
import com.torroro.translation.data.DocumentTranslatedInfo;
import com.torroro.translation.detail.DocumentTranslateActivity;
import com.torroro.translation.view.SharePopup;

import executor.TaskExecutor;
import repository.TranslateRepository;
import utils.FileUtils;
import viewmodel.DocumentTranslateViewModel;
import viewmodel.DownloadResultHandler;

/**
 * 文档翻译列表项的视图容器。
 */
public final class DocumentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Action codes given to LicenseDialogClickListener: LICENSE_CANCEL only dismisses the dialog,
     * and any other value deletes the record.
     */
    public static final int LICENSE_CANCEL = 0;
    public static final int LICENSE_CONFIRM = 1;
    /**
     * 容纳本容器的宿主主页类对象。
     */
    public final DocumentTranslateActivity activity;
    /**
     * {@code R.id.vh_doc_ic}，展示文档图标的 UI。
     */
    public ImageView icon;
    /**
     * {@code R.id.vh_doc_translation}，展示翻译语言类型的 UI。
     */
    public TextView translationText;
    /**
     * {@code R.id.vh_doc_name}，展示翻译文档文档名称的 UI。
     */
    public TextView nameText;
    /**
     * {@code R.id.vh_doc_date}，展示文档翻译日期的 UI。
     */
    public TextView dateText;
    /**
     * {@code R.id.vh_doc_menu}，点击后弹出删除确认对话框的 UI。
     */
    public View menuButton;
    /**
     * {@code R.id.vh_doc_preview}，绑定数据时被隐藏的视图。
     */
    public View previewButton;
    /**
     * {@code R.id.vh_doc_message}，用于展示翻译结果信息的 UI。
     */
    public TextView messageText;
    /**
     * 所持有绑定的翻译项的信息。
     */
    public DocumentTranslatedInfo info;

    public DocumentViewHolder(DocumentTranslateActivity hostActivity, View itemView, int viewType) {
        super(itemView);
        activity = hostActivity;
        // The tail row returns before looking up any views or setting listeners, so every view
        // field and info stay null for it.
        if (viewType == TranslationListAdapter.TYPE_TAIL) {
            //列表尾项
            itemView.findViewById(R.id.vh_container).setVisibility(View.GONE);
            itemView.findViewById(R.id.vh_tail).setVisibility(View.VISIBLE);
            return;
        }
        //最后一项使用底部圆角背景
        if (viewType == TranslationListAdapter.TYPE_LAST) {
            // Only the last data row gets the rounded-bottom shape; other rows get plain white, so
            // the list reads as one card.
            itemView.findViewById(R.id.vh_container).setBackground(ContextCompat.getDrawable(hostActivity, R.drawable.shape_round_bottom_white));
        } else {
            itemView.findViewById(R.id.vh_container).setBackground(new ColorDrawable(Color.WHITE));
        }
        itemView.findViewById(R.id.vh_container).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.vh_tail).setVisibility(View.GONE);
        icon = itemView.findViewById(R.id.vh_doc_ic);
        translationText = itemView.findViewById(R.id.vh_doc_translation);
        nameText = itemView.findViewById(R.id.vh_doc_name);
        dateText = itemView.findViewById(R.id.vh_doc_date);
        messageText = itemView.findViewById(R.id.vh_doc_message);
        menuButton = itemView.findViewById(R.id.vh_doc_menu);
        previewButton = itemView.findViewById(R.id.vh_doc_preview);
        // One listener serves both the row and the menu, and onClick tells them apart by view
        // identity.
        itemView.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks on a row that has not been bound yet are ignored.
        if (info == null) return;
        if (view == menuButton) {
            // A new dialog is built on every menu click.
            Dialog dialog = new Dialog(activity, R.style.LicenseDialog);
            View content = View.inflate(activity, R.layout.dialog_license_confirm, null);
            content.findViewById(R.id.license_negative).setOnClickListener(new LicenseDialogClickListener(this, dialog, LICENSE_CANCEL));
            content.findViewById(R.id.license_positive).setOnClickListener(new LicenseDialogClickListener(this, dialog, LICENSE_CONFIRM));
            ((TextView) content.findViewById(R.id.license_title)).setText("确定要删除这条翻译记录吗");
            ((TextView) content.findViewById(R.id.license_positive)).setText("确定删除");
            ((TextView) content.findViewById(R.id.license_negative)).setText("取消");
            dialog.setContentView(content);
            // Dismissing by back or by an outside touch behaves like cancel and deletes nothing.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            return;
        }
        // Status 2 means translated but not extracted, 4 means extracting, and 5 means extracted.
        // Statuses 1, 3 and any other value ignore row clicks.
        switch (info.status) {
            case 2: {
                //翻译成功，开始提取
                info.status = 4;
                activity.listAdapter.notifyItemChanged(getLayoutPosition());
                // DocumentExtractCallback dismisses this popup when the download reports back.
                activity.popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                DocumentTranslateViewModel viewModel = activity.viewModel;
                DocumentTranslatedInfo extracting = info;
                DocumentExtractCallback callback = new DocumentExtractCallback(this);
                // Any existing file for this record is deleted before the new download starts.
                FileUtils.deleteDocumentFile(extracting);
                String downloadUrl = extracting.downloadUrl;
                String finalName = extracting.finalName;
                // The handler receives the view model, the record and the callback that refreshes
                // the list.
                DownloadResultHandler handler = new DownloadResultHandler(viewModel, extracting, callback, 2);
                TranslateRepository repository = viewModel.repository;
                // The download is handed to TaskExecutor, so onClick returns at once.
                TaskExecutor.execute(new h.DocumentDownloadTask(repository, downloadUrl, finalName, handler, 2));
                break;
            }
            case 4:
                //正在提取中，不再去请求提取
                Toast.makeText(activity, "已经在提取中，请稍等", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                //已提取，弹出分享对话框，提供用户分享、打开与保存操作
                //在无分享对话框实例的情况下创建一个
                if (activity.dialog == null) {
                    SharePopup dialog = new SharePopup();
                    View content = LayoutInflater.from(activity).inflate(R.layout.window_share, null, false);
                    dialog.setContentView(content);
                    // The popup is sized to the full screen with a transparent background;
                    // window_share_bg acts as the dim layer and window_share_panel holds the
                    // actions.
                    dialog.setWidth(com.bumptech.glide.ScreenUtils.screenWidth());
                    dialog.setHeight(com.bumptech.glide.ScreenUtils.screenHeight());
                    dialog.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
                    dialog.setTouchable(true);
                    dialog.setFocusable(false);
                    dialog.setOutsideTouchable(true);
                    dialog.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                    // With clipping disabled, the popup window may extend past the screen edges.
                    dialog.setClippingEnabled(false);
                    dialog.dimView = content.findViewById(R.id.window_share_bg);
                    dialog.panelView = content.findViewById(R.id.window_share_panel);
                    // The dim layer, the panel and all three share items send their clicks to
                    // SharePopup itself.
                    dialog.dimView.setOnClickListener(dialog);
                    dialog.panelView.setOnClickListener(dialog);
                    content.findViewById(R.id.share_item_wx).setOnClickListener(dialog);
                    content.findViewById(R.id.share_item_open).setOnClickListener(dialog);
                    content.findViewById(R.id.share_item_save).setOnClickListener(dialog);
                    activity.dialog = dialog;
                    activity.dialog.shareCallback = new DocumentExtractCallback(this);
                }
                // With showAtLocation, itemView only supplies the window token, and the offsets
                // place the popup at the top.
                activity.dialog.showAtLocation(itemView, Gravity.TOP, 0, 0);
                break;
            default:
                break;
        }
    }

}
