/*
 * Account screen that shows the current user's name and phone from UserSession.session and reacts
 * to three buttons: back, change password and unbind_wx. B inflates the view and L binds and fills
 * it. J registers a g0_2 back callback on the OnBackPressedDispatcher of o(), tied to this
 * fragment's lifecycle.
 */
package com.torroro.translation.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.emoji2.text.LoginSession;
import androidx.fragment.app.a_2;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.n0_2;
import androidx.fragment.app.t_2;

import com.torroro.translation.R;

public class MineCenterFragment extends t_2 implements View.OnClickListener {
    public static final int NONE = 0;

    public TextView nameText;
    public TextView phoneText;

    @Override
    public final View B(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine_center, container, false);
    }

    @Override
    public final void J() {
        this.i0 = true;
        o().getOnBackPressedDispatcher().addCallback(this, new g0_2(7, this, true));
    }

    @Override
    public final void L(View view) {
        nameText = view.findViewById(R.id.mine_center_name);
        phoneText = view.findViewById(R.id.mine_center_phone_number);
        view.findViewById(R.id.mine_center_back).setOnClickListener(this);
        view.findViewById(R.id.mine_center_change_psw).setOnClickListener(this);
        view.findViewById(R.id.mine_center_unbind_wx).setOnClickListener(this);
        LoginSession session = UserSession.session;
        // session.user is read separately for each field. A null value shows empty text
        // instead of failing.
        UserInfo userInfo = session.user;
        nameText.setText(userInfo != null ? userInfo.name : "");
        userInfo = session.user;
        phoneText.setText(userInfo != null ? userInfo.phone : "");
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.mine_center_back) {
            // o() is finished only when s().N() returns false; otherwise nothing else happens
            // here.
            if (!s().N()) {
                o().finish();
            }
        } else if (v.getId() == R.id.mine_center_change_psw) {
            // Builds an a_2 on s() that puts SetPasswordFragment(true) into account_container,
            // with its simple class name as the third argument of k, then passes
            // "UserCenterScreen" to c before e(true).
            n0_2 fragmentManager = s();
            a_2 beginTransaction = new a_2(fragmentManager);
            beginTransaction.k(R.id.account_container, new SetPasswordFragment(true), SetPasswordFragment.class.getSimpleName());
            beginTransaction.c("UserCenterScreen");
            beginTransaction.e(true);
        } else if (v.getId() == R.id.mine_center_unbind_wx) {
            n0_2 fragmentManager = s();
            a_2 beginTransaction = new a_2(fragmentManager);
            // The steps match the password branch but use CloseAccountFragment(2); SettingFragment
            // opens the same fragment with 1.
            beginTransaction.k(R.id.account_container, new CloseAccountFragment(2), CloseAccountFragment.class.getSimpleName());
            beginTransaction.c("UserCenterScreen");
            beginTransaction.e(true);
        }
    }
}
