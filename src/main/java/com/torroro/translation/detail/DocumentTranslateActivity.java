/*
 * Lets the user pick one document, check it against configured limits, and start a server
 * translation task for it. The screen also lists existing tasks and refreshes those still being
 * created. onCreate reads DOC limits from the config JSON and builds the limit text. The add
 * button opens the system picker with request code 1. onActivityResult then reads the display name
 * and size into currentDoc, checks the extension, posts an ActivityTask with the uri and switches
 * the view. The start button checks the size and duplicates, then queues a multipart upload of the
 * temp file "doc_temp_" plus the name. Request code 3 copies the temp file named by savedFilePath
 * to a URI the user chose.
 */
package com.torroro.translation.detail;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.LoginSession;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseActivity;

import callback.ActivityCallback;

import com.torroro.translation.R;
import com.torroro.translation.data.DocumentTranslatedInfo;
import com.torroro.translation.user.UserSession;
import com.torroro.translation.view.LanguagePickView;
import com.torroro.translation.view.LoadingPopup;
import com.torroro.translation.view.SharePopup;

import core.ConfigHolder;
import core.MainThread;

import utils.FileUtils;


import logging.AppLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.lifecycle.ViewModelProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import refresh.RefreshListener;

import app.translation.TranslationClient;
import remote.TranslationResponseCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import app.translation.screens.TranslationListAdapter;

import tasks.ActivityTask;

import ui.AppInfo;
import ui.CallbackDispatcher;
import ui.Globals;

import viewmodel.DocumentTaskCallback;
import viewmodel.DocumentTranslateViewModel;

public class DocumentTranslateActivity extends BaseActivity implements View.OnClickListener, RefreshListener {

    public View iconContainer;
    public ImageView iconView;
    public TextView docNameView;
    public TextView docDescView;
    public View addDocButton;
    public View addDocHint;
    public View startButton;
    public View cancelButton;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public LoadingPopup popupWindow;
    public LanguagePickView languagePicker;
    public TranslationListAdapter listAdapter;

    public DocumentTranslateViewModel viewModel;
    /**
     * Set in onCreate to the very list object viewModel.documents, so the adapter, the refresh and
     * the duplicate check in onClick all see the same entries.
     */
    public List docList;
    /**
     * Null until a document is picked; the cancel button and a rejected file type reset it to
     * null, and the start button refuses to run while it is null.
     */
    public DocumentTranslatedInfo currentDoc;
    public SharePopup dialog;

    /**
     * Built once in onCreate from sizeLimit and pageLimit, and shown in the description text when
     * no document is selected.
     */
    public String pageInfoText;
    public String hintText;
    /**
     * Lowercase extensions split from the DOC_REMARK config value; if it is still null when a file
     * is picked, it becomes doc, docx and txt.
     */
    public String[] supportedTypes;
    /**
     * Formatted size of the picked document, such as "2.5MB" or "Unknown", shown in the
     * description while a document is displayed.
     */
    public String sizeText;
    /**
     * File name read by the request code 3 result to find the temp file that is copied to the
     * chosen URI.
     */
    public String savedFilePath;

    // 默认5M
    public long sizeLimit = 5 * 1024 * 1024;
    // 默认50页
    public int pageLimit = 50;
    // 当前选中文档的字节大小
    public long docSizeBytes;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.bumptech.glide.ScreenUtils.setLightStatusBar(this);

        setContentView(R.layout.activity_document_translate);

        languagePicker = findViewById(R.id.document_translate_pick);

        iconContainer = findViewById(R.id.document_translate_icon_container);
        iconView = findViewById(R.id.document_translate_icon);

        docNameView = findViewById(R.id.document_translate_doc_name);
        docDescView = findViewById(R.id.document_translate_doc_dec);

        addDocButton = findViewById(R.id.document_translate_add_doc);
        addDocHint = findViewById(R.id.document_translate_add_doc_hint);

        refreshLayout = findViewById(R.id.document_translate_refresh);
        recyclerView = findViewById(R.id.document_translate_recycler_view);

