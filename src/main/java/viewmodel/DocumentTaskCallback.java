package viewmodel;

import com.torroro.translation.data.DocumentTranslatedInfo;

import app.translation.ThreadSafeCallback;
import z5.QueryCallback;

import java.util.List;

/**
 * Kind 0: a task was created; target is its record, which goes to the top of the list and into
 * the store. Kind 1: a status query answered; target is the list of queried records.
 */
public final class DocumentTaskCallback extends QueryCallback {

    public final DocumentTranslateViewModel viewModel;
    public final Object target;
    public final ThreadSafeCallback callback;
    public final int kind;

    public DocumentTaskCallback(DocumentTranslateViewModel viewModel, Object target, ThreadSafeCallback callback, int kind) {
        this.viewModel = viewModel;
        this.target = target;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object data) {
        switch (kind) {
            case 0:
                DocumentTranslatedInfo info = (DocumentTranslatedInfo) target;
                viewModel.documents.add(0, info);
                viewModel.dao.put(info);
                callback.postSuccess(null);
                break;
            default:
                for (Object item : (List) target) {
                    viewModel.dao.put((DocumentTranslatedInfo) item);
                }
                callback.postSuccess(null);
                break;
        }
    }

    @Override
    public void onError(String msg) {
        callback.postError(msg);
    }
}
