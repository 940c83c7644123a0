/*
 * Shows the help screen as a vertical list of help images, with a back view that finishes the
 * activity.
 */
package com.torroro.translation.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.translation.R;
import com.bumptech.glide.ScreenUtils;

public class HelpActivity extends e.l_2 {

    public static final int INITIAL_PAGE = 0;

    public int[] helpImageIds;

    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.setLightStatusBar(this);

        setContentView(R.layout.activity_help);

        recyclerView = findViewById(R.id.help_recycler);
        findViewById(R.id.help_back).setOnClickListener(v->finish());

        // Nine drawables, assigned before HelpImageAdapter is constructed with this activity.
        helpImageIds = new int[] {
                R.drawable.it_help_1,
                R.drawable.it_help_2,
                R.drawable.it_help_3,
                R.drawable.it_help_4,
                R.drawable.it_help_5,
                R.drawable.it_help_6,
                R.drawable.it_help_7,
                R.drawable.it_help_8,
                R.drawable.it_help_9,
        };
        // A LinearLayoutManager with default settings lays the items out in one vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HelpImageAdapter(this));
    }
}
