/*
 * Plays the video from the intent's data uri as a muted, looping preview and lets the user pick
 * one of nine subtitle positions. Done returns the choice in the extra "alignment" with RESULT_OK;
 * back returns RESULT_CANCELED without data. onCreate builds, mutes and prepares the player and
 * wires the nine views found in the inflated mask. onClick turns the tapped index into an
 * alignment number. onStart and onStop turn play-when-ready on and off, and onDestroy releases the
 * player.
 */
package com.torroro.translation.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import base.BaseActivity;

import androidx.media3.common.util.Assertions;

import com.torroro.translation.R;
import com.bumptech.glide.ScreenUtils;

import logging.AppLog;

import media.MediaEntry;

import app.media.Constants;

import app.translation.screens.VideoSizeListener;

import videoplayer.PlayerBuilder;
import videoplayer.VideoPlayer;
import videoplayer.VolumeEvent;

public class SubtitleAlignmentActivity extends BaseActivity implements
        View.OnClickListener {

    // Set the default.
    public int alignment = 2;
    public PlayerView playerView;
    public VideoPlayer player;

    public View maskView;
    public View containerView;
    public View[] alignmentViews;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setLightStatusBar(this);

        setContentView(R.layout.activity_subtitle_alignment);

        playerView = findViewById(R.id.subtitle_alignment_player_view);
        // containerView is the same object as playerView.
        containerView = playerView;
        // The stub is inflated once here, and the nine alignment views are looked up inside the
        // result, so this must come before they are read. The mask starts hidden.
        maskView = ((ViewStub) findViewById(R.id.subtitle_alignment_mask)).inflate();
        maskView.setVisibility(View.GONE);

        View back = findViewById(R.id.subtitle_alignment_back);
        back.setOnClickListener(this);

        View done = findViewById(R.id.subtitle_alignment_done);
        done.setOnClickListener(this);

        // Initialize component
        Intent intent = getIntent();
        Uri uri = intent.getData();

        PlayerBuilder builder = new PlayerBuilder(this);
        // checkState throws if the builder was already used; setting built makes a second build
        // fail.
        Assertions.checkState(!builder.built);
        builder.built = true;
        player = new VideoPlayer(builder);
        playerView.setPlayer(player);
        playerView.setUseController(false);
        playerView.setControllerAutoShow(false);
        playerView.setShowPlayButtonIfPlaybackIsSuppressed(false);

        // Repeat-one loops the single media item for as long as the screen plays.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        MediaEntry item = MediaEntry.fromUri(uri);

        player.setMediaItem(item);

        // 设置音量为0
        player.verifyApplicationThread();
        // Clamping 0 into 0 to 1 gives 0. The renderer message and the volume event are sent only
        // when the player's volume differs, so a player already at 0 skips them.
        float volume = Constants.clamp(0f, 0f, 1f);
        if (player.volume != volume) {
            player.volume = volume;
            player.sendRendererMessages(1, 2, player.audioFocusManager.volumeMultiplier * volume);
            VolumeEvent event = new VolumeEvent(volume);
            player.listeners.sendEvent(22, event);
        }
        // The player is prepared after the media item and the volume are set.
        player.prepare();

        // The order of this array sets the alignment numbers in onClick: index 3 (…_4_5) gives 5,
        // and index 6 (…_8_9) gives 9.
        alignmentViews = new View[9];
        alignmentViews[0] = maskView.findViewById(R.id.subtitle_alignment_1);
        alignmentViews[1] = maskView.findViewById(R.id.subtitle_alignment_2);
        alignmentViews[2] = maskView.findViewById(R.id.subtitle_alignment_3);
        alignmentViews[3] = maskView.findViewById(R.id.subtitle_alignment_4_5);
        alignmentViews[4] = maskView.findViewById(R.id.subtitle_alignment_6);
        alignmentViews[5] = maskView.findViewById(R.id.subtitle_alignment_7);
        alignmentViews[6] = maskView.findViewById(R.id.subtitle_alignment_8_9);
        alignmentViews[7] = maskView.findViewById(R.id.subtitle_alignment_10);
        alignmentViews[8] = maskView.findViewById(R.id.subtitle_alignment_11);

        // Index 1 maps to alignment 2, which matches the field's default, so the first highlight
        // agrees with what Done returns if nothing is tapped.
        alignmentViews[1].setSelected(true);
        // add the on click listener.
        for(View v : alignmentViews){
            v.setOnClickListener(this);
        }

        // 监听播放器事件
        player.listeners.add(new VideoSizeListener(this));
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.subtitle_alignment_back) {
            // Set to -1, although the canceled result carries no data, so the caller never
            // receives this value.
            alignment = -1;

            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.subtitle_alignment_done) {
            Intent data = new Intent();
            // Returns the last tapped alignment, or 2 if none was tapped.
            data.putExtra("alignment", alignment);

            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            // Index-to-alignment mapping: 0–2 give 1–3, 3–5 give 5–7, and 6–8 give 9–11. Each
            // view's selection is reset so only the tapped one stays selected.
            for (int i = 0 ; i < alignmentViews.length; i++) {
                alignmentViews[i].setSelected(v == alignmentViews[i]);
                if (v == alignmentViews[i]) {
                    // For example, tapping subtitle_alignment_8_9 at index 6 takes the last branch
                    // and gives 6 + 3 = 9.
                    if (i <= 2) {
                        alignment = i + 1;
                    } else if (i <= 5) {
                        alignment = i + 2;
                    } else {
                        alignment = i + 3;
                    }
                }
            }

            AppLog.log("mSubtitleAlignment = " + alignment);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // start to play the video.
        player.verifyApplicationThread();
        int state = player.getPlaybackState();
        int focus = player.audioFocusManager.updateAudioFocus(state, true);
        // onStart asks for play-when-ready true with the current audio focus result; onStop passes
        // false, so the preview plays only while the activity is started.
        player.updatePlayWhenReady(focus, focus != 1 ? 2 : 1, true);
    }

    @Override
    public final void onStop() {
        super.onStop();

        player.verifyApplicationThread();
        int state = player.getPlaybackState();
        player.updatePlayWhenReady(player.audioFocusManager.updateAudioFocus(state, false), 1, false);
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The player is released last, after the superclass onDestroy.
        player.release();
    }
}
