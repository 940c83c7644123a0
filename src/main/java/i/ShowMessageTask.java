/*
 * Turns the server's order string into a payment for VipCenterActivity. The payment call is handed
 * to MainThread.execute; on a "9000" status it marks the session to refetch the account and posts
 * the recharge popup's dismissal; on any other status it reports failure through the activity's
 * order callback.
 */
package i;

import com.alipay.sdk.app.PayTask;
import com.torroro.translation.user.UserSession;
import com.torroro.translation.user.VipCenterActivity;

import core.MainThread;

import java.util.Map;

import logging.AppLog;

/**
 * Kind 15: pays the order string the server returned for VipCenterActivity. The payment SDK runs
 * off the main thread; an unpaid answer goes through the order callback's failure path.
 */
public final class ShowMessageTask implements Runnable {

    public final Object target;
    public final int kind;
    public final String message;

    public ShowMessageTask(Object target, int kind, String message) {
        this.target = target;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final void run() {
        // The switch has only a default branch, so every kind runs the payment.
        switch (kind) {
            default:
                // target must be a VipCenterActivity, or the cast throws ClassCastException.
                final VipCenterActivity activity = (VipCenterActivity) target;
                final String orderInfo = message;
                MainThread.execute(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                        // resultStatus is null when the reply map lacks that key, and null then
                        // takes the failure branch.
                        String status = result.get("resultStatus");
                        AppLog.d("VipCenterActivity", "pay resultStatus = " + status);
                        if ("9000".equals(status)) {
                            UserSession.session.refetchAccount = true;
                            // The dismissal is posted through MainThread.post rather than run
                            // inside the payment runnable.
                            MainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The activity may have been destroyed while payment ran, so
                                    // the popup of a destroyed activity is left alone.
                                    if (!activity.isDestroyed()) {
                                        activity.rechargePopup.dismiss();
                                    }
                                }
                            });
                        } else {
                            // Any status but "9000" reports code 0 with no message.
                            activity.orderCallback.postError(0, null);
                        }
                    }
                });
                return;
        }
    }
}
