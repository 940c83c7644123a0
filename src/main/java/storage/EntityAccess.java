/*
 * Supplies the store with cursor factories and id getters for five entity types, chosen by a kind
 * fixed at construction; the kind selects the entity in either role.
 */
package storage;

import com.torroro.translation.data.BannerInfo;
import com.torroro.translation.data.BannerInfoCursor;
import com.torroro.translation.data.DocumentTranslatedInfo;
import com.torroro.translation.data.DocumentTranslatedInfoCursor;
import com.torroro.translation.data.GlobalConfigInfo;
import com.torroro.translation.data.GlobalConfigInfoCursor;
import com.torroro.translation.data.TextTranslatedInfo;
import com.torroro.translation.data.TextTranslatedInfoCursor;
import com.torroro.translation.data.VideoTranslatedInfo;
import com.torroro.translation.data.VideoTranslatedInfoCursor;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * The cursor factories (kinds 3, 4, 6, 7, 8) and id getters (kinds 0, 1, 2, 5, 9) of the entities.
 */
public class EntityAccess implements CursorFactory, IdGetter {

    /**
     * Cursor kinds and id-getter kinds share one number space, and the two sets do not overlap.
     */
    private final int kind;

    public EntityAccess(int kind) {
        this.kind = kind;
    }

    @Override
    public final Cursor createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        // Kind 8, and any other kind not listed, falls to the default and builds a
        // VideoTranslatedInfo cursor.
        switch (kind) {
            case 3:
                return new BannerInfoCursor(tx, cursorHandle, boxStore);
            case 4:
                return new DocumentTranslatedInfoCursor(tx, cursorHandle, boxStore);
            case 6:
                return new GlobalConfigInfoCursor(tx, cursorHandle, boxStore);
            case 7:
                return new TextTranslatedInfoCursor(tx, cursorHandle, boxStore);
            default:
                return new VideoTranslatedInfoCursor(tx, cursorHandle, boxStore);
        }
    }

    @Override
    public final long getId(Object entity) {
        // Kind 9 and any kind not listed, including the cursor kinds, fall to the default; each
        // case casts, so an entity of another type throws ClassCastException.
        switch (kind) {
            case 0:
                return ((BannerInfo) entity).id;
            case 1:
                return ((GlobalConfigInfo) entity).id;
            case 2:
                return ((TextTranslatedInfo) entity).id;
            case 5:
                return ((DocumentTranslatedInfo) entity).id;
            default:
                return ((VideoTranslatedInfo) entity).id;
        }
    }
}
