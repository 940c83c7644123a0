/*
 * Drives a phone-number registration screen that also offers WeChat sign-in, gating both behind
 * acceptance of the agreement. L binds the views, stores the fragment manager and gets an
 * AccountViewModel for Q(). onClick then validates the form and does one of three things: calls
 * register, posts an SMS code request through the view model's shared RequestCallback, or opens
 * the license dialog. startWechatLogin parks this fragment in UserSession, and onResult later
 * takes the WeChat key, clears that reference and starts the login request. onSuccess and
 * onFailure react by type: type 1 owns the loading popup, and type 2 only reports a failed code
 * send.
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

import api.ApiClient;
import app.translation.CodeCallback;
import api.ResponseHandler;
import app.account.AccountCallback;
import com.torroro.translation.R;
import com.torroro.translation.view.LoadingPopup;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import androidx.lifecycle.ViewModelProvider;
import viewmodel.AccountViewModel;
import ui.AgreementLinkSpan;
import ui.DialogKeyListener;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides handling clicks, this class serves as the CodeCallback for register and code requests
 * and as the ResultCallback for the WeChat key. UI state lives in the selected flags of
 * sendCodeButton, both visibility toggles and agreementCheckBox rather than in fields.
 */
public class RegisterFragment extends t_2 implements View.OnClickListener, CodeCallback, ResultCallback {

    public static final int INITIAL_STATE = 0;
    /**
     * Created with the field initialiser, so it posts to the looper of the thread that constructs
     * the fragment. It is used only to post CountdownRunnable when a code request starts.
     */
    public final Handler handler = new Handler();
    public n0_2 fragmentManager;

    public TextView sendCodeButton;
    public EditText phoneInput;
    public EditText codeInput;
    public EditText passwordInput;
    public EditText passwordAgainInput;
    public ImageView passwordVisibilityToggle;
    public ImageView passwordAgainVisibilityToggle;
    public ImageView agreementCheckBox;
    public LoadingPopup loadingPopup;

    public AccountViewModel accountViewModel;
    /**
     * Holds the dialog most recently built by showLicenseDialog; each call replaces it with a new
     * Dialog.
     */
    public Dialog licenseDialog;

