/*
 * Drives a login screen that signs in by account and password, by phone and SMS code, or by WeChat
 * authorization. L wires every view and sets up the view model, so the other methods depend on it
 * having run. Taps reach onClick, which checks the inputs, asks for agreement through a dialog
 * when the box is unticked, and then calls submitLogin or loginWithWeChat. The phone and code
 * requests reuse the view model's shared requestCallback, first setting its argument to this
 * fragment and its state to 2, 3 or 4. onSuccess and onFailure test for those same numbers to
 * dismiss the loading popup, finish the screen or show a toast. WeChat login parks this fragment
 * in UserSession.session.pendingLoginFragment until onResult receives the authorization code and
 * sends it to the server.
 */
package com.torroro.translation.user;

import android.app.Dialog;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.n0_2;
import androidx.fragment.app.t_2;
import androidx.lifecycle.ViewModelProvider;

import com.torroro.translation.R;
import com.torroro.translation.view.LoadingPopup;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.account.AccountCallback;
import app.translation.CodeCallback;
import app.translation.HttpRequester;
import app.translation.JsonParser;
import ui.AgreementLinkSpan;
import viewmodel.AccountViewModel;

public class LoginFragment extends t_2 implements View.OnClickListener,
        CodeCallback, ResultCallback {
    public static final int REQUEST_LOGIN = 0;

    /**
     * Runs the countdown task posted by the get-code button. It is built without a looper
     * argument, so it binds to the looper of the thread that creates the fragment.
     */
    public final Handler handler = new Handler(); // 处理器，用于投递倒计时任务

    public AccountViewModel loginViewModel; // 登录视图模型实例
    public n0_2 fragmentManager; // Fragment管理器
    public View containerBackground; // 登录容器的背景视图
    public TextView passwordLoginTab, phoneLoginTab; // 切换到密码登录或手机号登录的标签
    public EditText accountInput, passwordInput; // 账号输入框和密码输入框
    public ImageView passwordIcon; // 密码图标，用于区分密码模式和验证码模式
    public TextView getMessageButton; // “获取验证码”按钮
    public ImageView passwordVisibilityToggle; // 控制密码是否可见的按钮
    public ImageView agreementCheckBox; // 用户协议的复选框
    public TextView protocolText; // 协议文本
    public Dialog licenseDialog; // 协议确认对话框
    public LoadingPopup loadingPopup; // 加载中弹窗，显示登录过程中的等待状态

    /**
     * 获取协议文本的SpannableString，包含可点击的链接
     * @return 包含协议链接的SpannableString
     */
    public final SpannableString getAgreementText() {
        // 设置协议文本，如《用户协议》、《隐私政策》
        final String text = "阅读并同意《用户协议》及《隐私政策》"; // 协议文本内容
        // Span ends are exclusive. In this 18-character text the click span 5..17 runs from the
        // first 《 through 策. The colour spans 5..10 and 12..17 cover 《用户协议 and 《隐私政策, each without
        // its closing mark.
        SpannableString spannableString = new SpannableString(text);
        // 为协议文本添加点击事件
        spannableString.setSpan(new AgreementLinkSpan(1, this),
                5, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 设置《用户协议》的颜色为蓝色
        spannableString.setSpan(new ForegroundColorSpan(0xFF2F4AFE), 5, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 设置《隐私政策》的颜色为蓝色
        spannableString.setSpan(new ForegroundColorSpan(0xFF2F4AFE), 12, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /** 创建视图 */
    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the inflated view is returned unattached to container.
        return inflater.inflate(R.layout.fragment_login, container, false); // 加载布局
    }

    /**
     * Calls o().finish() when UserSession reports a logged-in user and fragmentManager.N() returns
     * false.
     */
    @Override
    public final void H() {
        i0 = true;
        // 用户已登录时，自动返回
        if (UserSession.session.isLoggedIn() && !fragmentManager.N())
            o().finish();
    }

    @Override
    public final void J() {
        i0 = true;
        // 处理返回事件
        o().getOnBackPressedDispatcher().addCallback(this, new g0_2(3, this, true));
    }

    /**
     * 控制登录的方式：密码登录或手机号登录，默认为密码登录。
     * @param passwordMode 是否为密码登录，默认为密码登录
     */
    public final void switchLoginMode(boolean passwordMode) {
        // The two tabs are mutually exclusive. onClick and submitLogin read
        // passwordLoginTab.isSelected() to tell the modes apart. The icon and background are
        // selected only in code mode.
        passwordLoginTab.setSelected(passwordMode);
        phoneLoginTab.setSelected(!passwordMode);
        passwordIcon.setSelected(!passwordMode);
        containerBackground.setSelected(!passwordMode);
        passwordVisibilityToggle.setVisibility(passwordMode ? View.VISIBLE : View.GONE);
        getMessageButton.setVisibility(passwordMode ? View.GONE : View.VISIBLE);
        // Both fields are cleared, so text typed in one mode never carries over to the other. In
        // phone mode the account field switches to numeric entry.
        passwordInput.setText("");
        passwordInput.setHint(passwordMode ? "请输入密码" : "请输入验证码");
        accountInput.setText("");
        accountInput.setHint(passwordMode ? "请输入账号" : "请输入手机号");
        accountInput.setInputType(passwordMode ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER);
        // Passing the toggle's current state keeps the chosen visibility when password mode comes
        // back, while clear=true empties the field.
        updatePasswordInput(passwordMode, passwordVisibilityToggle.isSelected(), true);
    }

    /**
     * 根据当前模式和密码可见性更新密码输入框。
     * 同时可选择性地清空用户已输入的密码。
     *
     * @param passwordMode 表示是否为密码登录模式，默认为密码登录模式，否则为验证码登录。
     * @param passwordVisible 表示密码是否可见，布尔值为真时密码显示为明文，否则隐藏。
     * @param clear 是否清空密码输入框的内容，布尔值为真时，清空密码输入框内容。
     */
    public final void updatePasswordInput(boolean passwordMode, boolean passwordVisible, boolean clear) {
        // 更新密码输入类型和能见度（密码/验证码模式）
        if (passwordMode)
            // 密码模式
            passwordInput.setInputType(passwordVisible
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        else
            passwordInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // 清空密码
        if (clear)
            passwordInput.setText("");
        else
            passwordInput.setSelection(passwordInput.getText().length());
    }

    /** 视图创建完成 */
    @Override
    public final void L(View view) {
        // 初始化fragment管理器
        fragmentManager = s();
        // 初始化视图
        containerBackground = view.findViewById(R.id.login_container_bg);
        // Every view field is assigned here. onClick, submitLogin and the result callbacks
        // dereference them, so they must not run before this.
        passwordLoginTab = view.findViewById(R.id.login_psw);
        phoneLoginTab = view.findViewById(R.id.login_phone);
        accountInput = view.findViewById(R.id.login_name);
        passwordInput = view.findViewById(R.id.login_password);
        passwordIcon = view.findViewById(R.id.login_password_ic);
        getMessageButton = view.findViewById(R.id.login_get_message);
        passwordVisibilityToggle = view.findViewById(R.id.login_password_visibility);
        agreementCheckBox = view.findViewById(R.id.login_check_box);
        protocolText = view.findViewById(R.id.login_protocol);
        // 设置监听事件
        passwordLoginTab.setOnClickListener(this);
        phoneLoginTab.setOnClickListener(this);
        passwordVisibilityToggle.setOnClickListener(this);
        getMessageButton.setOnClickListener(this);
        agreementCheckBox.setOnClickListener(this);
        // These views have no field, so onClick matches them by resource id. The stored views are
        // matched by reference.
        view.findViewById(R.id.account_login_back).setOnClickListener(this);
        view.findViewById(R.id.login_forget_password).setOnClickListener(this);
        view.findViewById(R.id.login_sign_in).setOnClickListener(this);
        view.findViewById(R.id.login_register).setOnClickListener(this);
        view.findViewById(R.id.login_wx).setOnClickListener(this);
        view.findViewById(R.id.login_protocol).setOnClickListener(this);
        // 默认为密码登录
        switchLoginMode(true);
        // 初始化弹窗
        loadingPopup = new LoadingPopup(q());
        // 初始化账号登录视图模型
        loginViewModel = new ViewModelProvider(Q()).get(AccountViewModel.class);
        // 设置协议文本
        protocolText.setText(getAgreementText());
        // 设置点击事件
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 视图点击事件
     * @param view 被点击的视图
     */
    @Override
    public final void onClick(View view) {
        // The id checks run before the reference checks, and only the first matching branch runs.
        if (view.getId() == R.id.account_login_back) {
            if (!fragmentManager.N())
                o().finish(); // 结束Activity，关闭登录界面
        } else if (view.getId() == R.id.login_forget_password) {
            // 忘记密码
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            // Forget-password and register both place their fragment in account_container and call
            // c("login") before e(true).
            transaction.k(R.id.account_container, new SetPasswordFragment(false), null);
            transaction.c("login");
            transaction.e(true);
        } else if (view.getId() == R.id.login_sign_in) {
            // 用户登陆
            if (passwordLoginTab.isSelected() && accountInput.getText().length() <= 0)
                Toast.makeText(q(), "账号不能为空", Toast.LENGTH_SHORT).show();
            else if (phoneLoginTab.isSelected() && accountInput.getText().length() <= 0)
                Toast.makeText(q(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            else if (phoneLoginTab.isSelected() && !Pattern.matches("^1[3-9]\\d{9}",
                    accountInput.getText().toString()))
                Toast.makeText(q(), "请填写正确的手机号", Toast.LENGTH_SHORT).show();
            else if (passwordInput.getText().length() <= 0)
                Toast.makeText(q(), "密码不能为空", Toast.LENGTH_SHORT).show();
            else {
                // This is reached only after every input check passes. The checks run in order:
                // empty account, then phone format, then empty second field. In code mode an empty
                // code therefore gets the password-empty message. For example, 12345678901 fails
                // in phone mode because its second digit, 2, is outside 3-9.
                if (!agreementCheckBox.isSelected()) {
                    // Without agreement, no login request is sent here. The dialog's positive
                    // button carries the listener built with action 1.
                    showLicenseDialog(new DialogClickListener(this, 1));
                    return;
                }
                // 用户登陆
                submitLogin();
            }
        } else if (view.getId() == R.id.login_register) {
            // 用户注册
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            transaction.k(R.id.account_container, new RegisterFragment(), null);
            transaction.c("login");
            transaction.e(true);
        } else if (view.getId() == R.id.login_wx) {
            // 用户微信登录
            if (!agreementCheckBox.isSelected()) {
                // Same gate as sign-in. The positive button carries action 0 instead, and
                // loginWithWeChat is not called now.
                showLicenseDialog(new DialogClickListener(this, 0));
                return;
            }
            loginWithWeChat();
        } else if (view == passwordLoginTab)
            switchLoginMode(true);
        else if (view == phoneLoginTab)
            switchLoginMode(false);
        else if (view == getMessageButton) {
            // The button's selected state acts as a lock: while it stays set, taps send no new
            // code request.
            if (!getMessageButton.isSelected()) {
                // Pattern.matches needs the whole text to match: 11 digits, a leading 1 and a
                // second digit from 3 to 9. So 13912345678 passes and the 10-digit 1391234567
                // fails.
                if (!Pattern.matches("^1[3-9]\\d{9}", accountInput.getText().toString())) {
                    Toast.makeText(q(), "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The button is selected before the countdown is posted, so a quick second tap
                    // hits the guard above.
                    getMessageButton.setSelected(true);
                    handler.post(new CountdownRunnable(1, this));
                }
                // 获取验证码
                AccountViewModel viewModel = loginViewModel;
                String phone = accountInput.getText().toString();
                // The view model's single callback object is reconfigured for this request. State
                // 2 is the number onFailure answers with the code-sending failure message.
                RequestCallback requestCallback = viewModel.requestCallback;
                requestCallback.argument = this;
                requestCallback.state = 2;
                HttpRequester requester = viewModel.requester;
                JSONObject object = new JSONObject();
                try {
                    object.put("mobilePhone", phone);
                } catch (JSONException ignored) {
                }
                MediaType mediaType = MediaType.get("application/json; charset=utf-8");
                // This request is sent with a null parser, unlike the login requests, which pass
                // requester.parser.
                requester.request("https://app.service.example/us/sms/code/message/login",
                        RequestBody.create(object.toString(), mediaType), null, requestCallback);
            }
        } else if (view == passwordVisibilityToggle) {
            // Flips the toggle and reapplies the input type without clearing, so the typed
            // password stays and only how it is shown changes.
            passwordVisibilityToggle.setSelected(!passwordVisibilityToggle.isSelected());
            updatePasswordInput(true, passwordVisibilityToggle.isSelected(), false);
        } else if (view == agreementCheckBox)
            agreementCheckBox.setSelected(!agreementCheckBox.isSelected());
    }

    /** 微信登录 */
    public final void loginWithWeChat() {
        // Hides the keyboard before handing off to the WeChat app.
        com.bumptech.glide.InputUtils.hideKeyboard(o());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo"; // 用于获取用户信息
        req.state = "crazy_translation_login";
        // 创建 IWXAPI 对象
        IWXAPI wxApi = WXAPIFactory.createWXAPI(q(), "YOUR_WECHAT_APP_ID", true);
        // 判断是否安装微信
        if (wxApi.isWXAppInstalled()) {
            wxApi.sendReq(req); // 发送微信授权请求
            // The fragment is stored only after the request is sent, so the authorization result
            // can find it, and onResult clears it again. When WeChat is not installed, nothing is
            // stored and only a toast appears.
            UserSession.session.pendingLoginFragment = this;
        } else
            Toast.makeText(q(), "微信未安装，请先装微信", Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示协议对话框
     * @param clickListener 点击事件监听器
     */
    public final void showLicenseDialog(DialogClickListener clickListener) {
        // 隐藏键盘
        Q().getSystemService(InputMethodManager.class).hideSoftInputFromWindow(
                k0.getWindowToken(), 0
        );
        // 创建自定义对话框
        licenseDialog = new Dialog(R(), R.style.LicenseDialog);
        // Each call builds a new Dialog and overwrites licenseDialog, replacing the earlier
        // reference.
        View v = View.inflate(R(), R.layout.dialog_license_confirm, null);
        // The negative button always gets action 2, and the positive button gets the caller's
        // listener.
        v.findViewById(R.id.license_negative).setOnClickListener(new DialogClickListener(this, 2));
        v.findViewById(R.id.license_positive).setOnClickListener(clickListener);
        ((TextView) v.findViewById(R.id.license_title)).setText(getAgreementText());
        ((TextView) v.findViewById(R.id.license_title)).setMovementMethod(LinkMovementMethod.getInstance());
        licenseDialog.setContentView(v);
        // With cancel and outside-touch cancel both off, the two buttons are the only way to close
        // the dialog.
        licenseDialog.setCancelable(false); // 禁止取消
        licenseDialog.setCanceledOnTouchOutside(false); // 禁止点击外部取消
        licenseDialog.show();
    }

    /** 登录界面失败结果回调 */
    @Override
    public final void onFailure(int code, String message) {
        // Returns at once when w() is false, so no toast or popup call follows.
        if (!w())
            return;
        // Codes 3 and 4 match the states submitLogin sets just before showing the popup, and 7 is
        // handled the same way, so the popup is dismissed. Code 2, set by the get-code request,
        // only shows a toast. A null message falls back to a default text.
        if (code == 4 || code == 3 || code == 7) {
            // 默认的失败提示文字
            String failureMessage = "请求出错了，请重试";
            Toast.makeText(q(), message == null ? failureMessage : message, Toast.LENGTH_SHORT).show();
            // 取消弹窗
            loadingPopup.dismiss();
        } else if (code == 2)
            // 默认的失败提示文字
            Toast.makeText(q(), message == null ? "验证码发送失败了，请重试" : message, Toast.LENGTH_SHORT).show();
    }

    /** 登录界面成功结果回调 */
    @Override
    public final void onSuccess(int code, Object data) {
        if (!w())
            return;
        // Only the two login states dismiss the popup and finish. Any other code, including 2
        // after a code is sent, is ignored.
        if (code == 4 || code == 3) {
            // 取消弹窗
            loadingPopup.dismiss();
            o().finish();
        }
    }

    /** 微信授权结果回调 */
    @Override
    public final void onResult(String code) {
        // Clears the reference that loginWithWeChat set before the request is made.
        UserSession.session.pendingLoginFragment = null;
        AccountViewModel viewModel = loginViewModel;
        // Unlike the phone paths, this uses a fresh AccountCallback with action 1 instead of the
        // view model's shared requestCallback. The authorization code is appended to the request
        // path.
        AccountCallback accountCallback = new AccountCallback(1, this);
        HttpRequester requester = viewModel.requester;
        // 使用微信授权码登录
        requester.request("https://app.service.example/us/new/we/chat/login/" + code, null,
                (JsonParser) requester.parser, accountCallback);
        // 显示加载弹窗
        loadingPopup.showAtLocation(k0, Gravity.CENTER, 0, 0);
    }

    /** 提交用户登录事件 */
    public final void submitLogin() {
        // The selected tab picks the endpoint and body. Password mode sends mobilePhone and
        // password with state 3. Code mode sends mobilePhone and verifyCode with state 4.
        if (passwordLoginTab.isSelected()) {
            // 用户登录
            AccountViewModel viewModel = loginViewModel;
            String account = accountInput.getText().toString();
            String password = passwordInput.getText().toString();
            RequestCallback requestCallback = viewModel.requestCallback;
            requestCallback.argument = this;
            requestCallback.state = 3;
            HttpRequester requester = viewModel.requester;
            JSONObject object = new JSONObject();
            try {
                // Even in password mode, the account text goes under the mobilePhone key.
                object.put("mobilePhone", account);
                object.put("password", password);
            } catch (JSONException ignored) {
            }
            MediaType mediaType = MediaType.get("application/json; charset=utf-8");
            requester.request("https://app.service.example/us/password/login",
                    RequestBody.create(object.toString(), mediaType), (JsonParser) requester.parser, requestCallback);
        } else {
            // 验证码登录
            AccountViewModel viewModel = loginViewModel;
            String phone = accountInput.getText().toString();
            String verifyCode = passwordInput.getText().toString();
            RequestCallback requestCallback = viewModel.requestCallback;
            requestCallback.argument = this;
            // State 4 is the number onSuccess and onFailure treat as the end of a code login.
            requestCallback.state = 4;
            HttpRequester requester = viewModel.requester;
            JSONObject object = new JSONObject();
            try {
                object.put("mobilePhone", phone);
                object.put("verifyCode", verifyCode);
            } catch (JSONException ignored) {
            }
            MediaType mediaType = MediaType.get("application/json; charset=utf-8");
            requester.request("https://app.service.example/us/phone/login",
                    RequestBody.create(object.toString(), mediaType), (JsonParser) requester.parser, requestCallback);
        }
        // 显示加载弹窗
        loadingPopup.showAtLocation(k0, Gravity.CENTER, 0, 0);
    }
}