        startButton = findViewById(R.id.document_translate_start);
        cancelButton = findViewById(R.id.document_translate_cancel);

        View back = findViewById(R.id.document_translate_back);
        back.setOnClickListener(this);
        addDocButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Pull-to-refresh calls onRefresh on this activity.
        refreshLayout.setOnRefreshListener(this);
        popupWindow = new LoadingPopup(this);

        //配置RecyclerView管理器和适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new TranslationListAdapter(this);
        recyclerView.setAdapter(listAdapter);

        viewModel = new ViewModelProvider(this).get(DocumentTranslateViewModel.class);
        docList = viewModel.documents;
        // The adapter gets the view model's list itself, not a copy made here.
        listAdapter.setItems(docList);

        // 读取文档大小、页数和格式的限制配置
        String filter = ConfigHolder.instance.config.translationFilter;
        // The filter is a JSON array of objects with filterType, name, value and remark. Only
        // entries with filterType "DOC" and a non-empty value change anything.
        if (!com.bumptech.glide.InputUtils.isEmpty(filter)) {
            try {
                // A JSONException ends the loop at the entry that failed. Limits parsed before it
                // keep their new values, and later ones keep their defaults.
                JSONArray arr = new JSONArray(filter);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    String type = obj.getString("filterType");
                    if (!"DOC".equals(type)) {
                        continue;
                    }
                    String value = obj.getString("value");
                    if (com.bumptech.glide.InputUtils.isEmpty(value)) {
                        continue;
                    }
                    String name = obj.getString("name");
                    if ("DOC_SIZE".equals(name)) {
                        // The value is in bytes, because the start button compares it directly
                        // with docSizeBytes.
                        sizeLimit = Long.parseLong(value);
                    } else if ("DOC_PAGE".equals(name)) {
                        pageLimit = Integer.parseInt(value);
                    } else if ("DOC_REMARK".equals(name)) {
                        hintText = obj.getString("remark");
                        // For example, the value "Doc,DOCX,txt" becomes doc, docx and txt. The
                        // remark of the same entry becomes the hint text.
                        supportedTypes = value.toLowerCase().split(",");
                    }
                }
            } catch (JSONException e) {
                AppLog.log(e.toString());
            }
        }

        // 入口界面的限制提示
        String sizeOfDocStr;
        // sizeLimitKb holds the limit in KB. The default 5242880 bytes gives 5120 KB,
        // shown as "5MB". Exactly 1048576 bytes gives 1024 KB, which is not above 1024, so it
        // shows "1024KB". Both cases truncate to whole units.
        float sizeLimitKb = sizeLimit / 1024f;
        if (sizeLimitKb > 1024f) {
            sizeOfDocStr = String.format(Locale.CHINA, "%dMB", (int) (sizeLimitKb / 1024f));
        } else {
            sizeOfDocStr = String.format(Locale.CHINA,"%dKB", (int) sizeLimitKb);
        }
        // With the defaults this gives "文档<5MB, 页数<50页".
        pageInfoText = String.format(Locale.CHINA,"文档<%s, 页数<%s页", sizeOfDocStr, pageLimit);
        // Falls back when the config has no DOC_REMARK entry or its remark is empty.
        if (com.bumptech.glide.InputUtils.isEmpty(hintText)) {
            hintText = "支持Doc/Docx/word/txt格式";
        }
        // The screen starts in the no-document state, with the add button, hint and limit text
        // shown.
        updateViewState(false);
    }

    @Override
    public void onClick(View v) {
        // The back button is matched by id; the other buttons are matched by their view reference
        // kept in onCreate.
        if (v.getId() == R.id.document_translate_back) {
            finish();
        } else if (v == cancelButton) {

            // Only the selection is cleared; docSizeBytes and sizeText are left as they are.
            this.currentDoc = null;
            updateViewState(false);
        } else if (v == addDocButton) {

            // The picked file comes back to onActivityResult with request code 1.
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // office 文档类型
            String[] mimeTypes = {"application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                    "application/vnd.ms-powerpoint",
                    "text/*",
                    "application/pdf",

                    "application/vnd.ms-excel",//xls
                    "application/x-excel",//xls
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"};//EXCEL文件

            intent.setType("application/*");
            // The picker is filtered by this MIME list, but onActivityResult still rejects any
            // extension not in supportedTypes.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            this.startActivityForResult(intent, 1);
        } else if (v == startButton) {
            if (this.currentDoc == null) {
                Toast.makeText(this, "请先选择文档", Toast.LENGTH_SHORT).show();
                return;
            }

            AppLog.debug("DocumentTranslateActivity", "checkLimitValid doc size = " + docSizeBytes + "; limit size = " + sizeLimit);

            // Check the file size.
            if (docSizeBytes >= sizeLimit) {
                Toast.makeText(this, "文档大小超过限制了", Toast.LENGTH_SHORT).show();
                return;
            }

            // Languages are taken from the picker only now. They and status 1 are written before
            // the duplicate check, so a rejected duplicate still leaves them on currentDoc. Status
            // 1 is the state that onRefresh polls.
            currentDoc.scrLanguage = languagePicker.getSourceLanguage();
            currentDoc.targetLanguage = languagePicker.getTargetLanguage();
            currentDoc.scrLanguageName = languagePicker.getSourceLanguageName();
            currentDoc.targetLanguageName = languagePicker.getTargetLanguageName();
            currentDoc.status = 1;

            // Uses the first character of each language name; for example, names "英文" and "中文"
            // with "a.docx" give "(英→中)a.docx".
            String finalName = String.format("(%s→%s)%s", currentDoc.scrLanguageName.charAt(0),
                    currentDoc.targetLanguageName.charAt(0), currentDoc.name);

            // 检查同名、同语言且状态不为3的任务
            for (Object item : viewModel.documents) {
                DocumentTranslatedInfo info = (DocumentTranslatedInfo) item;
                // An entry blocks only when its finalName matches and its status is not 3, so a
                // pair whose earlier task has status 3 can be submitted again.
                if (info.finalName.equals(finalName) && info.status != 3) {
                    Toast.makeText(this, "该任务已经存在", Toast.LENGTH_SHORT).show();
                    // already existed.
                    return;
                }
            }

            // The loading popup is shown before the request is queued; this method never hides it.
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

            // finalName is assigned only after the duplicate check has passed, so a rejected
            // attempt does not change it.
            currentDoc.finalName = finalName;
            AppLog.debug("DocumentTranslateActivity", "current doc final name = " +currentDoc.finalName);

            // 上传文档，创建翻译任务
            DocumentTranslatedInfo doc = currentDoc;
            // The callback ties the view model and this document to an ActivityCallback for this
            // activity.
            DocumentTaskCallback taskCallback = new DocumentTaskCallback(viewModel, doc, new ActivityCallback(24, this), 0);
            TranslationClient client = viewModel.client;
            String name = doc.name;
            File tempDir = FileUtils.getTempDir();
            // The request body is the file doc_temp_ plus the display name in the temp directory.
            // An OkHttp file body reads the file when the request is written, not here.
            File tempFile = new File(tempDir, "doc_temp_" + name);
            MediaType contentType = MediaType.get("multipart/form-data");
            RequestBody fileBody = RequestBody.create(tempFile, contentType);
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            multipartBuilder.addFormDataPart("sourceLanguage", doc.scrLanguage);
            multipartBuilder.addFormDataPart("targetLanguage", doc.targetLanguage);
            // The file part's filename is the temp file's name, so the server receives the
            // "doc_temp_" prefix.
            multipartBuilder.addFormDataPart("file", tempFile.getName(), fileBody);
            MultipartBody body = multipartBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://app.doc-translate.example/TranslationServer/Translation/createTransDocTask");
            LoginSession account = UserSession.session;
            // Headers carry the session user id and token, the device brand, and the app version
            // name under the key VersionCode.
            requestBuilder.header("User-Id", account.getUserId());
            requestBuilder.header("Access-Token", account.getToken());
            AppInfo appInfo = Globals.appInfo;
            requestBuilder.header("brand", Build.BRAND);
            requestBuilder.header("VersionCode", appInfo.getVersionName());
            requestBuilder.post(body);
            Request request = requestBuilder.build();
            // enqueue runs asynchronously; onClick returns at once, and the response goes to
            // TranslationResponseCallback for this document.
            client.httpClient.newCall(request).enqueue(new TranslationResponseCallback(client, taskCallback, doc, 1));
        }
    }

    @Override
    public final void onRefresh() {
        // With nothing to poll, the spinner is stopped here; when a query is sent, this method
        // leaves it running.
        if (docList == null || docList.isEmpty()) {
            refreshLayout.setRefreshing(false);
            return;
        }

        ArrayList<DocumentTranslatedInfo> creatingList = new ArrayList<>();
        for (Object item : docList) {
            DocumentTranslatedInfo info = (DocumentTranslatedInfo) item;
            // Only status 1 entries are polled; for example, statuses 1, 2 and 1 produce a query
            // for two tasks.
            if (info.status == 1) {
                creatingList.add(info);
            }
        }

        if (creatingList.isEmpty()) {
            refreshLayout.setRefreshing(false);
            return;
        }

        DocumentTaskCallback taskCallback = new DocumentTaskCallback(viewModel, creatingList, new CallbackDispatcher(1, this), 1);
        // The status query covers only the collected entries and reports through a callback built
        // with this activity.
        viewModel.client.queryTaskStatus(creatingList, taskCallback);
    }

    /**
     * showDoc true shows the selected document (icon, name, size, cancel) and hides the add
     * controls. false does the reverse and shows the hint and limit text.
     */
    public final void updateViewState(boolean showDoc) {

        int addVisibility = View.VISIBLE;
        int docVisibility = View.GONE;
        if (showDoc) {
            addVisibility = View.GONE;
            docVisibility = View.VISIBLE;
        }

        addDocButton.setVisibility(addVisibility);
        addDocHint.setVisibility(addVisibility);

        iconContainer.setVisibility(docVisibility);
        iconView.setVisibility(docVisibility);
        cancelButton.setVisibility(docVisibility);

        // With showDoc true but no currentDoc, the name and description texts keep their old
        // values. doc and docx get the Word icon; every other type gets the PPT icon.
        if (this.currentDoc != null && showDoc) {
            int icon = this.currentDoc.isDocType ? R.drawable.ic_doc_word : R.drawable.ic_doc_ppt;
            iconView.setImageResource(icon);
            docNameView.setText(this.currentDoc.name);
            docDescView.setText(this.sizeText);
        } else if (!showDoc) {
            docNameView.setText(this.hintText);
            docDescView.setText(this.pageInfoText);
        }

        // The start button is visible in both states; onClick checks for a selected document
        // itself.
        startButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 打开的文件
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //获取选择的文件的Uri
                Uri uri = data.getData();

                // currentDoc is replaced before any check. When the uri or the cursor is null, it
                // stays an empty object; an unsupported type resets it to null.
                this.currentDoc = new DocumentTranslatedInfo();

                // 开始拿基础信息
                if (uri != null) {
                    currentDoc.date = DateFormat.format("yyyy-MM-dd_HH:mm", new Date()).toString();

                    // get the basic information .name, type and size.
                    Cursor metadataCursor = getContentResolver().query(
                            uri, null, null, null, null, null);

                    if (metadataCursor != null) {
                        try {
                            // If the cursor has no row, nothing is filled in, but the ActivityTask
                            // is still posted and the view still switches to the document state.
                            if (metadataCursor.moveToFirst()) {
                                String displayName = "";
                                int colIdx = metadataCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

                                if (colIdx >= 0) {
                                    displayName = metadataCursor.getString(colIdx);
                                }
                                AppLog.debug("DocumentTranslateActivity", "Display Name: " + displayName);

                                currentDoc.name = displayName;
                                // The type comes after the last dot: "report.final.DOCX" gives
                                // "docx" with isDocType true, and a name without a dot gives the
                                // whole name, lowercased.
                                int last = displayName.lastIndexOf(".");
                                currentDoc.type = displayName.substring(last + 1).toLowerCase();
                                currentDoc.isDocType = currentDoc.type.equals("doc") || currentDoc.type.equals("docx");

                                // check if the document type is supported.
                                boolean ok = false;
                                if (supportedTypes == null) {
                                    // The default is written back to the field, so later picks
                                    // reuse it.
                                    supportedTypes = "Doc,Docx,txt".toLowerCase().split(",");
                                }
                                for (String type : supportedTypes) {
                                    if (currentDoc.type.equals(type)) {
                                        ok = true;
                                        break;
                                    }
                                }
                                if (!ok) {
                                    Toast.makeText(this, "暂不支持" + currentDoc.type + "文件", Toast.LENGTH_SHORT).show();
                                    this.currentDoc = null;
                                    AppLog.debug("DocumentTranslateActivity", "bindMetaData 出错");
                                    return;
                                }

                                String sizeStr;
                                int sizeColIdx = metadataCursor.getColumnIndex(OpenableColumns.SIZE);

                                // If the size is unknown, the column is null, so check before parsing.
                                if (!metadataCursor.isNull(sizeColIdx)) {
                                    // 2621440 bytes is 2560 KB, which is above 1024, so it is
                                    // shown as "2.5MB". A null size counts as 0 bytes and shows
                                    // "Unknown".
                                    docSizeBytes = Long.parseLong(metadataCursor.getString(sizeColIdx));
                                    float sizeKb = docSizeBytes / 1024f;
                                    if (sizeKb > 1024f) {
                                        sizeStr = String.format(Locale.CHINA,"%.1fMB", sizeKb / 1024f);
                                    } else {
                                        sizeStr = String.format(Locale.CHINA,"%.1fKB", sizeKb);
                                    }
                                } else {
                                    docSizeBytes = 0L;
                                    sizeStr = "Unknown";
                                }
                                AppLog.debug("DocumentTranslateActivity", "Size: " + sizeStr);
                                sizeText = sizeStr;
                            }
                        } finally {
                            // The finally block closes the cursor on every path, including the
                            // early return for an unsupported type.
                            metadataCursor.close();
                        }
                        // Runs after the cursor is closed and before the view switches, with the
                        // picked uri and the number 10.
                        MainThread.execute(new ActivityTask(this, 10, uri));

                        // show the uri content.
                        updateViewState(true);
                        // Returning here skips the error log below, which is reached only when the
                        // uri or the cursor is null.
                        return;
                    }
                }
                AppLog.debug("DocumentTranslateActivity", "bindMetaData 出错");
            }

        } else if (requestCode == 3) {
            // save the file

            if (resultCode == Activity.RESULT_OK && data != null
                    && data.getData() != null) {
                Uri uri = data.getData();

                // The try-with-resources block closes both streams whether the copy succeeds or
                // throws.
                File srcFile = FileUtils.getTempFile(savedFilePath);
                try (InputStream in = Files.newInputStream(srcFile.toPath());
                     OutputStream out = getContentResolver().openOutputStream(uri)) {
                    // Save to the uri.
                    FileUtils.copyStream(in, out);
                } catch (IOException e) {
                    AppLog.log(e.toString());
                    Toast.makeText(this, "保存文档失败", Toast.LENGTH_SHORT).show();
                    // Returning here keeps the success toast from showing after a failed copy.
                    return;
                }
                Toast.makeText(this, "保存文档成功", Toast.LENGTH_SHORT).show();

            } else {
                // A cancelled save, or a result without a URI, is reported as a failure.
                Toast.makeText(this, "保存文档失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
