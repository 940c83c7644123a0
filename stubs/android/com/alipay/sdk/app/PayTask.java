/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (com.alipay.sdk:alipaysdk-android),
 * which is not served. It holds only the members the app calls and is a billing stand-in: no
 * payment is made and every order is answered as unpaid (resultStatus "6001"), unless a test has
 * called setPaid(true) itself.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the answer to give to the next orders.
     */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "unpaid");
            result.put("result", "");
        }
        return result;
    }
}
