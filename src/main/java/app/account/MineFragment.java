/*
 * Shows the signed-in user's account summary and routes taps to the account, help, about,
 * member-center and customer-service screens. L binds the views and creates the HttpRequester. H
 * refreshes the login texts each time it runs and, for a logged-in user, calls loadAccount.
 * loadAccount throttles calls to the account endpoint and hands each result to AccountCallback
 * mode 0. That callback writes into this fragment's public view fields and stops refreshLayout, so
 * those fields must be bound before a request is made. Pull-to-refresh forces a fetch by setting
 * UserSession.session.refetchAccount.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji2.text.LoginSession;
import androidx.fragment.app.t_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torroro.translation.R;
import com.torroro.translation.user.AboutUsActivity;
import com.torroro.translation.user.AccountActivity;
import com.torroro.translation.user.HelpActivity;
import com.torroro.translation.user.UserInfo;
import com.torroro.translation.user.UserSession;
import com.torroro.translation.user.VipCenterActivity;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import i.HttpRequester;

import logging.AppLog;

import app.translation.JsonParser;

public class MineFragment extends t_2 implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Minimum gap between two unforced account requests, in milliseconds.
     */
    public final long refreshIntervalMs = 10000L;
    /**
     * Start time of the last request, from System.currentTimeMillis; 0 means none yet, which
     * loadAccount treats as due.
     */
    public long lastRefreshTime = 0L;
    public HttpRequester requester;
    public ImageView avatarView;
    public TextView loginView;
    public TextView loginHintView;
    public TextView vipOpenView;
    public TextView vipEndTimeView;
    public TextView vipHintView;
    public TextView beanCountView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public final void L(View view) {
        refreshLayout = view.findViewById(R.id.mine_translation_fresh);
        avatarView = view.findViewById(R.id.mine_avatar);
        loginView = view.findViewById(R.id.mine_login);
        loginHintView = view.findViewById(R.id.mine_login_hint);
        vipOpenView = view.findViewById(R.id.mine_vip_open);
        vipEndTimeView = view.findViewById(R.id.mine_vip_end_time);
        vipHintView = view.findViewById(R.id.mine_vip_hint);
        beanCountView = view.findViewById(R.id.mine_translation_bean_count);

        ViewStub adViewStub = view.findViewById(R.id.mine_ad);
        avatarView.setOnClickListener(this);
        loginView.setOnClickListener(this);
        vipOpenView.setOnClickListener(this);
        view.findViewById(R.id.mine_setting).setOnClickListener(this);
        view.findViewById(R.id.mine_help).setOnClickListener(this);
        view.findViewById(R.id.mine_connect).setOnClickListener(this);
        view.findViewById(R.id.mine_center).setOnClickListener(this);
        view.findViewById(R.id.mine_about_us).setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);

        // The same requester serves every loadAccount call for this fragment.
        requester = new HttpRequester(1);
    }

    @Override
    public final void H() {
        i0 = true;
        LoginSession session = UserSession.session;
        // When logged in, the user's name is shown (empty if session.user is null) and the account
        // is loaded. When logged out, the bean count resets to "0" and pull-to-refresh is
        // disabled.
        if (session.isLoggedIn()) {
            UserInfo userInfo = session.user;
            loginView.setText(userInfo != null ? userInfo.name : "");
            loginHintView.setText("欢迎登录");
            loadAccount();
            refreshLayout.setEnabled(true);
        } else {
            loginView.setText("立即登录");
            loginHintView.setText("登录体验更多翻译功能");
            beanCountView.setText("0");
            refreshLayout.setEnabled(false);
        }

    }

    public final void loadAccount() {
        // 刷新间隔内不重复请求，除非是强制刷新
        if (UserSession.session.refetchAccount || lastRefreshTime <= 0L || System.currentTimeMillis() - lastRefreshTime >= refreshIntervalMs) {
            // The time is recorded when the request starts, so a request that later fails still
            // blocks unforced ones for the next 10 seconds.
            lastRefreshTime = System.currentTimeMillis();
            // Results come back to AccountCallback mode 0 with this fragment as target.
            requester.request("https://app.example/us/member/account", null, (JsonParser) requester.parser, new AccountCallback(0, this));
        } else {
            AppLog.d("MineScreen", "请求翻译豆接口太频繁了");
            refreshLayout.setRefreshing(false);
        }
    }

    @Override // SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        if (UserSession.session.isLoggedIn()) {
            // Setting the flag bypasses the throttle in loadAccount; AccountCallback clears it
            // once the account data arrives.
            UserSession.session.refetchAccount = true;
            loadAccount();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onClick(View v) {
        // Each branch starts its screen through V. AccountActivity gets an account_state extra of
        // 5 from settings, 4 or 1 from the center entry depending on login, and 1 from the login
        // and member entries when logged out.
        if (v.getId() == R.id.mine_setting) {
            Intent intent = new Intent(q(), AccountActivity.class);
            intent.putExtra("account_state", 5);
            V(intent);

        } else if (v.getId() == R.id.mine_help) {
            V(new Intent(q(), HelpActivity.class));

        } else if (v.getId() == R.id.mine_connect) {
            Context context = R();
            ui.WxClient wxClient = ui.WxHolder.instance;
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
            // The customer-service request is sent only when getWXAppSupportAPI reports at least
            // this level; below it the tap does nothing.
            if (iwxapi.getWXAppSupportAPI() >= 671090490) {
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = "YOUR_CORP_ID";
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                iwxapi.sendReq(req);
            }

        } else if (v.getId() == R.id.mine_center) {
            int state = UserSession.session.isLoggedIn() ? 4 : 1;
            Intent intent = new Intent(q(), AccountActivity.class);
            intent.putExtra("account_state", state);
            V(intent);

        } else if (v.getId() == R.id.mine_about_us) {
            V(new Intent(q(), AboutUsActivity.class));
        } else if (v == avatarView || v == loginView) {
            // 已登录
            if (UserSession.session.isLoggedIn()) {
                return;
            } else {
                // 登录
                Intent intent = new Intent(q(), AccountActivity.class);
                intent.putExtra("account_state", 1);
                V(intent); // 登录
            }
        } else if(v == vipOpenView) {
            if (UserSession.session.isLoggedIn()) {
                V(new Intent(q(), VipCenterActivity.class));
            } else {
                Intent intent = new Intent(q(), AccountActivity.class);
                intent.putExtra("account_state", 1);
                V(intent); // 登录
            }
        }
    }
}
