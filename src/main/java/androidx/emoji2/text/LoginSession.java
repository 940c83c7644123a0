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
    public Object user;

    /** Waits for the WeChat sign-in result. */
    public Object pendingRegisterFragment;

    public Object pendingLoginFragment;

    public String g() {
        UserInfo info = (UserInfo) user;
        return info == null || info.userId == null ? "" : info.userId;
    }

    public String h() {
        UserInfo info = (UserInfo) user;
        return info == null || info.token == null ? "" : info.token;
    }

    public boolean j() {
        return user != null;
    }

    public boolean isLoggedIn() {
        return j();
    }

    public void k() {
        box.removeAll();
        user = null;
    }

    public void logout() {
        k();
    }

    /** Keeps only this login in the box. */
    public void l(UserInfo info) {
        box.removeAll();
        box.put(info);
        user = info;
    }
}
