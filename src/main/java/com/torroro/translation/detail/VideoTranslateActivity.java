/*
 * Lets the user pick a local video, preview it, check it against size and duration limits and
 * queue a translation task for it. onCreate binds the views and registers launchers for the video
 * picker and the subtitle alignment screen. It also reads limits from a JSON filter in the shared
 * config, formats the hint texts and builds the player. The start path needs selectedVideo to be
 * set and reads videoSize and the player's duration, then posts a VideoTranslateTask that receives
 * this activity. Pull-to-refresh asks the view model's client for the status of the queued entries
 * in videoList, the same list the adapter shows.
 */
package com.torroro.translation.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Collections;

import com.torroro.translation.data.VideoTranslatedInfo;
import com.torroro.translation.view.LanguagePickView;
import com.torroro.translation.view.LoadingPopup;
import com.bumptech.glide.ScreenUtils;
import com.bumptech.glide.InputUtils;

import compat.BaseActivity;

import contracts.SubtitleContract;
import contracts.VideoOnlyType;
import contracts.VideoPickContract;

import core.ConfigHolder;
import core.MainThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import logging.AppLog;

import media.EmptyMediaSource;

import androidx.lifecycle.ViewModelProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pickers.VideoPickCallback;

import videoplayer.PlayerBuilder;
import playback.VideoPlayer;

import refresh.RefreshListener;

import results.SubtitleCallback;

import screens.RefreshDoneCallback;
import app.translation.screens.TranslationListAdapter;
import app.translation.screens.VideoTranslateTask;

import androidx.media3.common.util.Assertions;

import viewmodel.StatusRefreshCallback;
import viewmodel.VideoTranslateViewModel;

