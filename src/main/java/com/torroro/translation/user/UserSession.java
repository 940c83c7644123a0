package com.torroro.translation.user;

import androidx.emoji2.text.r_2;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import util.StoreHelper;

public abstract class UserSession {

    public static final r_2 session;

    static {
        r_2 info = new r_2();
        io.objectbox.Box<UserInfo> store = StoreHelper.store.boxFor(UserInfo.class);
        info.b = store;
        QueryBuilder queryBuilder = store.query();
        queryBuilder.notEqual(UserInfoEntityInfo.ID, 0);
        Query query = queryBuilder.build();
        info.c = query;
        // findFirst rejects a query with a sorting comparator itself.
        // 读取本地保存的用户信息
        info.d = (UserInfo) query.findFirst();
        session = info;
    }

    public static final r_2 credentials = session;
    public static final r_2 instance = session;
    public static final r_2 current = session;
    public static final r_2 account = session;
}
