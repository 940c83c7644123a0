/*
 * Handles clicks on LoginFragment's license dialog according to index. Index 0 and index 1 each
 * dismiss the dialog, mark the agreement box selected, and then continue with WeChat login or form
 * login respectively. Any other index only dismisses the dialog.
 */
package com.torroro.translation.user;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final LoginFragment dialogFragment;
    public final int index;

    public DialogClickListener(LoginFragment dialogFragment, int index) {
        this.index = index;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0: {
                dialogFragment.licenseDialog.dismiss();
                dialogFragment.agreementCheckBox.setSelected(true);
                dialogFragment.loginWithWeChat();
                break;
            }
            case 1: {
                dialogFragment.licenseDialog.dismiss();
                dialogFragment.agreementCheckBox.setSelected(true);
                dialogFragment.submitLogin();
                break;
            }
            default:
                dialogFragment.licenseDialog.dismiss();
        }
    }
}
