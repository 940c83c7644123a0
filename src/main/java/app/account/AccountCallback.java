/*
 * Routes the result of an account request to the screen that asked for it, with mode choosing the
 * branch. Mode 0 fills MineFragment's bean count and member views. Modes 1 and 2 finish a login
 * for LoginFragment or RegisterFragment through handleLoginResult. Any other mode reports a result
 * to VipCenterActivity. Each branch casts target without a check, so target must be of the type
 * its mode expects. Views are touched only after w() is true or isDestroyed() is false. Mode 0
 * also clears the shared UserSession refetchAccount flag that MineFragment.loadAccount reads.
 */
package app.account;

import android.widget.Toast;

import androidx.fragment.app.a_2;
import androidx.fragment.app.n0_2;

import com.torroro.translation.R;
import com.torroro.translation.user.CloseAccountFragment;
import com.torroro.translation.user.LoginFragment;
import com.torroro.translation.user.RegisterFragment;
import com.torroro.translation.user.UserInfo;
import com.torroro.translation.user.UserSession;
import com.torroro.translation.user.VipCenterActivity;

import i.ShowMessageTask;

import logging.AppLog;

import app.translation.ThreadSafeCodeCallback;

import core.MainThread;

import java.util.Map;

public final class AccountCallback extends ThreadSafeCodeCallback {

    /**
     * Selects the branch in onSuccess, onFailure and handleLoginResult, and is fixed for the life
     * of the callback.
     */
    public final int mode;
    /**
     * The receiving screen; its runtime class must match mode, or the cast in the chosen branch
     * throws ClassCastException.
     */
    public final Object target;

    public AccountCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // ThreadSafeCodeCallback
    public final void onSuccess(int code, Object data) {
        switch (mode) {
            case 0: {
                //noinspection unchecked
                Map<String, String> params = (Map<String,String>) data;
                MineFragment mineFragment = (MineFragment)target;
                if (mineFragment.w()) {
                    mineFragment.beanCountView.setText(params.get("availableCount"));
                    // Only the exact string "1" counts as an active membership; any other status,
                    // including a missing one, takes the not-opened texts and deselects
                    // vipOpenView.
                    if ("1".equals(params.get("status"))) {
                        mineFragment.vipEndTimeView.setText(params.get("memberExpiredDate"));
                        mineFragment.vipHintView.setText("恭喜您开通会员，可享更多权益");
                        mineFragment.vipOpenView.setText("已开通");
                        mineFragment.vipOpenView.setSelected(true);
                    } else {
                        mineFragment.vipEndTimeView.setText("无");
                        mineFragment.vipHintView.setText("您暂未开通");
                        mineFragment.vipOpenView.setText("立即开通");
                        mineFragment.vipOpenView.setSelected(false);
                    }
                    // The flag is cleared only here, on success and inside the w() check, so the
                    // next loadAccount falls back to its 10 second throttle; onFailure leaves it
                    // set, so a forced refresh stays forced after an error.
                    UserSession.session.refetchAccount = false;
                    mineFragment.refreshLayout.setRefreshing(false);
                }
                break;
            }
            case 1:
                handleLoginResult((UserInfo)data);
                break;

            case 2:
                handleLoginResult((UserInfo) data);
                break;

            default: {
                // Any other mode expects a message string and shows it by posting a
                // ShowMessageTask through MainThread.post rather than touching the activity
                // directly.
                String message = (String)data;
                VipCenterActivity vipCenterActivity = (VipCenterActivity)target;
                if (!vipCenterActivity.isDestroyed()) {
                    MainThread.post(new ShowMessageTask(vipCenterActivity, 15, message));
                }
                break;
            }
        }
    }

