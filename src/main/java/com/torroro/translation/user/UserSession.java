package com.torroro.translation.user;

import androidx.emoji2.text.LoginSession;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import util.StoreHelper;

public abstract class UserSession {

    public static final LoginSession session;

    static {
        LoginSession info = new LoginSession();
        io.objectbox.Box<UserInfo> store = StoreHelper.store.boxFor(UserInfo.class);
        info.box = store;
        QueryBuilder queryBuilder = store.query();
        queryBuilder.notEqual(UserInfoEntityInfo.ID, 0);
        Query query = queryBuilder.build();
        info.query = query;
        // findFirst rejects a query with a sorting comparator itself.
        // 读取本地保存的用户信息
        info.user = (UserInfo) query.findFirst();
        session = info;
    }
}
