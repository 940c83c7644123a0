package androidx.emoji2.text;

import com.torroro.translation.user.UserInfo;

import io.objectbox.Box;
import io.objectbox.query.Query;

/**
 * The login session: the saved UserInfo and the box it is kept in.
 */
public final class LoginSession {

    /** Set when the account data must be fetched again. */
    public boolean refetchAccount;

    public Box<UserInfo> box;

    public Query<UserInfo> query;

    /** The logged-in UserInfo, or null. */
    public UserInfo user;

    /** Waits for the WeChat sign-in result. */
    public Object pendingRegisterFragment;

    public Object pendingLoginFragment;

    public String getUserId() {
        UserInfo info = user;
        return info == null || info.userId == null ? "" : info.userId;
    }

    public String getToken() {
        UserInfo info = user;
        return info == null || info.token == null ? "" : info.token;
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    public void logout() {
        box.removeAll();
        user = null;
    }

    /** Keeps only this login in the box. */
    public void saveLogin(UserInfo info) {
        box.removeAll();
        box.put(info);
        user = info;
    }
}
