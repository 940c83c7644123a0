/*
 * Drives the document-translation screen under Robolectric against a test server started once per
 * class: picking a file, turning it into a stored task, refreshing until the server has translated
 * it, then extracting, sharing, saving and deleting the result. The helpers chain. createTask
 * builds the activity, picks a file, waits for the activity's temp copy and starts the upload.
 * translated then refreshes twice and expects status 2. row forces a measure and layout so the
 * list has bound view holders to click. Results are checked through toasts, started intents, the
 * object store and files in the temp directory.
 */
package com.torroro.translation.detail;

import static com.torroro.translation.TestSupport.await;
import static com.torroro.translation.TestSupport.shared;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.translation.screens.DocumentViewHolder;

import com.torroro.translation.R;
import com.torroro.translation.TestSupport;
import com.torroro.translation.data.DocumentTranslatedInfo;

import core.ConfigHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import provider.FileUris;
import util.StoreHelper;
import utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class DocumentTranslateActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        TestSupport.startServer();
    }

    @Before
    public void logIn() {
        TestSupport.logIn("13800000021");
    }

    @Before
    public void resetFileProvider() throws ReflectiveOperationException {
        TestSupport.resetFileProvider();
    }

    /** Picks a document through the system picker's result, as the picker hands it back. */
    static void pick(DocumentTranslateActivity activity, String name, String text) throws IOException {
        // The file goes into a "picked" subdirectory, so it stays apart from the "doc_temp_" copy
        // the activity makes in the temp directory itself (see createTask).
        File file = new File(FileUtils.getTempDir(), "picked/" + name);
        // Files.write does not create missing parent directories, so the subdirectory must exist
        // first.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // The click must launch a picker for a result. getNextStartedActivityForResult removes it
        // from the queue, so a later call sees the next launch.
        activity.addDocButton.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // The file's URI from TestSupport.shared is handed back with RESULT_OK, the way the
        // document picker returns a choice.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(shared(file)));
    }

    static DocumentViewHolder row(DocumentTranslateActivity activity, int position) {
        RecyclerView list = activity.recyclerView;
        // View holders exist only after a layout pass, so without this measure at an exact
        // 1000x2000 size, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // This is still null for a position that does not fit in the 2000-pixel height.
        return (DocumentViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    static DocumentTranslateActivity createTask(String name) throws Exception {
        // setup() takes the activity through create, start and resume, so its views and view model
        // are ready.
        DocumentTranslateActivity activity = Robolectric.buildActivity(DocumentTranslateActivity.class).setup().get();
        pick(activity, name, "Hello world");
        // The picked file is copied asynchronously to "doc_temp_" plus its name, for example
        // doc_temp_report.txt. Start is clicked only once that copy exists.
        File copy = new File(FileUtils.getTempDir(), "doc_temp_" + name);
        await(copy::exists);
        activity.startButton.performClick();
        // The task is complete only when the list holds exactly one document and the popup window
        // has closed.
        await(() -> activity.viewModel.documents.size() == 1 && !activity.popupWindow.isShowing());
        return activity;
    }

    @Test
    public void aPickedDocumentBecomesAStoredTask() throws Exception {
        DocumentTranslateActivity activity = createTask("report.txt");
        DocumentTranslatedInfo info = (DocumentTranslatedInfo) activity.viewModel.documents.get(0);
        // A positive taskId shows the server assigned the task; right after creation its status is
        // 1.
        assertTrue(info.taskId > 0);
        assertEquals(1, info.status);
        assertEquals(1, StoreHelper.store.boxFor(DocumentTranslatedInfo.class).count());
        // Once the task is made, the current selection is cleared.
        assertNull(activity.currentDoc);
        assertEquals("report.txt", row(activity, 0).nameText.getText().toString());
    }

    /** Refreshes until the server has translated the task. */
    static DocumentTranslatedInfo translated(DocumentTranslateActivity activity) throws InterruptedException {
        // info is the same object the list holds, so the status checked below reflects the
        // refreshes.
        DocumentTranslatedInfo info = (DocumentTranslatedInfo) activity.viewModel.documents.get(0);
        for (int i = 0; i < 2; i++) {
            // The refreshing flag is set before onRefresh because the await below waits for it to
            // turn false. Without it the wait would return at once.
            activity.refreshLayout.setRefreshing(true);
            activity.onRefresh();
            await(() -> !activity.refreshLayout.isRefreshing());
        }
        // There is no early exit, so the server must have moved the task to status 2 by the second
        // refresh.
        assertEquals(2, info.status);
        return info;
    }

    @Test
    public void anUnsupportedTypeOrTooLargeADocumentIsNotUploaded() throws Exception {
        DocumentTranslateActivity activity = Robolectric.buildActivity(DocumentTranslateActivity.class).setup().get();
        pick(activity, "photo.png", "png");
        // A png pick is refused with a toast, and nothing is kept as the current document.
        assertEquals("暂不支持png文件", ShadowToast.getTextOfLatestToast());
        activity.startButton.performClick();
        // Starting with no accepted pick gives a different toast. This proves the png pick was
        // dropped.
        assertEquals("请先选择文档", ShadowToast.getTextOfLatestToast());

        // The filter JSON is swapped only around building the limited activity. It must be in
        // place while that activity is set up, and is restored at once so later tests see the
        // original value.
        String filter = ConfigHolder.instance.config.translationFilter;
        ConfigHolder.instance.config.translationFilter = "[{\"filterType\":\"DOC\",\"name\":\"DOC_SIZE\",\"value\":\"8\",\"remark\":\"\"}]";
        DocumentTranslateActivity limited = Robolectric.buildActivity(DocumentTranslateActivity.class).setup().get();
        ConfigHolder.instance.config.translationFilter = filter;
        // "more than eight bytes" is 21 bytes in UTF-8, over the DOC_SIZE value of 8 set above.
        pick(limited, "long.txt", "more than eight bytes");
        limited.startButton.performClick();
        assertEquals("文档大小超过限制了", ShadowToast.getTextOfLatestToast());
        // A refused start adds no task and does not show the popup window.
        assertTrue(limited.viewModel.documents.isEmpty());
        assertFalse(limited.popupWindow.isShowing());
    }

    @Test
    public void refreshThenExtractShareAndDelete() throws Exception {
        DocumentTranslateActivity activity = createTask("report.txt");
        DocumentTranslatedInfo info = translated(activity);

        // Tapping the row of a translated task (status 2) starts extraction. Success shows as
        // status 5.
        row(activity, 0).itemView.performClick();
        await(() -> info.status == 5);
        // The extracted file sits in the temp directory under the task's finalName. It must still
        // hold the picked text.
        File translated = FileUtils.getTempFile(info.finalName);
        assertTrue(new String(Files.readAllBytes(translated.toPath()), StandardCharsets.UTF_8).contains("Hello world"));
        // The store copy, fetched by info.id, must carry status 5 too, so the change was persisted
        // and not just set in memory.
        assertEquals(5, StoreHelper.store.boxFor(DocumentTranslatedInfo.class).get(info.id).status);

        // A second tap on an already extracted row opens the share dialog instead of extracting
        // again.
        row(activity, 0).itemView.performClick();
        assertTrue(activity.dialog.isShowing());
        activity.dialog.getContentView().findViewById(R.id.share_item_wx).performClick();
        // The expected toast text is kept in escaped form.
        assertEquals("\u5fae\u4fe1\u672a\u5b89\u88c5\uff0c\u8bf7\u5148\u88c5\u5fae\u4fe1", ShadowToast.getTextOfLatestToast());
        activity.dialog.getContentView().findViewById(R.id.share_item_open).performClick();
        // The open item starts ACTION_VIEW on the extracted file's FileUris URI.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(FileUris.getUri(activity, translated), open.getData());

        activity.dialog.getContentView().findViewById(R.id.share_item_save).performClick();
        Intent save = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.getAction());
        File target = new File(FileUtils.getTempDir(), "saved.txt");
        // Registering a stream for this file URI makes the activity's content resolver write into
        // a real file, which is read back below.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.fromFile(target), new FileOutputStream(target));
        // Returning RESULT_OK with the file URI stands for the user having chosen where to save.
        shadowOf(activity).receiveResult(save, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        assertEquals("保存文档成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8).contains("Hello world"));

        // The row's menu button asks for confirmation in a dialog. The positive button removes the
        // task from the list and the store, and deletes the extracted file.
        row(activity, 0).menuButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.license_positive).performClick();
        assertTrue(activity.viewModel.documents.isEmpty());
        assertEquals(0, StoreHelper.store.boxFor(DocumentTranslatedInfo.class).count());
        assertFalse(translated.exists());
    }

    @Test
    public void aLostDownloadFailsAWordDocumentOpensAsWordAndAFailedSaveSaysSo() throws Exception {
        // The .doc extension makes the open intent below carry a Word MIME type.
        DocumentTranslateActivity activity = createTask("report.doc");
        DocumentTranslatedInfo info = translated(activity);
        String downloadUrl = info.downloadUrl;
        // Inserting "lost" right after "/download/" breaks the URL. For example,
        // ".../download/abc" becomes ".../download/lostabc".
        info.downloadUrl = downloadUrl.replace("/download/", "/download/lost");
        row(activity, 0).itemView.performClick();
        await(() -> "提取出错了，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed extraction leaves the status at 2, so the task can be extracted again.
        assertEquals(2, info.status);
        // With the URL restored, the retry below must succeed and reach status 5.
        info.downloadUrl = downloadUrl;
        row(activity, 0).itemView.performClick();
        await(() -> info.status == 5);

        row(activity, 0).itemView.performClick();
        View open = activity.dialog.getContentView().findViewById(R.id.share_item_open);
        // With checkActivities(true), Robolectric makes startActivity throw when nothing resolves
        // the intent. The activity must catch this and report it with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open.performClick();
        assertEquals("没有可以打开该文档的应用", ShadowToast.getTextOfLatestToast());
        // Resolution checks are turned off again, so the same click now starts the intent and its
        // MIME type can be read.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        open.performClick();
        assertEquals("application/msword", shadowOf(activity).getNextStartedActivity().getType());

        activity.dialog.getContentView().findViewById(R.id.share_item_save).performClick();
        Intent save = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri target = Uri.fromFile(new File(FileUtils.getTempDir(), "full.doc"));
        // Every write to this stream throws an IOException, so saving fails the way it would on a
        // full disk.
        shadowOf(activity.getContentResolver()).registerOutputStream(target, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        });
        shadowOf(activity).receiveResult(save, Activity.RESULT_OK, new Intent().setData(target));
        // The failed write must end in the save-failure toast rather than an uncaught exception.
        assertEquals("保存文档失败", ShadowToast.getTextOfLatestToast());
    }
}
