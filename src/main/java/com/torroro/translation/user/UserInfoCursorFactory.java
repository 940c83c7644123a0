package com.torroro.translation.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * One class serves both factory roles. The entity info returns it as CursorFactory and IdGetter.
 */
public final class UserInfoCursorFactory implements IdGetter, CursorFactory {

    @Override
    public final Cursor createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return new UserInfoCursor(tx, cursorHandle, boxStoreForEntities);
    }

    @Override
    public final long getId(Object entity) {
        return ((UserInfo) entity).id;
    }
}
