/*
 * Wraps a document client and forwards download requests to it unchanged, letting any IOException
 * reach the caller.
 */
package repository;

import app.translation.TranslationClient;

import java.io.IOException;

/**
 * Fetches translated documents through the document client.
 */
public final class TranslateRepository {

    public final TranslationClient client;

    public TranslateRepository(TranslationClient client) {
        this.client = client;
    }

    public String download(String url, String name) throws IOException {
        return client.download(url, name);
    }
}
