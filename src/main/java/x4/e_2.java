package x4;

import com.torroro.translation.data.DocumentTranslatedInfo;

import utils.FileUtils;

public final class e_2 {

    /**
     * Deletes the downloaded file of a document record.
     */
    public static void p(DocumentTranslatedInfo info) {
        FileUtils.deleteDocumentFile(info);
    }
}
