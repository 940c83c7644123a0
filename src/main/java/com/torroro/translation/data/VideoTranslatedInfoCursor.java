/*
 * Writes VideoTranslatedInfo objects into the ObjectBox store. put sends twelve of the fourteen
 * strings in three collect400000 calls of four each. A closing collect313311 call then sends the
 * last two strings and the four int fields and returns the id that put stores on the entity. Its
 * entity info and id getter come from VideoTranslatedInfoSchema.
 */
package com.torroro.translation.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import storage.EntityAccess;

public final class VideoTranslatedInfoCursor extends Cursor<VideoTranslatedInfo> {
    public static final EntityAccess ID_GETTER = VideoTranslatedInfoSchema.secondaryIndex;

    /**
     * These ids are fixed per property and not in declaration order. The local names in put, such
     * as __id3, do not match them, so go by the constant each local is set from.
     */
    public static final int __ID_name = 2;
    public static final int __ID_finalName = 19;
    public static final int __ID_date = 3;
    public static final int __ID_uriString = 7;
    public static final int __ID_scrLanguage = 4;
    public static final int __ID_scrLanguageName = 9;
    public static final int __ID_targetLanguage = 5;
    public static final int __ID_targetLanguageName = 10;
    public static final int __ID_taskId = 11;
    public static final int __ID_status = 13;
    public static final int __ID_waitTime = 16;
    public static final int __ID_durationSec = 17;
    public static final int __ID_size = 6;
    public static final int __ID_path = 8;
    public static final int __ID_alignment = 18;
    public static final int __ID_downloadUrl = 12;
    public static final int __ID_schedule = 14;
    public static final int __ID_tipMessage = 15;

    public VideoTranslatedInfoCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, VideoTranslatedInfoSchema.INSTANCE, boxStore);
    }

    @Override
    public final long getId(VideoTranslatedInfo entity) {
        return entity.id;
    }

    @Override
    public final long put(VideoTranslatedInfo entity) {
        String name = entity.name;
        int __id2 = name != null ? __ID_name : 0;
        String finalName = entity.finalName;
        int __id3 = finalName != null ? __ID_finalName : 0;
        String date = entity.date;
        int __id4 = date != null ? __ID_date : 0;
        String uriString = entity.uriString;
        int __id5 = uriString != null ? __ID_uriString : 0;
        // Flag 1 with key 0 opens the put; the two calls after it pass 0 to add more strings to
        // the same put.
        Cursor.collect400000(this.cursor, 0, 1, __id2, name, __id3, finalName, __id4, date, __id5, uriString);

        String scrLanguage = entity.scrLanguage;
        int __id6 = scrLanguage != null ? __ID_scrLanguage : 0;
        String scrLanguageName = entity.scrLanguageName;
        int __id7 = scrLanguageName != null ? __ID_scrLanguageName : 0;
        String targetLanguage = entity.targetLanguage;
        int __id8 = targetLanguage != null ? __ID_targetLanguage : 0;
        String targetLanguageName = entity.targetLanguageName;
        int __id9 = targetLanguageName != null ? __ID_targetLanguageName : 0;
        Cursor.collect400000(this.cursor, 0, 0, __id6, scrLanguage, __id7, scrLanguageName, __id8, targetLanguage, __id9, targetLanguageName);

        String size = entity.size;
        int __id10 = size != null ? __ID_size : 0;
        String path = entity.path;
        int __id11 = path != null ? __ID_path : 0;
        String downloadUrl = entity.downloadUrl;
        int __id12 = downloadUrl != null ? __ID_downloadUrl : 0;
        String schedule = entity.schedule;
        int __id13 = schedule != null ? __ID_schedule : 0;
        Cursor.collect400000(this.cursor, 0, 0, __id10, size, __id11, path, __id12, downloadUrl, __id13, schedule);

        String tipMessage = entity.tipMessage;
        int __id14 = tipMessage != null ? __ID_tipMessage : 0;
        String alignment = entity.alignment;
        int __id19 = alignment != null ? __ID_alignment : 0;

        // Flag 2 closes the put with the entity id. The unused third string slot and the byte
        // array slot pass id 0, and taskId, status, waitTime and durationSec fill the numeric
        // slots after them.
        long __assignedId = Cursor.collect313311(this.cursor, entity.id, 2,
                __id14, tipMessage, __id19, alignment, 0, null, 0, null, __ID_taskId,
                entity.taskId, __ID_status, entity.status, __ID_waitTime, entity.waitTime,
                __ID_durationSec, entity.durationSec, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the returned id back lets a later put of this object update its record instead
        // of inserting a new one.
        entity.id = __assignedId;
        return __assignedId;
    }
}
