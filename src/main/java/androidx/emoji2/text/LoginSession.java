package androidx.emoji2.text;

import com.torroro.translation.user.UserInfo;

import io.objectbox.Box;
import io.objectbox.query.Query;

/**
 * The login session: the saved UserInfo (d) and the box it is kept in (b).
 */
public final class LoginSession {

    /** Set when the account data must be fetched again. */
    public boolean a;

    public Box<UserInfo> b;

    public Query<UserInfo> c;

    /** The logged-in UserInfo, or null. */
    public Object d;

    /** Waits for the WeChat sign-in result. */
    public Object e;

    public Object pendingLoginFragment;

    public String g() {
        UserInfo info = (UserInfo) d;
        return info == null || info.userId == null ? "" : info.userId;
    }

    public String h() {
        UserInfo info = (UserInfo) d;
        return info == null || info.token == null ? "" : info.token;
    }

    public boolean j() {
        return d != null;
    }

    public boolean isLoggedIn() {
        return j();
    }

    public void k() {
        b.removeAll();
        d = null;
    }

    public void logout() {
        k();
    }

    /** Keeps only this login in the box. */
    public void l(UserInfo info) {
        b.removeAll();
        b.put(info);
        d = info;
    }
}
