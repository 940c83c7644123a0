/*
 * Static metadata that describes the UserInfo entity to ObjectBox: the name "UserInfo" for both
 * entity and database, entity id 6, six properties with id first, and the cursor and id-getter
 * factories. Each getter returns a shared static field or constant, so nothing is built per call.
 */
package com.torroro.translation.user;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import storage.Property;

public final class UserInfoEntityInfo implements EntityInfo {

    /**
     * Two separate instances, one returned by getCursorFactory() and one by getIdGetter().
     */
    public static final UserInfoCursorFactory CURSOR_FACTORY = new UserInfoCursorFactory();

    public static final UserInfoCursorFactory ID_CURSOR_FACTORY = new UserInfoCursorFactory();

    public static final UserInfoEntityInfo INSTANCE = new UserInfoEntityInfo();

    public static final Property[] PROPERTIES;

    public static final Property ID;

    static {
        // Only id uses the no-argument Property constructor; the others take a number from 2 to 6
        // and their name twice.
        Property id = new Property();
        Property userId = new Property(2, "userId", "userId");
        Property name = new Property(3, "name", "name");
        Property phone = new Property(4, "phone", "phone");
        Property token = new Property(5, "token", "token");
        Property unionId = new Property(6, "unionId", "unionId");
        PROPERTIES = new Property[]{id, userId, name, phone, token, unionId};
        // ID is the same object as PROPERTIES[0], so getIdProperty and getAllProperties share it.
        ID = id;
    }

    @Override
    public final String getEntityName() {
        return "UserInfo";
    }

    @Override
    public final String getDbName() {
        return "UserInfo";
    }

    @Override
    public final Property[] getAllProperties() {
        return PROPERTIES;
    }

    @Override
    public final CursorFactory getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    public final IdGetter getIdGetter() {
        return ID_CURSOR_FACTORY;
    }

    @Override
    public final Class getEntityClass() {
        return UserInfo.class;
    }

    @Override
    public final int getEntityId() {
        return 6;
    }

    @Override
    public final Property getIdProperty() {
        return ID;
    }
}