    /**
     * Shared by modes 1 and 2. A result counts as a login only when userId and token are not empty
     * and token is not the literal "null".
     */
    public final void handleLoginResult(final UserInfo userInfo) {
        switch (mode) {
            case 1: {
                // The session is saved before the w() check, so a valid login is kept even when
                // the fragment can no longer react to it.
                if (!com.bumptech.glide.InputUtils.isEmpty(userInfo.userId) && !com.bumptech.glide.InputUtils.isEmpty(userInfo.token) && !"null".equals(userInfo.token)) {
                    UserSession.session.saveLogin(userInfo);
                }
                final LoginFragment loginFragment = (LoginFragment)target;
                if (loginFragment.w()) {
                    // On the same login test, a success closes the loading popup and calls
                    // o().finish(). A failure builds an a_2 on s() and calls k with
                    // account_container, a new CloseAccountFragment carrying the result's unionId
                    // and that class's simple name. It then calls c with "LoginScreen" and
                    // e(true), and a toast asks for a phone number to be bound first.
                    if (!com.bumptech.glide.InputUtils.isEmpty(userInfo.userId) && !com.bumptech.glide.InputUtils.isEmpty(userInfo.token) && !"null".equals(userInfo.token)) {
                        loginFragment.loadingPopup.dismiss();
                        loginFragment.o().finish();
                    } else {
                        AppLog.log("登录微信需要绑定手机号");
                        n0_2 fragmentManager = loginFragment.s();
                        a_2 fragmentTransaction = new a_2(fragmentManager);
                        fragmentTransaction.k(R.id.account_container, new CloseAccountFragment(userInfo.unionId), CloseAccountFragment.class.getSimpleName());
                        fragmentTransaction.c("LoginScreen");
                        fragmentTransaction.e(true);
                        Toast.makeText(loginFragment.q(), "还未绑定手机号，请先绑定手机号", Toast.LENGTH_SHORT).show();
                        loginFragment.loadingPopup.dismiss();
                    }
                }
                return;
            }

            // Mode 2, and any other mode that reaches here, repeats the mode 1 flow against
            // RegisterFragment, differing only in the "RegisterScreen" name passed to c.
            default: {
                if (!com.bumptech.glide.InputUtils.isEmpty(userInfo.userId) && !com.bumptech.glide.InputUtils.isEmpty(userInfo.token) && !"null".equals(userInfo.token)) {
                    UserSession.session.saveLogin(userInfo);
                }
                final RegisterFragment registerFragment = (RegisterFragment)target;
                if (registerFragment.w()) {
                    if (!com.bumptech.glide.InputUtils.isEmpty(userInfo.userId) && !com.bumptech.glide.InputUtils.isEmpty(userInfo.token) && !"null".equals(userInfo.token)) {
                        registerFragment.loadingPopup.dismiss();
                        registerFragment.o().finish();
                    } else {
                        AppLog.log("登录微信需要绑定手机号");
                        n0_2 fragmentManager = registerFragment.s();
                        a_2 fragmentTransaction = new a_2(fragmentManager);
                        fragmentTransaction.k(R.id.account_container, new CloseAccountFragment(userInfo.unionId), CloseAccountFragment.class.getSimpleName());
                        fragmentTransaction.c("RegisterScreen");
                        fragmentTransaction.e(true);
                        Toast.makeText(registerFragment.q(), "还未绑定手机号，请先绑定手机号", Toast.LENGTH_SHORT).show();
                        registerFragment.loadingPopup.dismiss();
                    }
                }
                break;
            }
        }
    }

    @Override // ThreadSafeCodeCallback
    public final void onFailure(int code, String message) {
        // Failures only undo each screen's waiting state: mode 0 stops the refresh spinner, modes
        // 1 and 2 show a retry toast, and the default branch closes rechargePopup.
        switch (mode) {
            case 0: {
                final MineFragment mineFragment = (MineFragment)target;
                if (mineFragment.w()) {
                    mineFragment.refreshLayout.setRefreshing(false);
                }
                break;
            }
            case 1: {
                final LoginFragment loginFragment = (LoginFragment)target;
                if (loginFragment.w()) {
                    Toast.makeText(loginFragment.q(), "请求出错了，请重试", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case 2: {
                final RegisterFragment registerFragment = (RegisterFragment)target;
                if (registerFragment.w()) {
                    Toast.makeText(registerFragment.q(), "请求出错了，请重试", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                final VipCenterActivity vipCenterActivity = (VipCenterActivity)target;
                if (!vipCenterActivity.isDestroyed()) {
                    // A null message falls back to a fixed payment-failure text, so the toast and
                    // the log line always get a non-null string.
                    if (message == null) {
                        message = "支付失败,请重试";
                    }
                    Toast.makeText(vipCenterActivity, message, Toast.LENGTH_SHORT).show();
                    vipCenterActivity.rechargePopup.dismiss();
                    AppLog.d("VipCenterActivity", message);
                }
                break;
            }
        }
    }
}
