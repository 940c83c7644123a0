/*
 * Writes DocumentTranslatedInfo objects into the ObjectBox store. put splits the twelve string
 * fields across three collect400000 calls of four each, then sends the four number fields in a
 * closing collect004000 call. That last call returns the id, which put stores on the entity. The
 * property ids match those in DocumentTranslatedInfoEntityInfo.
 */
package com.torroro.translation.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import storage.EntityAccess;

public final class DocumentTranslatedInfoCursor extends Cursor<DocumentTranslatedInfo> {
    public static final EntityAccess ID_GETTER = DocumentTranslatedInfoEntityInfo.__ID_GETTER;

    /**
     * These ids are fixed per property and are not in field order. Each must equal the first
     * argument of the Property of the same name in DocumentTranslatedInfoEntityInfo.
     */
    public static final int __ID_type = 2;
    public static final int __ID_name = 3;
    public static final int __ID_finalName = 18;
    public static final int __ID_date = 4;
    public static final int __ID_uriString = 8;
    public static final int __ID_scrLanguage = 6;
    public static final int __ID_scrLanguageName = 16;
    public static final int __ID_targetLanguage = 7;
    public static final int __ID_targetLanguageName = 17;
    public static final int __ID_isDocType = 9;
    public static final int __ID_taskId = 10;
    public static final int __ID_downloadUrl = 11;
    public static final int __ID_status = 12;
    public static final int __ID_schedule = 13;
    public static final int __ID_tipMessage = 14;
    public static final int __ID_waitTime = 15;

    public DocumentTranslatedInfoCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, DocumentTranslatedInfoEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DocumentTranslatedInfo entity) {
        return entity.id;
    }

    @Override
    public final long put(DocumentTranslatedInfo entity) {
        String type = entity.type;
        int __id2 = type != null ? __ID_type : 0;
        String name = entity.name;
        int __id3 = name != null ? __ID_name : 0;
        String finalName = entity.finalName;
        int __id17 = finalName != null ? __ID_finalName : 0;
        String date = entity.date;
        int __id4 = date != null ? __ID_date : 0;
        // Flag 1 with key 0 opens a put that spans several calls. The next calls pass 0 to keep
        // adding strings, and only the last call carries the entity id.
        Cursor.collect400000(this.cursor, 0, 1, __id2, type, __id3, name, __id17, finalName, __id4, date);

        String uriString = entity.uriString;
        int __id8 = uriString != null ? __ID_uriString : 0;
        String scrLanguage = entity.scrLanguage;
        int __id6 = scrLanguage != null ? __ID_scrLanguage : 0;
        String scrLanguageName = entity.scrLanguageName;
        int __id16 = scrLanguageName != null ? __ID_scrLanguageName : 0;
        String targetLanguage = entity.targetLanguage;
        int __id7 = targetLanguage != null ? __ID_targetLanguage : 0;
        Cursor.collect400000(this.cursor, 0, 0, __id8, uriString, __id6, scrLanguage, __id16, scrLanguageName, __id7, targetLanguage);

        String targetLanguageName = entity.targetLanguageName;
        // __id17T holds the targetLanguageName id, while __id17 above holds the finalName id; go
        // by the constant each is set from.
        int __id17T = targetLanguageName != null ? __ID_targetLanguageName : 0;
        String downloadUrl = entity.downloadUrl;
        int __id12 = downloadUrl != null ? __ID_downloadUrl : 0;
        String schedule = entity.schedule;
        int __id14 = schedule != null ? __ID_schedule : 0;
        String tipMessage = entity.tipMessage;
        int __id15 = tipMessage != null ? __ID_tipMessage : 0;
        Cursor.collect400000(this.cursor, 0, 0, __id17T, targetLanguageName, __id12, downloadUrl, __id14, schedule, __id15, tipMessage);

        // Flag 2 completes the put begun above. The boolean isDocType is sent as 1 or 0 in a long
        // slot. The call returns the id the store assigned to a new entity, or the existing id of
        // a stored one.
        long __assignedId = Cursor.collect004000(this.cursor, entity.id, 2,
                __ID_taskId, entity.taskId, __ID_status, entity.status, __ID_waitTime, entity.waitTime,
                __ID_isDocType, entity.isDocType ? 1 : 0);
        // Writing the id back means a later put of this object updates its record instead of
        // inserting a second one.
        entity.id = __assignedId;
        return __assignedId;
    }
}
