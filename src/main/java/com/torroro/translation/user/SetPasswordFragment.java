/*
 * Drives a password screen whose mode, fixed at construction, selects the title, whether the phone
 * is prefilled and locked, and which endpoints are used. L binds the views and gets the
 * AccountViewModel for Q(). onClick validates phone, code and matching passwords and then posts
 * JSON through the view model's shared RequestCallback. Before each post, that callback is pointed
 * at this fragment with state 5 for the submit or 2 for a code request. onSuccess and onFailure
 * handle those same two types, and only type 5 touches the loading popup.
 */
package com.torroro.translation.user;

import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.n0_2;
import androidx.fragment.app.t_2;

import api.ApiClient;
import app.translation.CodeCallback;
import com.torroro.translation.R;
import com.torroro.translation.view.LoadingPopup;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import androidx.lifecycle.ViewModelProvider;
import viewmodel.AccountViewModel;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class SetPasswordFragment extends t_2 implements View.OnClickListener, CodeCallback {

    public static final int INITIAL_STATE = 0;
    /**
     * Created at field initialisation, so it posts to the constructing thread's looper. It is used
     * only for CountdownRunnable when a code is requested.
     */
    public final Handler handler = new Handler();
    /**
     * When true, the screen is titled 重置密码, uses the change/password endpoints and may prefill the
     * phone. When false, it is titled 忘记密码 and uses the forgot/password endpoints.
     */
    public final boolean isResetMode;
    public n0_2 fragmentManager;

    public TextView sendCodeButton;
    public EditText phoneInput;
    public EditText codeInput;
    public EditText passwordInput;
    public EditText passwordAgainInput;
    public ImageView passwordVisibilityToggle;
    public ImageView passwordAgainVisibilityToggle;
    public LoadingPopup loadingPopup;
    public AccountViewModel accountViewModel;

    public SetPasswordFragment(boolean isResetMode) {
        this.isResetMode = isResetMode;
    }

    @Override
    public final View B(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_set_password, viewGroup, false);
    }

    @Override
    public final void J() {
        i0 = true;
        // Registers a back-press callback (g0_2 with code 5) tied to this fragment's lifecycle by
        // passing this as owner.
        o().getOnBackPressedDispatcher().addCallback(this, new g0_2(5, this, true));
    }

    @Override
    public final void L(View view) {
        fragmentManager = s();
        sendCodeButton = view.findViewById(R.id.set_psw_get_message);
        phoneInput = view.findViewById(R.id.set_psw_name);
        codeInput = view.findViewById(R.id.set_psw_message);
        passwordInput = view.findViewById(R.id.set_psw_password);
        passwordAgainInput = view.findViewById(R.id.set_psw_password_again);
        passwordVisibilityToggle = view.findViewById(R.id.set_psw_password_visibility);
        passwordAgainVisibilityToggle = view.findViewById(R.id.set_psw_password_again_visibility);
        sendCodeButton.setOnClickListener(this);
        passwordVisibilityToggle.setOnClickListener(this);
        passwordAgainVisibilityToggle.setOnClickListener(this);
        view.findViewById(R.id.account_set_psw_back).setOnClickListener(this);
        view.findViewById(R.id.set_psw_goto).setOnClickListener(this);
        loadingPopup = new LoadingPopup(q());
        accountViewModel = new ViewModelProvider(Q()).get(AccountViewModel.class);
        ((TextView)view.findViewById(R.id.account_set_psw_title)).setText(isResetMode ? "重置密码" : "忘记密码");
        // In reset mode with a logged-in session, the phone comes from the stored
        // UserInfo and the field is locked. A null UserInfo leaves it empty and still locked.
        if(isResetMode && UserSession.session.isLoggedIn()) {
            UserInfo userInfo = UserSession.session.user;
            phoneInput.setText(userInfo != null ? userInfo.phone : "");
            phoneInput.setEnabled(false);
        }
    }

    @Override
    public final void onFailure(int type, String message) {
        if (!w())
            return;
        if (type == 5) {
            String errorMessage = "请求出错了，请重试";
            if (message != null)
                errorMessage = message;
            Toast.makeText(q(), errorMessage, Toast.LENGTH_SHORT).show();
            loadingPopup.dismiss();
            return;
        }
        if (type == 2) {
            String errorMessage = "验证码发送失败了，请重试";
            if (message != null)
                errorMessage = message;
            Toast.makeText(q(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onSuccess(int type, Object result) {
        // Only type 5 acts: it dismisses the popup, then finishes o() when fragmentManager.N()
        // returns false, the same exit the back button uses.
        if (w() && type == 5) {
            loadingPopup.dismiss();
            if (!fragmentManager.N())
                o().finish();
        }
    }

    @Override
    public final void onClick(View view) {
        // Uses the same exit as a successful submit: finishes o() only when N() returns false.
        if (view.getId() == R.id.account_set_psw_back) {
            if (!fragmentManager.N())
                o().finish();
            return;
        }
        if (view.getId() == R.id.set_psw_goto) {
            // Checks run in a fixed order: empty phone, phone pattern, empty code, empty password,
            // then mismatched confirmation, stopping at the first failure. The pattern needs
            // exactly 11 digits, a leading 1 and then 3–9, so 15900001111 passes and 10900001111
            // fails.
            if (phoneInput.getText().length() <= 0) {
                Toast.makeText(q(), "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!Pattern.matches("^1[3-9]\\d{9}", phoneInput.getText().toString())) {
                Toast.makeText(q(), "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            if (codeInput.getText().length() <= 0) {
                Toast.makeText(q(), "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            } else if (passwordInput.getText().length() <= 0) {
                Toast.makeText(q(), "密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            } else if (!passwordInput.getText().toString().equals(passwordAgainInput.getText().toString())) {
                Toast.makeText(q(), "密码不一致", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Both branches build the same body {mobilePhone, verifyCode, password}. They
                // differ only in the endpoint: change/password in reset mode and forgot/password
                // otherwise.
                if (isResetMode) {
                    AccountViewModel viewModel = accountViewModel;
                    String phone = phoneInput.getText().toString();
                    String password = passwordInput.getText().toString();
                    String code = codeInput.getText().toString();
                    // Points the shared RequestCallback at this fragment with state 5, the type
                    // onSuccess and onFailure handle for a submit.
                    RequestCallback requestCallback = viewModel.requestCallback;
                    requestCallback.argument = this;
                    requestCallback.state = 5;
                    ApiClient api = viewModel.api;
                    JSONObject object = new JSONObject();
                    try {
                        object.put("mobilePhone", phone);
                        object.put("verifyCode", code);
                        object.put("password", password);
                    } catch (JSONException e) {
                        // string values never make put fail
                    }
                    MediaType contentType = MediaType.get("application/json; charset=utf-8");
                    api.request("https://api.app.example/us/change/password",
                            RequestBody.create(object.toString(), contentType), null, requestCallback);
                } else {
                    AccountViewModel viewModel = accountViewModel;
                    String phone = phoneInput.getText().toString();
                    String password = passwordInput.getText().toString();
                    String code = codeInput.getText().toString();
                    RequestCallback requestCallback = viewModel.requestCallback;
                    requestCallback.argument = this;
                    requestCallback.state = 5;
                    ApiClient api = viewModel.api;
                    JSONObject object = new JSONObject();
                    try {
                        object.put("mobilePhone", phone);
                        object.put("verifyCode", code);
                        object.put("password", password);
                    } catch (JSONException e) {
                        // string values never make put fail
                    }
                    MediaType contentType = MediaType.get("application/json; charset=utf-8");
                    api.request("https://api.app.example/us/forgot/password",
                            RequestBody.create(object.toString(), contentType), null, requestCallback);
                }
                // Shown once after either request is sent; only the type-5 callbacks dismiss it.
                loadingPopup.showAtLocation(k0, Gravity.CENTER, 0, 0);
                return;
            }
        }
        if (view == sendCodeButton) {
            // The selected flag locks the button. It is set before CountdownRunnable (code 3) is
            // posted, and taps while it is set do nothing. In reset mode with a logged-in session,
            // the phone checked here is the prefilled value locked in L.
            if (!sendCodeButton.isSelected()) {
                if(!Pattern.matches("^1[3-9]\\d{9}", phoneInput.getText().toString())) {
                    Toast.makeText(q(), "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendCodeButton.setSelected(true);
                handler.post(new CountdownRunnable(3, this));
                // Code requests send only mobilePhone, with no areaCode, and set state 2. They go
                // to sms/code/change/password in reset mode and to sms/code/forgot/password
                // otherwise.
                if (isResetMode) {
                    AccountViewModel viewModel = accountViewModel;
                    String phone = phoneInput.getText().toString();
                    RequestCallback requestCallback = viewModel.requestCallback;
                    requestCallback.argument = this;
                    requestCallback.state = 2;
                    ApiClient api = viewModel.api;
                    JSONObject object = new JSONObject();
                    try {
                        object.put("mobilePhone", phone);
                    } catch (JSONException e) {
                        // string values never make put fail
                    }
                    MediaType contentType = MediaType.get("application/json; charset=utf-8");
                    api.request("https://api.app.example/us/sms/code/change/password",
                            RequestBody.create(object.toString(), contentType), null, requestCallback);
                } else {
                    AccountViewModel viewModel = accountViewModel;
                    String phone = phoneInput.getText().toString();
                    RequestCallback requestCallback = viewModel.requestCallback;
                    requestCallback.argument = this;
                    requestCallback.state = 2;
                    ApiClient api = viewModel.api;
                    JSONObject object = new JSONObject();
                    try {
                        object.put("mobilePhone", phone);
                    } catch (JSONException e) {
                        // string values never make put fail
                    }
                    MediaType contentType = MediaType.get("application/json; charset=utf-8");
                    api.request("https://api.app.example/us/sms/code/forgot/password",
                            RequestBody.create(object.toString(), contentType), null, requestCallback);
                }
                return;
            }
            return;
        }

        if (view == passwordVisibilityToggle) {
            // Flips the toggle's selected flag, switches the field between visible and masked
            // text, and puts the cursor back at the end.
            view.setSelected(!view.isSelected());
            if (view.isSelected())
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            else
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            passwordInput.setSelection(passwordInput.getText().length());
            return;
        }
        if (view == passwordAgainVisibilityToggle) {
            // Same toggle logic as above, applied to the confirmation field.
            view.setSelected(!view.isSelected());
            if (view.isSelected())
                passwordAgainInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            else
                passwordAgainInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            passwordAgainInput.setSelection(passwordAgainInput.getText().length());
        }
    }
}
