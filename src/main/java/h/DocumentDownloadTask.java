/*
 * Runs on a worker and asks the repository to download url under name. The saved path goes to the
 * handler as success; an IOException is logged and posted as error text.
 */
package h;

import java.io.IOException;

import logging.AppLog;
import repository.TranslateRepository;
import viewmodel.DownloadResultHandler;

/**
 * Downloads one translated document (kind 2) and reports the saved path.
 */
public final class DocumentDownloadTask implements Runnable {

    public final TranslateRepository repository;
    public final String url;
    public final String name;
    public final DownloadResultHandler handler;
    public final int kind;

    public DocumentDownloadTask(TranslateRepository repository, String url, String name, DownloadResultHandler handler, int kind) {
        this.repository = repository;
        this.url = url;
        this.name = name;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // Only IOException is caught; any other exception thrown by download leaves run() and
            // reaches neither handler call.
            handler.postSuccess(repository.download(url, name));
        } catch (IOException e) {
            AppLog.log(e.toString());
            handler.postError(e.toString());
        }
    }
}
