/*
 * Sets a light status bar and the photograph layout. It then creates a PhotographPreviewFragment
 * and passes it, with the container id photograph_container and the tag "preview", to an a_2
 * transaction built on the manager that Y.f() returns. onPause and onResume only call the
 * superclass.
 */
package com.torroro.translation.detail;

import android.os.Bundle;

import androidx.fragment.app.a_2;
import androidx.fragment.app.o0_2;

import base.BaseActivity;

import com.torroro.translation.R;
import com.bumptech.glide.ScreenUtils;

import app.translation.screens.PhotographPreviewFragment;

public class PhotographTranslateActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setLightStatusBar(this);

        setContentView(R.layout.activity_photograph_translate);

        o0_2 manager = Y.f();
        a_2 transaction = new a_2(manager);

        PhotographPreviewFragment fragment = new PhotographPreviewFragment();
        transaction.k(R.id.photograph_container, fragment, "preview");

        transaction.e(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
