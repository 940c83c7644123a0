/*
 * Hosts one account screen chosen by the integer extra account_state: 1 LoginFragment, 2
 * RegisterFragment, 3 SetPasswordFragment, 4 MineCenterFragment, 5 SettingFragment. A missing
 * intent or any other value finishes the activity right away.
 */
package com.torroro.translation.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.o0_2;
import androidx.fragment.app.t_2;

import com.torroro.translation.R;
import com.bumptech.glide.ScreenUtils;

public class AccountActivity extends e.l_2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.setLightStatusBar(this);

        setContentView(R.layout.activity_account);

        Intent intent = getIntent();
        if(intent == null) {
            finish();
        } else {
            t_2 fragment = null;
            // A missing extra reads as 0, which matches no case and leaves fragment null, so the
            // activity finishes.
            switch (intent.getIntExtra("account_state",0)) {
                case 1:
                    fragment = new LoginFragment();
                    break;
                case 2:
                    fragment = new RegisterFragment();
                    break;
                case 3:
                    fragment = new SetPasswordFragment(false);
                    break;
                case 4:
                    fragment = new MineCenterFragment();
                    break;
                case 5:
                    fragment = new SettingFragment();
                    break;

            }
            if(fragment == null){
                finish();
            } else {
                final o0_2 fm = Y.f();
                final androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
                // The fragment is passed together with R.id.account_container and its own simple
                // class name.
                ft.k(R.id.account_container, fragment, fragment.getClass().getSimpleName());
                ft.e(true);
            }
        }

    }


}
