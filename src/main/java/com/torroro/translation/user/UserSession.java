/*
 * Builds the shared LoginSession once, when the class is first loaded, giving it the UserInfo box,
 * a query over stored rows and the first row found as its starting user.
 */
package com.torroro.translation.user;

import androidx.emoji2.text.LoginSession;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import util.StoreHelper;

public abstract class UserSession {

    public static final LoginSession session;

    static {
        LoginSession loginSession = new LoginSession();
        Box<UserInfo> box = StoreHelper.store.boxFor(UserInfo.class);
        loginSession.box = box;
        QueryBuilder<UserInfo> queryBuilder = box.query();
        // ObjectBox gives stored objects ids from 1, so id != 0 matches every saved UserInfo; with
        // none saved, user stays null.
        queryBuilder.notEqual(UserInfoEntityInfo.ID, 0);
        Query<UserInfo> query = queryBuilder.build();
        loginSession.query = query;
        // findFirst rejects a query with a sorting comparator itself.
        // 读取本地保存的用户信息
        loginSession.user = query.findFirst();
        session = loginSession;
    }
}