public class VideoTranslateActivity extends BaseActivity
    implements View.OnClickListener, RefreshListener {
  public View cancelButton;
  public TextView videoName;
  public TextView videoDesc;
  public View addVideoView;
  public View addVideoHint;
  public View startButton;
  public LoadingPopup loadingPopup;
  public LanguagePickView languagePicker;
  public SwipeRefreshLayout refreshLayout;
  public TranslationListAdapter adapter;
  public RecyclerView recyclerView;
  public PlayerView playerView;
  public VideoPlayer player;
  public View subtitleAlignmentButton;
  /**
   * Copied into selectedVideo.alignment as text when a task starts.
   */
  public int alignmentMode = 2;
  public VideoTranslateViewModel viewModel;
  public Uri videoUri;
  public long videoSize, videoDuration;
  /**
   * The default is 300 MB (300 × 1024 × 1024 bytes), replaced by a VIDEO_SIZE filter value.
   */
  public long sizeLimit = 314572800L; // bytes
  /**
   * The default is ten minutes; a VIDEO_TIME value replaces it and is read as seconds, since the
   * start path compares it with a duration in seconds.
   */
  public long durationLimit = 10 * 60; // sec
  public String formatHint;
  public List<VideoTranslatedInfo> videoList;
  public VideoTranslatedInfo selectedVideo;
  public String videoInfoText;
  /**
   * Lower-cased, comma-separated entries of the VIDEO_REMARK value, so "MP4,Mov" becomes ["mp4",
   * "mov"].
   */
  public String[] remarkKeywords;
  public ActivityResultLauncher videoPickLauncher, subtitleLauncher;
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ScreenUtils.setLightStatusBar(this);
    setContentView(com.torroro.translation.R.layout.activity_video_translate);
    
    languagePicker = findViewById(com.torroro.translation.R.id.video_translate_pick);
    videoName = findViewById(com.torroro.translation.R.id.video_translate_video_name);
    videoDesc = findViewById(com.torroro.translation.R.id.video_translate_video_dec);
    addVideoView = findViewById(com.torroro.translation.R.id.video_translate_add_video);
    addVideoHint = findViewById(com.torroro.translation.R.id.video_translate_add_video_hint);
    subtitleAlignmentButton = findViewById(com.torroro.translation.R.id.video_translate_subtitle_alignment);
    refreshLayout = findViewById(com.torroro.translation.R.id.video_translate_refresh);
    recyclerView = findViewById(com.torroro.translation.R.id.video_translate_recycler_view);
    startButton = findViewById(com.torroro.translation.R.id.video_translate_start);
    cancelButton = findViewById(com.torroro.translation.R.id.video_translate_cancel);
    playerView = findViewById(com.torroro.translation.R.id.player_view);
    
    findViewById(com.torroro.translation.R.id.video_translate_back).setOnClickListener(this);
    addVideoView.setOnClickListener(this);
    subtitleAlignmentButton.setOnClickListener(this);
    startButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    refreshLayout.setOnRefreshListener(this);
    
    loadingPopup = new LoadingPopup(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new TranslationListAdapter(this);
    recyclerView.setAdapter(adapter);
    
    // launchers are registered under sequential "activity_rq#" keys
    VideoPickContract pickContract = new VideoPickContract();
    VideoPickCallback pickCallback = new VideoPickCallback(4, this);
    // Both keys take successive numbers from one shared counter, so the two registrations never
    // reuse a key.
    AtomicInteger requestCode = nextLocalRequestCode;
    String pickKey = "activity_rq#" + requestCode.getAndIncrement();
    ActivityResultRegistry registry = getActivityResultRegistry();
    // Registering with a lifecycle owner must happen before the activity reaches STARTED, which is
    // why both launchers are set up in onCreate.
    videoPickLauncher = registry.register(pickKey, this, pickContract, pickCallback);
    
    SubtitleContract subtitleContract = new SubtitleContract();
    SubtitleCallback subtitleCallback = new SubtitleCallback(26, this);
    subtitleLauncher = registry.register(
      "activity_rq#" + requestCode.getAndIncrement(), this,
      subtitleContract,
      subtitleCallback);
    
    viewModel = new ViewModelProvider(this).get(VideoTranslateViewModel.class);
    // videoList and the adapter share the view model's list, so refresh and the duplicate check
    // see the same entries the list shows.
    videoList = viewModel.items;
    adapter.setItems(videoList);
    
    // The filter is a JSON array of objects with filterType, name, value and, for VIDEO_REMARK,
    // remark; only VIDEO entries with a non-empty value change anything.
    final String filter = ConfigHolder.instance.config.translationFilter;
    
    if (!InputUtils.isEmpty(filter)) {
      try {
        JSONArray arr = new JSONArray(filter);
        for (int i = 0; i < arr.length(); i++) {
          JSONObject obj = arr.getJSONObject(i);
          final String filterType = obj.getString("filterType");
          if ("VIDEO".equals(filterType)) {
            final String value = obj.getString("value");
            if (!InputUtils.isEmpty(value)) {
              final String name = obj.getString("name");
              if ("VIDEO_SIZE".equals(name)) {
                // Values are parsed as plain integers: bytes for size and seconds for time.
                sizeLimit = Long.parseLong(value);
              } else if ("VIDEO_TIME".equals(name)) {
                durationLimit = Long.parseLong(value);
              } else if ("VIDEO_REMARK".equals(name)) {
                formatHint = obj.getString("remark");
                remarkKeywords = value.toLowerCase().split(",");
              }
            }
          }
        }
      } catch (JSONException e) {
        // A malformed entry ends the loop there; limits read before it stay applied and the rest
        // keep their defaults.
        AppLog.error(e.toString());
      }
    }
    
    // Bytes become KB, then MB when above 1024 KB, truncated: the default 314572800 gives 307200
    // KB and then "300M", while 512000 bytes gives "500KB".
    float size = sizeLimit / 1024.0F;
    String sizeStr;
    if (size > 1024.0F) {
      size = size / 1024.0F;
      sizeStr = String.format(Locale.CHINA, "%dM", (int) size);
    } else {
      sizeStr = String.format(Locale.CHINA, "%dKB", (int) size);
    }
    
    // Minutes are truncated too, so a 90-second limit shows as 1 minute.
    videoInfoText = String.format(Locale.CHINA,
        "文件<%s, 时长<%d分钟", sizeStr, (int) (durationLimit / 60));
    
    if (InputUtils.isEmpty(formatHint)) {
      formatHint = "支持mp4/mov/avi/wmv格式";
    }
    
    // Starts in the picker layout, which shows formatHint and videoInfoText, so both are set
    // first.
    switchView(false);
    PlayerBuilder builder = new PlayerBuilder(this);
    // Marks the builder as used; building a second player from it would fail this check.
    Assertions.checkState(!builder.built);
    builder.built = true;
    player = new VideoPlayer(builder);
    playerView.setPlayer(player);
    playerView.setUseController(true);
    playerView.setControllerHideOnTouch(true);
    playerView.setControllerAutoShow(false);
    playerView.setShowPlayButtonIfPlaybackIsSuppressed(true);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    player.release();
  }

  @Override
  public final void onStart() {
    super.onStart();
    player.verifyThread();
    int state = player.getPlaybackState();
    // The audio-focus handler decides from the playback state whether playback may resume, and its
    // answer feeds applyPlayWhenReady; onStop does the same with play-when-ready false.
    int command = player.audioFocus.updateAudioFocus(state, true);
    player.applyPlayWhenReady(command, command != 1 ? 2 : 1, true);
  }

  @Override
  public final void onStop() {
    super.onStop();
    player.verifyThread();
    int state = player.getPlaybackState();
    player.applyPlayWhenReady(player.audioFocus.updateAudioFocus(state, false), 1, false);
  }

  @Override
  public final void onRefresh() {
    if (videoList != null && !videoList.isEmpty()) {
      ArrayList<VideoTranslatedInfo> queued = new ArrayList<>();
      for (VideoTranslatedInfo v : videoList) {
        // Only queued entries go to the status query; with none, the spinner is stopped here
        // directly.
        if (v.status == 1) { // queue
          queued.add(v);
        }
      }
      if (queued.isEmpty()) {
        refreshLayout.setRefreshing(false);
      } else {
        RefreshDoneCallback done = new RefreshDoneCallback(this, 1);
        // Only the queued sublist, not the whole list, is passed to the query and its callback.
        viewModel.client.queryTaskStatus(queued, new StatusRefreshCallback(viewModel, queued, done, 4));
      }
    } else {
      refreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == com.torroro.translation.R.id.video_translate_back) {
      finish();
    } else if (v == cancelButton) {
      // Clearing selectedVideo first makes switchView(false) show the hint texts instead of the
      // old video's details.
      selectedVideo = null;
      switchView(false);
      // stop playback and clear the current cues
      player.verifyThread();
      player.audioFocus.updateAudioFocus(1, player.getPlayWhenReady());
      player.stopInternal(null);
      // Replacing the cues with an empty source drops subtitles left from the previous video.
      player.currentCues = new EmptyMediaSource(Collections.emptyList());
    } else if (v == addVideoView) {
      PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
          .setMediaType(VideoOnlyType.INSTANCE).build();
      videoPickLauncher.launch(request);
    } else if (v == startButton) {
      if (selectedVideo == null) {
        Toast.makeText(this, "请先选择视频", Toast.LENGTH_SHORT).show();
        return;
      }
      // getDuration is in milliseconds, and integer division gives whole seconds: 125400 ms
      // becomes 125.
      videoDuration = player.getDuration() / 1000;
      AppLog.debug("VideoTranslateActivity", "checkLimitValid video size = " + videoSize + "; limit size = " + sizeLimit);
      AppLog.debug("VideoTranslateActivity", "checkLimitValid video duration = " + videoDuration + "; limit size = " + durationLimit);
      // Both limits are exclusive: a file exactly at sizeLimit is refused, and with the default
      // limit a 600-second video fails the duration test below.
      if (videoSize >= sizeLimit) {
        Toast.makeText(this, "文件大小超过限制了", Toast.LENGTH_SHORT).show();
        return;
      }
      if (videoDuration < durationLimit) {
        selectedVideo.scrLanguage = languagePicker.getSourceLanguage();
        selectedVideo.targetLanguage = languagePicker.getTargetLanguage();
        selectedVideo.scrLanguageName = languagePicker.getSourceLanguageName();
        selectedVideo.targetLanguageName = languagePicker.getTargetLanguageName();
        // Built from the first character of each language name, so English to French for clip.mp4
        // gives "(E→F)clip.mp4".
        String finalName = String.format("(%s→%s)%s",
            selectedVideo.scrLanguageName.charAt(0),
            selectedVideo.targetLanguageName.charAt(0),
            selectedVideo.name);
        // Duplicates are found by finalName alone, so the same video and language pair is refused
        // while an earlier entry with a status other than 3 exists.
        for (VideoTranslatedInfo info : viewModel.items) {
          if (info.finalName.equals(finalName) && info.status != 3) {
            Toast.makeText(this, "该任务已经存在", Toast.LENGTH_SHORT).show();
            return;
          }
        }
        selectedVideo.alignment = Integer.toString(alignmentMode);
        selectedVideo.finalName = finalName;
        AppLog.debug("VideoTranslateActivity", "current video final name = " + selectedVideo.finalName);
        // Set to the same status value that onRefresh collects as queued.
        selectedVideo.status = 1;
        selectedVideo.durationSec = (int) player.getDuration() / 1000;
        AppLog.debug("VideoTranslateActivity", "video duration = " + selectedVideo.durationSec);
        // This popup is closed through dismissLoading.
        loadingPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // pause playback
        player.verifyThread();
        // Pauses playback through the same audio-focus path onStop uses, before the task runs.
        player.applyPlayWhenReady(player.audioFocus.updateAudioFocus(player.getPlaybackState(), false), 1, false);
        MainThread.execute(new VideoTranslateTask(this, 0));
      } else {
        Toast.makeText(this, "文件时长超过限制了", Toast.LENGTH_SHORT).show();
      }
    } else if (v == subtitleAlignmentButton) {
      Intent intent = new Intent(this, SubtitleAlignmentActivity.class);
      // The alignment screen gets the video's URI as intent data, and its result returns through
      // SubtitleCallback.
      intent.setData(videoUri);
      subtitleLauncher.launch(intent);
    }
  }
 
  /**
   * true shows the player, cancel and alignment buttons with selectedVideo's name and size; false
   * shows the add-video view with the format and limit hints. With true and no selectedVideo the
   * texts stay as they were, and the start button is visible in both cases.
   */
  public final void switchView(boolean main) {
    addVideoView.setVisibility(main ? View.GONE : View.VISIBLE);
    addVideoHint.setVisibility(main ? View.GONE : View.VISIBLE);
    playerView.setVisibility(main ? View.VISIBLE : View.GONE);
    cancelButton.setVisibility(main ? View.VISIBLE : View.GONE);
    subtitleAlignmentButton.setVisibility(main ? View.VISIBLE : View.GONE);
    if (selectedVideo != null && main) {
      videoName.setText(selectedVideo.name);
      videoDesc.setText(selectedVideo.size);
    } else if (!main) {
      videoName.setText(formatHint);
      videoDesc.setText(videoInfoText);
    }
    startButton.setVisibility(View.VISIBLE);
  }

  public final void dismissLoading() {
    loadingPopup.dismiss();
  }
}
