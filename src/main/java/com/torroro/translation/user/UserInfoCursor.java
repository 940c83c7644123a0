/*
 * ObjectBox cursor that writes UserInfo objects to the native store and reads back their ids. put
 * splits the five string properties over two native calls and stores the id returned by the second
 * call back in the entity.
 */
package com.torroro.translation.user;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class UserInfoCursor extends Cursor<UserInfo> {
    public final static UserInfoCursorFactory properties = UserInfoEntityInfo.ID_CURSOR_FACTORY;

    /**
     * Property ids passed to the native collect calls alongside each string value.
     */
    public final static int USER_ID_COLUMN = 2;

    public final static int NAME_COLUMN = 3;

    public final static int PHONE_COLUMN = 4;

    public final static int TOKEN_COLUMN = 5;
    public final static int UNION_ID_COLUMN = 6;

    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserInfoEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserInfo entity) {
        return entity.id;
    }

    @Override
    public final long put(UserInfo entity) {
        // A property id of 0 marks a null value.

        String userId = entity.userId;
        int userIdIsNull = userId != null ? USER_ID_COLUMN : 0;
        String name = entity.name;
        int nameIsNull = name != null ? NAME_COLUMN : 0;
        String phone = entity.phone;
        int phoneIsNull = phone != null ? PHONE_COLUMN : 0;
        String token = entity.token;
        int tokenIsNull = token != null ? TOKEN_COLUMN : 0;

        // The first call, flagged 1, writes four strings with id 0. The second call, flagged 2,
        // writes unionId, completes the put and returns the id, which the store assigns when
        // entity.id is 0.
        collect400000(cursor, 0L, 1,
                userIdIsNull, userId, nameIsNull, name, phoneIsNull, phone, tokenIsNull, token);

        String unionId = entity.unionId;
        int unionIdIsNull = unionId != null ? UNION_ID_COLUMN : 0;

        entity.id = collect313311(cursor, entity.id, 2,
                unionIdIsNull, unionId, 0, null, 0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0
        );

        return entity.id;
    }
}
