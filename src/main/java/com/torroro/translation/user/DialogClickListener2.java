/*
 * Handles the two buttons of a license dialog on a RegisterFragment, using the action number as
 * the switch. Action 0 accepts the agreement and starts WeChat login. Action 1 accepts it, submits
 * registration with the owner's phone, password and code inputs, and shows the loading popup. Any
 * other action only dismisses the dialog.
 */
package com.torroro.translation.user;

import android.view.Gravity;
import android.view.View;

public final class DialogClickListener2 implements View.OnClickListener {

    public final int action;
    public final RegisterFragment owner;

    public DialogClickListener2(RegisterFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                owner.licenseDialog.dismiss();
                // Accepting through the dialog also ticks the owner's agreement box before the
                // chosen action goes ahead.
                owner.agreementCheckBox.setSelected(true);
                owner.startWechatLogin();
                return;
            case 1:
                owner.licenseDialog.dismiss();
                owner.agreementCheckBox.setSelected(true);
                // 开始注册
                owner.accountViewModel.register(owner.phoneInput.getText().toString(),
                        owner.passwordInput.getText().toString(), owner.codeInput.getText().toString(),
                        owner);
                // 显示加载弹窗
                owner.loadingPopup.showAtLocation(owner.k0, Gravity.CENTER, 0, 0);
                return;
            default:
                owner.licenseDialog.dismiss();
                return;
        }
    }
}
