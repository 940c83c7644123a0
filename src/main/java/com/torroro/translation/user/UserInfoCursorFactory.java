package com.torroro.translation.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * One class serves both factory roles. The entity info returns it as d8.a_2 and d8.b_2.
 */
public final class UserInfoCursorFactory implements d8.b_2, d8.a_2 {

    @Override
    public final Cursor d(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
        return new UserInfoCursor(tx, cursorHandle, boxStoreForEntities);
    }

    @Override
    public final long getId(Object entity) {
        return ((UserInfo) entity).id;
    }
}
