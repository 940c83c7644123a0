/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent both pass the intent to handleIntent
 * with this activity as handler, and close at once when the SDK does not handle it. A handled
 * intent comes back through onReq, which just closes, or onResp, which passes a login code on and
 * then closes.
 */
package com.torroro.translation.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torroro.translation.user.ResultCallback;
import com.torroro.translation.user.UserSession;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's result activity: hands the auth code of a login to the screen that sent the request
 * (UserSession.session.pendingRegisterFragment, or pendingLoginFragment for the login screen),
 * then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls return this one, not the one that
        // started the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // When both screens are pending, the register screen takes the result.
        Object pending = UserSession.session.pendingRegisterFragment != null ? UserSession.session.pendingRegisterFragment : UserSession.session.pendingLoginFragment;
        // Only a successful SendAuth response is delivered, and only to a pending screen that is a
        // ResultCallback. Cancelled or failed responses and other response types are dropped, and
        // the activity closes either way.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK && pending instanceof ResultCallback) {
            ((ResultCallback) pending).onResult(((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
