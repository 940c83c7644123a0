/*
 * Runs a phone-and-SMS-code form whose closeType picks one of three flows. Type 1 posts the phone
 * and code to a log-out-user endpoint, type 2 to a WeChat unbundle endpoint, and type 3 to a
 * bind-mobile endpoint together with unionId. L wires the views and prefills the phone from the
 * static login session. The code button starts a CountdownRunnable and asks the server to send a
 * code; submit sends the action request and shows a loading popup. Every request reuses the view
 * model's single ResponseHandler, tagged with request code 2 or 6, and replies come back through
 * onFailure and onSuccess, which act only when w() returns true.
 */
package com.torroro.translation.user;

import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji2.text.LoginSession;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.n0_2;
import androidx.fragment.app.t_2;
import androidx.lifecycle.ViewModelProvider;

import com.torroro.translation.R;
import com.torroro.translation.view.LoadingPopup;

import app.translation.CodeCallback;
import app.translation.HttpRequester;
import app.translation.JsonParser;
import viewmodel.AccountViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class CloseAccountFragment extends t_2 implements View.OnClickListener, CodeCallback {
    /**
     * Only 1, 2 and 3 match a title and a request branch; any other value, such as DEFAULT_TYPE,
     * keeps the default title and matches no request.
     */
    public final int closeType;
    /**
     * The no-argument Handler is bound to the looper of the thread that builds the fragment;
     * CountdownRunnable reposts itself here once a second.
     */
    public final Handler handler = new Handler();
    public n0_2 host;
    public EditText phoneInput;
    public EditText codeInput;
    public TextView getCodeView;
    public TextView submitButton;
    /**
     * Set only by the String constructor, and sent as "unionid" in the type 3 bind request.
     */
    public String unionId;

    public AccountViewModel viewModel;
    public LoadingPopup popupWindow;

    public CloseAccountFragment(int type) {
        this.closeType = type;
    }

    public static final int DEFAULT_TYPE = 0;
    /**
     * Always starts in type 3, so the form binds a phone to the given union id.
     */
    public CloseAccountFragment(String unionId) {
        this.closeType = 3;
        this.unionId = unionId;
    }

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_close_account, container, false);
    }

    @Override
    public final void J() {
        i0 = true;
        this.o().getOnBackPressedDispatcher().addCallback(this, new g0_2(2, this, true));
    }

    @Override
    public final void L(View view) {
        host = s();
        getCodeView = view.findViewById(R.id.account_close_get_message);
        phoneInput = view.findViewById(R.id.account_close_name);
        codeInput = view.findViewById(R.id.account_close_message);
        submitButton = view.findViewById(R.id.account_close_goto);
        getCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        view.findViewById(R.id.account_close_back).setOnClickListener(this);
        // Built once per view; submit shows it, and only a request code 6 result dismisses it.
        popupWindow = new LoadingPopup(q());

        // ViewModelProvider returns the same AccountViewModel for the same owner, so its one
        // responseHandler and requester are shared with anything else using that owner.
        viewModel = new ViewModelProvider(Q()).get(AccountViewModel.class);
        LoginSession session = UserSession.session;
        // In the first branch the field is locked and filled from the stored phone, or left empty
        // if that is null. Otherwise it stays editable with a phone keypad.
        if (session.isLoggedIn()) {
            UserInfo userInfo = session.user;
            phoneInput.setText(userInfo != null ? userInfo.phone : "");
            phoneInput.setEnabled(false);
        } else {
            phoneInput.setEnabled(true);
            phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // The default text is also the case 1 text; whichever title is chosen labels both the
        // header and the submit button.
        String title = "注销账号";
        switch (closeType) {
            case 1: {
                title = "注销账号";
                break;
            }
            case 2: {
                title = "解绑微信";
                break;
            }
            case 3: {
                title = "绑定手机号";
                break;
            }
        }
        TextView titleView = view.findViewById(R.id.account_close_title);
        titleView.setText(title);
        submitButton.setText(title);
    }

    @Override
    public final void onFailure(int requestCode, String reason) {
        if (w()) {
            switch (requestCode) {
                case 2: {
                    if (reason == null) {
                        reason = "验证码发送失败了，请重试";
                    }
                    Toast.makeText(q(), reason, Toast.LENGTH_SHORT).show();
                    break;
                }
                case 6: {
                    if (reason == null) {
                        reason = "请求出错了，请重试";
                    }
                    Toast.makeText(q(), reason, Toast.LENGTH_SHORT).show();
                    popupWindow.dismiss();
                    break;
                }
            }
        }
    }

    @Override
    public final void onSuccess(int requestCode, Object response) {
        if (w()) {
            switch (requestCode) {
                case 6: {
                    Toast.makeText(q(), "操作成功", Toast.LENGTH_SHORT).show();
                    popupWindow.dismiss();
                    if (!host.N()) {
                        o().finish();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // Back uses the same host.N() check as the success path, so it finishes o() only when that
        // returns false.
        if (view.getId() == R.id.account_close_back) {
            if (!host.N()) {
                o().finish();
            }
        } else if (view == submitButton) {
            // Both fields only need to be non-empty; neither the phone nor the code is checked for
            // format or length.
            if (phoneInput.getText().length() <= 0) {
                Toast.makeText(q(), "请先输入手机号", Toast.LENGTH_SHORT).show();
                return;
            } else if (codeInput.getText().length() <= 0) {
                Toast.makeText(q(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            switch (closeType) {
                case 1: {
                    AccountViewModel model = viewModel;
                    String phone = phoneInput.getText().toString();
                    String code = codeInput.getText().toString();
                    // argument and state are set on the one shared handler just before each
                    // request; state 6 is the code that onSuccess and onFailure treat as the
                    // action result.
                    ResponseHandler responseHandler = model.responseHandler;
                    responseHandler.argument = this;
                    responseHandler.state = 6;
                    HttpRequester requester = model.requester;
                    JSONObject object = new JSONObject();
                    // A JSONException is swallowed, so the request is still sent with whatever
                    // keys were put.
                    try {
                        object.put("mobilePhone", phone);
                        object.put("verifyCode", code);
                    } catch (JSONException e) {
                    }
                    MediaType mediaType = MediaType.get("application/json; charset=utf-8");
                    // Passes null as the parser; only the type 3 request passes requester.parser.
                    requester.request("https://app.service.example/us/log/out/user",
                            RequestBody.create(object.toString(), mediaType), null, responseHandler);
                    break;
                }
                case 2: {
                    AccountViewModel model = viewModel;
                    String phone = phoneInput.getText().toString();
                    String code = codeInput.getText().toString();
                    ResponseHandler responseHandler = model.responseHandler;
                    responseHandler.argument = this;
                    responseHandler.state = 6;
                    HttpRequester requester = model.requester;
                    JSONObject object = new JSONObject();
                    try {
                        object.put("mobilePhone", phone);
                        object.put("verifyCode", code);
                    } catch (JSONException e) {
                    }
                    MediaType mediaType = MediaType.get("application/json; charset=utf-8");
                    requester.request("https://app.service.example/us/we_chat/unbundle",
                            RequestBody.create(object.toString(), mediaType), null, responseHandler);
                    break;
                }
                case 3: {
                    AccountViewModel model = viewModel;
                    String phone = phoneInput.getText().toString();
                    String code = codeInput.getText().toString();
                    ResponseHandler responseHandler = model.responseHandler;
                    responseHandler.argument = this;
                    responseHandler.state = 6;
                    HttpRequester requester = model.requester;
                    JSONObject object = new JSONObject();
                    try {
                        object.put("mobilePhone", phone);
                        object.put("verifyCode", code);
                        // If the fragment was built with new CloseAccountFragment(3), unionId is
                        // null, and org.json's put with a null value leaves the key out of the
                        // body.
                        object.put("unionid", unionId);
                    } catch (JSONException e) {
                    }
                    MediaType mediaType = MediaType.get("application/json; charset=utf-8");
                    requester.request("https://app.service.example/us/bind/mobile",
                            RequestBody.create(object.toString(), mediaType), (JsonParser) requester.parser, responseHandler);
                    break;
                }
            }
            // Shown after the request is handed to the requester, whatever the type; it stays up
            // until a code 6 result arrives.
            popupWindow.showAtLocation(k0, Gravity.CENTER, 0, 0);
        } else if (view == getCodeView) {
            if (phoneInput.getText().length() <= 0) {
                Toast.makeText(q(), "请先输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // The selected state is the resend lock. While a countdown runs, taps do nothing;
            // CountdownRunnable clears it once the count reaches zero.
            if (!getCodeView.isSelected()) {
                getCodeView.setSelected(true);
                // Mode 0 of CountdownRunnable drives this fragment's getCodeView; post runs it as
                // soon as possible, starting from 60.
                handler.post(new CountdownRunnable(0, this));
                switch (closeType) {
                    case 1: {
                        AccountViewModel model = viewModel;
                        String phone = phoneInput.getText().toString();
                        ResponseHandler responseHandler = model.responseHandler;
                        responseHandler.argument = this;
                        // Request code 2 marks a send-code request, and onSuccess ignores it.
                        responseHandler.state = 2;
                        HttpRequester requester = model.requester;
                        JSONObject object = new JSONObject();
                        try {
                            object.put("mobilePhone", phone);
                        } catch (JSONException e) {
                        }
                        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
                        requester.request("https://app.service.example/us/sms/code/log/out/user",
                                RequestBody.create(object.toString(), mediaType), null, responseHandler);
                        break;
                    }
                    case 2: {
                        AccountViewModel model = viewModel;
                        String phone = phoneInput.getText().toString();
                        ResponseHandler responseHandler = model.responseHandler;
                        responseHandler.argument = this;
                        responseHandler.state = 2;
                        HttpRequester requester = model.requester;
                        JSONObject object = new JSONObject();
                        try {
                            object.put("mobilePhone", phone);
                        } catch (JSONException e) {
                        }
                        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
                        requester.request("https://app.service.example/us/sms/code/we_chat/unbundle",
                                RequestBody.create(object.toString(), mediaType), null, responseHandler);
                        break;
                    }
                    case 3: {
                        AccountViewModel model = viewModel;
                        String phone = phoneInput.getText().toString();
                        ResponseHandler responseHandler = model.responseHandler;
                        responseHandler.argument = this;
                        responseHandler.state = 2;
                        HttpRequester requester = model.requester;
                        JSONObject object = new JSONObject();
                        try {
                            object.put("mobilePhone", phone);
                        } catch (JSONException e) {
                        }
                        MediaType mediaType = MediaType.get("application/json; charset=utf-8");
                        requester.request("https://app.service.example/us/sms/code/bind/mobile",
                                RequestBody.create(object.toString(), mediaType), null, responseHandler);
                        break;
                    }
                }
            }
        }
    }
}
