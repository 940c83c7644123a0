/*
 * Routes the outcome of one account request to one of two owners chosen by mode: a
 * VipCenterActivity tab load (mode 0) or an AccountViewModel user fetch (any other mode; the
 * second constructor sets 1). In mode 0 the returned list is stored on the activity by tab type
 * and drawn only if that tab is still current. In the other mode the user is saved to the shared
 * session, and an optional CodeCallback held in argument is notified.
 */
package com.torroro.translation.user;

import android.view.View;

import androidx.emoji2.text.LoginSession;

import app.translation.CodeCallback;
import app.translation.ThreadSafeCodeCallback;

import logging.AppLog;

import viewmodel.AccountViewModel;

import java.util.List;

public class AccountResultCallback extends ThreadSafeCodeCallback {

    public final Object owner;
    /**
     * Holds the tab type in mode 0 and is cast to a CodeCallback otherwise; the model constructor
     * leaves it null, so that forwarding happens only if a caller assigns it later.
     */
    public Object argument;
    public final int mode;

    // mode = 0
    public AccountResultCallback(VipCenterActivity activity, String tabType) {
        this.mode = 0;
        this.owner = activity;
        this.argument = tabType;
    }

    // mode = 1
    public AccountResultCallback(AccountViewModel model) {
        this.mode = 1;
        this.owner = model;
    }

    @Override
    public final void onSuccess(int requestId, Object value) {
        switch (mode) {
            case 0:
                List list = (List) value;
                VipCenterActivity activity = (VipCenterActivity) owner;
                // A destroyed activity is left untouched, and the list is not stored.
                if (activity.isDestroyed()) return;
                String tabType = (String) argument;
                // Tab type "1" fills beanList and any other value fills vipList, so a result for
                // tab "1" while tab "2" is shown is stored but not drawn.
                if (tabType.equals("1")) {
                    activity.beanList = list;
                } else {
                    activity.vipList = list;
                }
                if (activity.currentTab.equals(tabType)) {
                    activity.emptyView.removeCallbacks(activity.loadTimeoutTask);
                    activity.rechargePopup.dismiss();
                    activity.emptyView.setVisibility(View.GONE);
                    activity.fillBeanValues(list);
                }
                break;
            default:
                // A null user skips the save, but the remind callback still gets success with 0.
                UserInfo info = (UserInfo) value;
                if (info != null) {
                    LoginSession session = UserSession.session;
                    session.saveLogin(info);
                }
                CodeCallback remind = (CodeCallback) argument;
                if (remind != null) {
                    remind.onSuccess(requestId, 0);
                }
                AppLog.logError("AccountViewModel", "success");
                break;
        }
    }

    @Override
    public final void onFailure(int requestId, String failMsg) {
        switch (mode) {
            case 0:
                VipCenterActivity activity = (VipCenterActivity) owner;
                if (activity.isDestroyed()) return;
                String tabType = (String) argument;
                // Only a failure for the visible tab replaces its content with the retry message;
                // a failure for any other tab changes nothing.
                if (tabType.equals(activity.currentTab)) {
                    activity.emptyView.removeCallbacks(activity.loadTimeoutTask);
                    activity.rechargePopup.dismiss();
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.emptyView.setText("页面加载出错了，请点击重试~");
                    AppLog.logError("VipCenterActivity", failMsg);
                }
                break;
            default:
                CodeCallback remind = (CodeCallback) argument;
                if (remind != null) {
                    remind.onFailure(requestId, failMsg);
                }
                AppLog.logError("AccountViewModel", "error");
                break;
        }
    }
}
