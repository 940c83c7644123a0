/*
 * Writes TextTranslatedInfo objects into the ObjectBox store. Its four strings fit one
 * collect400000 call, so put is a single native call whose returned id is set back on the entity.
 */
package com.torroro.translation.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import storage.EntityAccess;

public final class TextTranslatedInfoCursor extends Cursor<TextTranslatedInfo> {
    public static final EntityAccess ID_GETTER = TextTranslatedInfoEntityInfo.__ID_GETTER;

    /**
     * These ids must equal the first argument of each Property in TextTranslatedInfoEntityInfo.
     */
    public static final int __ID_scrText = 2;
    public static final int __ID_scrLanguageCode = 7;
    public static final int __ID_targetText = 6;
    public static final int __ID_targetLanguageCode = 9;

    public TextTranslatedInfoCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, TextTranslatedInfoEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TextTranslatedInfo entity) {
        return entity.id;
    }

    @Override
    public final long put(TextTranslatedInfo entity) {
        String scrText = entity.scrText;
        int __id2 = scrText != null ? __ID_scrText : 0;
        String scrLanguageCode = entity.scrLanguageCode;
        int __id7 = scrLanguageCode != null ? __ID_scrLanguageCode : 0;
        String targetText = entity.targetText;
        int __id6 = targetText != null ? __ID_targetText : 0;
        String targetLanguageCode = entity.targetLanguageCode;
        int __id9 = targetLanguageCode != null ? __ID_targetLanguageCode : 0;

        // Flags 3 make this call both the first and the last of the put, and a null string passes
        // id 0 and is left unwritten. The returned id replaces entity.id, so a later put updates
        // the same record.
        long __assignedId = Cursor.collect400000(this.cursor, entity.id, 3,
                __id2, scrText, __id7, scrLanguageCode, __id6, targetText, __id9, targetLanguageCode);
        entity.id = __assignedId;
        return __assignedId;
    }
}
