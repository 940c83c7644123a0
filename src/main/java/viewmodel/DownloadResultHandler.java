package viewmodel;

import com.torroro.translation.data.DocumentTranslatedInfo;

import app.translation.ThreadSafeCallback;
import app.translation.screens.DocumentExtractCallback;

/**
 * Result of extracting a translated document: on a path the record becomes status 5 (extracted)
 * and is stored; otherwise it goes back to status 2 so it can be tapped again.
 */
public final class DownloadResultHandler extends ThreadSafeCallback {

    public final DocumentTranslateViewModel viewModel;
    public final DocumentTranslatedInfo info;
    public final DocumentExtractCallback callback;
    public final int kind;

    public DownloadResultHandler(DocumentTranslateViewModel viewModel, DocumentTranslatedInfo info, DocumentExtractCallback callback, int kind) {
        this.viewModel = viewModel;
        this.info = info;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object path) {
        if (path == null) {
            onError(null);
            return;
        }
        info.status = 5;
        viewModel.dao.put(info);
        callback.onFirst();
    }

    @Override
    public void onError(String msg) {
        info.status = 2;
        viewModel.dao.put(info);
        callback.onSecond();
    }
}
