/*
 * Tests the video-translation screen under Robolectric using clips made by the ffmpeg command-line
 * tool, which must be runnable. It covers picking a video, the size limit, choosing a subtitle
 * alignment on SubtitleAlignmentActivity, a failed audio step, and upload, refresh and extraction
 * into the media library. pick makes the clip if absent and returns its URI to the activity.
 * translated makes the audio file, starts the upload and refreshes until status 2. extract
 * installs PhotographTranslateActivityTest's Gallery provider before tapping the row, so both
 * classes share its static state. The local await passes a larger limit of 60000 to
 * TestSupport.await.
 */
package com.torroro.translation.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.translation.screens.VideoTranslateHolder;

import com.torroro.translation.R;
import com.torroro.translation.TestSupport;
import com.torroro.translation.data.VideoTranslatedInfo;

import core.ConfigHolder;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import provider.FileUris;
import util.StoreHelper;
import utils.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class VideoTranslateActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        TestSupport.startServer();
    }

    @Before
    public void logIn() {
        TestSupport.logIn("13800000031");
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        TestSupport.await(condition, 60000);
    }

    static void ffmpeg(String... args) throws Exception {
        // Four fixed options come before the caller's arguments. -nostdin keeps ffmpeg from
        // reading the terminal, and -loglevel error limits its output.
        String[] command = new String[args.length + 4];
        command[0] = "ffmpeg";
        command[1] = "-nostdin";
        command[2] = "-loglevel";
        command[3] = "error";
        System.arraycopy(args, 0, command, 4, args.length);
        // inheritIO sends ffmpeg's messages to the test output. Any exit code other than 0 fails
        // the test.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** A two-second clip, its name with a space, made with ffmpeg, picked through the system picker's result. */
    static File pick(VideoTranslateActivity activity) throws Exception {
        File file = new File(FileUtils.getTempDir(), "picked/my clip.mp4");
        file.getParentFile().mkdirs();
        // The clip is encoded only while the file is absent, so later picks reuse it.
        if (!file.exists()) {
            // Encodes a 2-second 160x120 test pattern at 10 frames per second with a 440 Hz tone,
            // as H.264 video and AAC audio. -shortest ends the file with the shorter stream.
            ffmpeg("-y", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=2", "-f", "lavfi",
                    "-i", "sine=frequency=440:duration=2", "-c:v", "libx264", "-c:a", "aac", "-shortest", file.getPath());
        }
        // The file provider is reset right before FileUris.getUri, since this class has no @Before
        // that does it.
        TestSupport.resetFileProvider();
        activity.addVideoView.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(FileUris.getUri(activity, file)));
        return file;
    }

    static VideoTranslateHolder row(VideoTranslateActivity activity, int position) {
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return (VideoTranslateHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aPickedVideoPlaysAndOneOverTheLimitIsRefused() throws Exception {
        String filter = ConfigHolder.instance.config.translationFilter;
        // The VIDEO_SIZE filter is in place only while this activity is set up, then restored. The
        // clip picked below is expected to exceed the value of 1000.
        ConfigHolder.instance.config.translationFilter = "[{\"filterType\":\"VIDEO\",\"name\":\"VIDEO_SIZE\",\"value\":\"1000\",\"remark\":\"\"}]";
        VideoTranslateActivity activity = Robolectric.buildActivity(VideoTranslateActivity.class).setup().get();
        ConfigHolder.instance.config.translationFilter = filter;
        activity.startButton.performClick();
        // Start with no video picked is refused with a toast.
        assertEquals("请先选择视频", ShadowToast.getTextOfLatestToast());

        pick(activity);
        // The name keeps its space, and the player is shown with the clip loaded as a media item.
        assertEquals("my clip.mp4", activity.videoName.getText().toString());
        assertEquals(View.VISIBLE, activity.playerView.getVisibility());
        assertTrue(activity.player.getCurrentMediaItem() != null);
        activity.startButton.performClick();
        assertEquals("文件大小超过限制了", ShadowToast.getTextOfLatestToast());
        // An oversized video adds no item.
        assertTrue(activity.viewModel.items.isEmpty());
    }

    @Test
    public void theChosenSubtitleCellComesBackToTheVideoScreen() throws Exception {
        VideoTranslateActivity activity = Robolectric.buildActivity(VideoTranslateActivity.class).setup().get();
        pick(activity);
        activity.subtitleAlignmentButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The alignment button starts SubtitleAlignmentActivity for a result.
        assertEquals(SubtitleAlignmentActivity.class.getName(), intent.getComponent().getClassName());

        // The alignment screen is built from that same intent, so it gets whatever extras the
        // video screen sent.
        SubtitleAlignmentActivity alignment = Robolectric.buildActivity(SubtitleAlignmentActivity.class, intent).setup().get();
        alignment.maskView.findViewById(R.id.subtitle_alignment_8_9).performClick();
        // The 8_9 cell must select alignmentViews[6] and leave index 1 unselected.
        assertTrue(alignment.alignmentViews[6].isSelected());
        assertFalse(alignment.alignmentViews[1].isSelected());
        alignment.findViewById(R.id.subtitle_alignment_done).performClick();
        assertTrue(alignment.isFinishing());
        // The finished screen's result code and intent are handed back to the video screen, which
        // must store alignment mode 9.
        shadowOf(activity).receiveResult(intent, shadowOf(alignment).getResultCode(), shadowOf(alignment).getResultIntent());
        assertEquals(9, activity.alignmentMode);
    }

    @Test
    public void theHiddenAudioCommandFailsWithTheCodesMessage() throws Exception {
        VideoTranslateActivity activity = Robolectric.buildActivity(VideoTranslateActivity.class).setup().get();
        pick(activity);
        // Deleting the audio file that the start step expects makes that step fail.
        FileUtils.getTempAudioFile("my clip.mp4").delete();
        activity.startButton.performClick();
        await(() -> "解析视频文件失败了，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the loading popup is closed, no audio file is left behind, and the
        // picked video itself is kept.
        assertFalse(activity.loadingPopup.isShowing());
        assertFalse(FileUtils.getTempAudioFile("my clip.mp4").exists());
        assertTrue(new File(activity.selectedVideo.path).exists());
    }

    /** Uploads the picked clip and refreshes until the server has its subtitles. */
    static VideoTranslatedInfo translated(VideoTranslateActivity activity) throws Exception {
        File video = pick(activity);
        // Extracts the clip's audio track to the file the start step reads, so the upload can
        // proceed.
        ffmpeg("-y", "-i", video.getPath(), "-vn", "-c:a", "aac", FileUtils.getTempAudioFile("my clip.mp4").getPath());
        activity.startButton.performClick();
        // The upload is done once the list holds one item and the loading popup has closed.
        await(() -> activity.viewModel.items.size() == 1 && !activity.loadingPopup.isShowing());
        VideoTranslatedInfo info = activity.viewModel.items.get(0);
        assertTrue(info.taskId > 0);
        assertEquals(1, StoreHelper.store.boxFor(VideoTranslatedInfo.class).count());
        // The audio file is gone after a successful upload.
        assertFalse(FileUtils.getTempAudioFile("my clip.mp4").exists());

        // Up to five refreshes, stopping as soon as the status leaves 1. The status must then be
        // 2.
        for (int i = 0; i < 5 && info.status == 1; i++) {
            activity.refreshLayout.setRefreshing(true);
            activity.onRefresh();
            await(() -> !activity.refreshLayout.isRefreshing());
        }
        assertEquals(2, info.status);
        return info;
    }

    /** Taps the translated row to extract it, with a media library that takes the video or is full. */
    static void extract(VideoTranslateActivity activity, boolean full) {
        // The maps and flag are static and shared with the photo tests, so they are reset and the
        // provider re-registered before each extraction.
        PhotographTranslateActivityTest.Gallery.full = full;
        PhotographTranslateActivityTest.Gallery.images.clear();
        PhotographTranslateActivityTest.Gallery.pending.clear();
        Robolectric.setupContentProvider(PhotographTranslateActivityTest.Gallery.class, MediaStore.AUTHORITY);
        row(activity, 0).itemView.performClick();
    }

    @Test
    public void uploadRefreshExtractBurnAndSave() throws Exception {
        VideoTranslateActivity activity = Robolectric.buildActivity(VideoTranslateActivity.class).setup().get();
        VideoTranslatedInfo info = translated(activity);
        extract(activity, false);
        await(() -> info.status == 5 && !activity.loadingPopup.isShowing());
        // A finished extraction (status 5) leaves a non-empty SRT file and a non-empty video under
        // finalName in the temp directory, and the status is persisted in the store.
        assertTrue(FileUtils.getSrtFile(info.finalName).length() > 0);
        assertTrue(new File(FileUtils.getTempDir(), info.finalName).length() > 0);
        assertEquals(5, StoreHelper.store.boxFor(VideoTranslatedInfo.class).get(info.id).status);
        // The gallery entry is keyed by finalName, its DISPLAY_NAME, and must match the extracted
        // video's length.
        assertEquals(new File(FileUtils.getTempDir(), info.finalName).length(),
                PhotographTranslateActivityTest.Gallery.images.get(info.finalName).length());
        assertEquals("视频保存到媒体库了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoTheMediaLibraryCannotTakeStaysToExtract() throws Exception {
        VideoTranslateActivity activity = Robolectric.buildActivity(VideoTranslateActivity.class).setup().get();
        VideoTranslatedInfo info = translated(activity);
        extract(activity, true);
        // When every write to the library fails, extraction reports the error toast.
        await(() -> "提取出错了，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, info.status);
        // The status stays at 2 so the task can be extracted again. The library entry's pending
        // flag is left at 1.
        assertEquals(Integer.valueOf(1), PhotographTranslateActivityTest.Gallery.pending.values().iterator().next());
    }
}