    @Override
    public final View B(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_register, viewGroup, false);
    }

    @Override
    public final void H() {
        i0 = true;
        if(UserSession.session.isLoggedIn())
            goBack();
    }

    @Override
    public final void J() {
        i0 = true;
        // Passing this as the lifecycle owner ties the back-press callback to this fragment's
        // lifecycle instead of the activity's.
        o().getOnBackPressedDispatcher().addCallback(this, new g0_2(4, this, true));
    }

    @Override
    public final void L(View view) {
        fragmentManager = s();
        sendCodeButton = view.findViewById(R.id.register_get_message);
        phoneInput = view.findViewById(R.id.register_name);
        codeInput = view.findViewById(R.id.register_message);
        passwordInput = view.findViewById(R.id.register_password);
        passwordAgainInput = view.findViewById(R.id.register_password_again);
        passwordVisibilityToggle = view.findViewById(R.id.register_password_visibility);
        passwordAgainVisibilityToggle = view.findViewById(R.id.register_password_again_visibility);
        agreementCheckBox = view.findViewById(R.id.register_check_box);
        sendCodeButton.setOnClickListener(this);
        passwordVisibilityToggle.setOnClickListener(this);
        passwordAgainVisibilityToggle.setOnClickListener(this);
        agreementCheckBox.setOnClickListener(this);
        view.findViewById(R.id.account_register_back).setOnClickListener(this);
        view.findViewById(R.id.register_login).setOnClickListener(this);
        view.findViewById(R.id.register_goto).setOnClickListener(this);
        view.findViewById(R.id.register_wx).setOnClickListener(this);
        loadingPopup = new LoadingPopup(q());
        // ViewModelProvider returns the same AccountViewModel to every caller using the same
        // owner. Its single requestCallback is therefore shared with any other screen that uses
        // Q().
        accountViewModel = new ViewModelProvider(Q()).get(AccountViewModel.class);
    }

    /**
     * Hides the keyboard and builds a userinfo-scope auth request. Only when WeChat is installed
     * does it send the request and record this fragment in UserSession.pendingRegisterFragment,
     * which onResult clears. Otherwise only a toast is shown.
     */
    public final void startWechatLogin() {
        com.bumptech.glide.InputUtils.hideKeyboard(o());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "crazy_translation_login";
        IWXAPI wxApi = WXAPIFactory.createWXAPI(q(), "YOUR_WECHAT_APP_ID", true);
        if (wxApi.isWXAppInstalled()) {
            wxApi.sendReq(req);
            UserSession.session.pendingRegisterFragment = this;
        } else
            Toast.makeText(q(), "微信未安装，请先装微信", Toast.LENGTH_SHORT).show();
    }

    public final void goBack() {
        if(!fragmentManager.N())
            o().finish();
    }

    // Asks the user to accept the user agreement and privacy policy before continuing.
    public final void showLicenseDialog(DialogClickListener2 licenseConfirmListener) {
        // Uses k0's window token to hide the soft keyboard before the dialog covers the form.
        Q().getSystemService(InputMethodManager.class).hideSoftInputFromWindow(k0.getWindowToken(), 0);
        licenseDialog = new Dialog(R(), R.style.LicenseDialog);
        View dialogView = View.inflate(R(), R.layout.dialog_license_confirm, null);
        // The negative button always gets DialogClickListener2 with code 2. The positive button
        // gets the caller's listener: code 1 from the register path and code 0 from the WeChat
        // path.
        dialogView.findViewById(R.id.license_negative).setOnClickListener(new DialogClickListener2(this, 2));
        dialogView.findViewById(R.id.license_positive).setOnClickListener(licenseConfirmListener);
        TextView titleView = dialogView.findViewById(R.id.license_title);
        SpannableString titleText = new SpannableString("阅读并同意《用户协议》及《隐私政策》");
        // The title has 18 characters. Range 5–17 covers indices 5 to 16, from the first 《 through
        // 策, so one AgreementLinkSpan spans both titles. The colour spans cover 《用户协议 (indices
        // 5–9) and 《隐私政策 (indices 12–16).
        titleText.setSpan(new AgreementLinkSpan(2, this), 5, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        titleText.setSpan(new ForegroundColorSpan(0xFF2F4AFE), 5, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        titleText.setSpan(new ForegroundColorSpan(0xFF2F4AFE), 12, 17, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        titleView.setText(titleText);
        ((TextView) dialogView.findViewById(R.id.license_title)).setMovementMethod(LinkMovementMethod.getInstance());
        licenseDialog.setContentView(dialogView);
        // With both cancel flags off, neither back nor an outside tap dismisses the dialog.
        // Closing goes through the buttons or the DialogKeyListener set next.
        licenseDialog.setCancelable(false);
        licenseDialog.setCanceledOnTouchOutside(false);
        licenseDialog.setOnKeyListener(new DialogKeyListener(2, this));
        licenseDialog.show();
    }

    @Override
    public final void onFailure(int type, String message) {
        if (!w())
            return;
        if (type == 1) {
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
        if (w() && type == 1) {
            loadingPopup.dismiss();
            o().finish();
        }
    }

    @Override
    public final void onResult(String loginKey) {
        UserSession.session.pendingRegisterFragment = null;
        AccountViewModel viewModel = accountViewModel;
        AccountCallback accountCallback = new AccountCallback(2, this);
        ApiClient api = viewModel.api;
        api.request("https://api.app.example/us/new/we/chat/login/" + loginKey, null,
                (ResponseHandler) api.responseHandler, accountCallback);
        loadingPopup.showAtLocation(k0, Gravity.CENTER, 0, 0);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.account_register_back) {
            goBack();
            return;
        }
        if (view.getId() == R.id.register_login) {
            // Adds a LoginFragment to account_container, tagged with its simple name, only when no
            // fragment with that tag exists; otherwise goBack is called.
            if (fragmentManager.B(LoginFragment.class.getSimpleName()) == null) {
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.k(R.id.account_container, new LoginFragment(), LoginFragment.class.getSimpleName());
                transaction.e(true);
            } else
                goBack();
            return;
        }
        if (view.getId() == R.id.register_goto) {
            // Checks run in a fixed order: empty phone, phone pattern, empty code, empty password,
            // mismatched confirmation, then the agreement. The first failure shows its toast and
            // stops. The pattern must match the whole string: 11 digits, a leading 1 and then 3–9,
            // so 13812345678 passes and 12812345678 fails.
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
            } else if (!agreementCheckBox.isSelected()) {
                // When the checkbox is not selected, the license dialog opens with confirm code 1
                // instead of submitting.
                showLicenseDialog(new DialogClickListener2(this, 1));
                return;
            } else {
                // register takes phone, password and code in that order. The popup shown
                // afterwards is dismissed by the type-1 callbacks.
                accountViewModel.register(phoneInput.getText().toString(), passwordInput.getText().toString(), codeInput.getText().toString(), this);
                loadingPopup.showAtLocation(k0, Gravity.CENTER, 0, 0);
                return;
            }
        }
        if (view.getId() == R.id.register_wx) {
            // Uses the same agreement gate as registering, but passes confirm code 0 so the WeChat
            // path is the one that continues.
            if (!agreementCheckBox.isSelected()) {
                showLicenseDialog(new DialogClickListener2(this, 0));
                return;
            } else {
                startWechatLogin();
                return;
            }
        }
        if (view == sendCodeButton) {
            // The selected flag acts as a lock. While it is set, taps do nothing, and it is set
            // before CountdownRunnable (code 2) is posted and the request is sent. Only the phone
            // pattern is checked here, not the other fields.
            if (!sendCodeButton.isSelected()) {
                if(!Pattern.matches("^1[3-9]\\d{9}", phoneInput.getText().toString())) {
                    Toast.makeText(q(), "请填写正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendCodeButton.setSelected(true);
                handler.post(new CountdownRunnable(2, this));
                AccountViewModel viewModel = accountViewModel;
                String phone = phoneInput.getText().toString();
                // The view model's single RequestCallback is retargeted by setting argument to
                // this fragment and state to 2 before the request. The body is {"mobilePhone":
                // phone, "areaCode": "+86"}, and the third argument is null, unlike in onResult.
                RequestCallback requestCallback = viewModel.requestCallback;
                requestCallback.argument = this;
                requestCallback.state = 2;
                ApiClient api = viewModel.api;
                JSONObject object = new JSONObject();
                try {
                    object.put("mobilePhone", phone);
                    object.put("areaCode", "+86");
                } catch (JSONException e) {
                    // string values never make put fail
                }
                MediaType contentType = MediaType.get("application/json; charset=utf-8");
                api.request("https://api.app.example/us/sms/code/register",
                        RequestBody.create(object.toString(), contentType), null, requestCallback);
                return;
            }
            return;
        }
        if (view == passwordVisibilityToggle) {
            // Flips the toggle's selected flag and switches the field between visible and masked
            // text, then moves the cursor back to the end of the text.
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
            return;
        }
        // The agreement state is just this view's selected flag, which the register and WeChat
        // branches read.
        if (view == agreementCheckBox)
            agreementCheckBox.setSelected(!agreementCheckBox.isSelected());
    }
}
