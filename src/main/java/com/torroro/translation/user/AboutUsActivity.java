/*
 * Shows the about screen with a light status bar and fills the version label from the app
 * settings. Tapping the back view closes the screen.
 */
package com.torroro.translation.user;

import android.os.Bundle;
import android.widget.TextView;

import com.torroro.translation.R;
import com.bumptech.glide.ScreenUtils;

import ui.Globals;

public class AboutUsActivity extends e.l_2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.setLightStatusBar(this);

        setContentView(R.layout.activity_about_us);

        TextView versionText = findViewById(R.id.about_us_version);
        versionText.setText(Globals.settings.getVersionName());

        findViewById(R.id.about_us_back).setOnClickListener(v -> finish());
    }
}
