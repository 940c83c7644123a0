/*
 * Saves BannerInfo objects through the ObjectBox native cursor. put hands every field, with its
 * property id, to a single collect call and writes the returned id back onto the entity.
 */
package com.torroro.translation.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import storage.EntityAccess;

public final class BannerInfoCursor extends Cursor<BannerInfo> {
    /**
     * Shares the id getter of BannerInfoEntityInfo, and the property ids below equal the numbers
     * that class gives each Property.
     */
    public static final EntityAccess ID_GETTER = BannerInfoEntityInfo.__ID_GETTER;

    public static final int __ID_bannerId = 2;
    public static final int __ID_url = 3;
    public static final int __ID_link = 4;
    public static final int __ID_type = 5;

    public BannerInfoCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, BannerInfoEntityInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BannerInfo entity) {
        return entity.id;
    }

    @Override
    public final long put(BannerInfo entity) {
        String url = entity.url;
        int __id3 = url != null ? __ID_url : 0;
        String link = entity.link;
        int __id4 = link != null ? __ID_link : 0;
        String type = entity.type;
        int __id5 = type != null ? __ID_type : 0;

        // Flags 3 mark this call as both the first and the last of the put, so the whole object
        // goes in at once. A null string or an unused slot passes id 0 and is not written.
        long __assignedId = Cursor.collect313311(this.cursor, entity.id, 3,
                __id3, url, __id4, link, __id5, type, 0, null, __ID_bannerId, entity.bannerId, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back lets a later put of this object update its record instead of
        // inserting it again.
        entity.id = __assignedId;
        return __assignedId;
    }
}
