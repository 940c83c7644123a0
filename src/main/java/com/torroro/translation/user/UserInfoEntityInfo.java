package com.torroro.translation.user;

public final class UserInfoEntityInfo implements b8.c_2 {

    /**
     * Two separate instances, one returned by e() and one by f().
     */
    public static final UserInfoCursorFactory CURSOR_FACTORY = new UserInfoCursorFactory();

    public static final UserInfoCursorFactory ID_CURSOR_FACTORY = new UserInfoCursorFactory();

    public static final UserInfoEntityInfo INSTANCE = new UserInfoEntityInfo();

    public static final b8.h_2[] PROPERTIES;

    public static final b8.h_2 ID;

    static {
        // Built with the no-argument constructor, unlike the named properties, which are numbered
        // 2 to 6.
        b8.h_2 id = new b8.h_2();
        b8.h_2 userId = new b8.h_2(2, "userId", "userId");
        b8.h_2 name = new b8.h_2(3, "name", "name");
        b8.h_2 phone = new b8.h_2(4, "phone", "phone");
        b8.h_2 token = new b8.h_2(5, "token", "token");
        b8.h_2 unionId = new b8.h_2(6, "unionId", "unionId");
        // The id property comes first, so ID and PROPERTIES[0] are the same object.
        PROPERTIES = new b8.h_2[]{id, userId, name, phone, token, unionId};
        ID = id;
    }

    @Override
    public final String b() {
        return "UserInfo";
    }

    @Override
    public final b8.h_2[] g() {
        return PROPERTIES;
    }

    @Override
    public final d8.a_2 e() {
        return CURSOR_FACTORY;
    }

    @Override
    public final d8.b_2 f() {
        return ID_CURSOR_FACTORY;
    }

    @Override
    public final Class i() {
        return UserInfo.class;
    }

    @Override
    public final int getEntityId() {
        return 6;
    }

    @Override
    public final b8.h_2 getIdProperty() {
        return ID;
    }
}
