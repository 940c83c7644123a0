/*
 * Runs one deferred action chosen by kind, casting the stored target and its two arguments to the
 * types that kind expects. The actions are: camera callback registration, surface-prepared
 * notification, swapping a state source, emoji font loading, media queue tracking, analytics and
 * listener events, and bitmap saving. Passing arguments that do not fit the kind fails with
 * ClassCastException only when run is called. ResourceHolder.dispatchEvent builds kind 8 and posts
 * it to each listener's handler. Kind 9 and any unlisted kind fall to the default, which saves a
 * bitmap.
 */
package app.camera;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.util.Pair;
import android.view.Surface;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import ui.Callbacks;
import app.analytics.AnalyticsCollector;
import app.analytics.DefaultAnalyticsCollector;
import app.analytics.Event;
import app.analytics.EventTime;
import app.analytics.Track;
import app.capture.SessionHolder;
import app.capture.SessionUtils;
import app.collect.FrozenList;
import app.collect.ItemList;
import app.collect.ListBuilder;
import app.common.Holder;
import app.core.SessionCallback;
import app.core.StateSource;
import app.drm.Listener;
import app.drm.Request;
import app.emojiconfig.EmojiConfigFactory;
import app.format.Format;
import app.format.Handler;
import app.init.EmojiLoader;
import app.loader.LoaderCallback;
import app.player.DecoderReuseEvaluation;
import app.player.Dispatcher;
import app.player.PlayerEvents;
import app.player.Recorder;
import app.player.SourceList;
import app.source.ListenerHolder;
import app.source.MediaLoadData;
import app.source.MediaSource;
import app.util.MediaStoreUtils;
import app.video.Player;
import app.video.VideoDispatcher;
import app.video.VideoListener;

public final class DispatchRunnable implements Runnable {

	public final int kind;
	public final Object artef;
	public final Object firstArg;
	public final Object secondArg;

	public DispatchRunnable(Object artef, Object firstArg, Object secondArg, int kind) {
		super();
		this.kind = kind;
		this.artef = artef;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public final void run() {
		Object artefact = artef;
		switch (kind) {
			// Adds the callback to the set and stores its executor in the map. Both are written
			// together, so each registered callback has an executor to be run on.
			case 0: {
				CameraController controller = (CameraController) artefact;
				Executor executor = (Executor) firstArg;
				SessionCallback callback = (SessionCallback) secondArg;
				CallbackRegistry registry = controller.registry;
				((Set) registry.callbacks).add(callback);
				((Map) registry.executors).put(callback, executor);
				return;
			}
			case 1: {
				SessionHolder sessionHolder = (SessionHolder) artefact;
				CameraCaptureSession captureSession = (CameraCaptureSession) firstArg;
				Surface surface = (Surface) secondArg;
				SessionUtils.onSurfacePrepared(sessionHolder.callback, captureSession, surface);
				return;
			}
			case 2: {
				Holder holder = (Holder) artefact;
				StateSource oldSource = (StateSource) firstArg;
				StateSource newSource = (StateSource) secondArg;
				// A null old source skips the first call. The second call always runs with the new
				// source.
				if (oldSource != null) {
					((androidx.lifecycle.c0_2) holder.first).h(oldSource);
				}
				((androidx.lifecycle.c0_2) holder.first).e(newSource);
				return;
			}
			case 3: {
				EmojiLoader loader = (EmojiLoader) artefact;
				LoaderCallback callback = (LoaderCallback) firstArg;
				ThreadPoolExecutor executor = (ThreadPoolExecutor) secondArg;
				// Any failure, including the missing font config thrown below, is reported to the
				// callback and shuts the executor down, so the pool does not keep running.
				try {
					androidx.emoji2.text.EmojiConfig config = EmojiConfigFactory.create(loader.context);
					if (config == null) {
						throw new RuntimeException("EmojiCompat font provider not available on this device.");
					}
					androidx.emoji2.text.FontMetadataLoader metadataLoader = config.a;
					// The executor is assigned while holding the loader's lock.
					synchronized (metadataLoader.lock) {
						metadataLoader.executor = executor;
					}
					config.a.b(new androidx.emoji2.text.LoadResultCallback(callback, executor));
				} catch (Throwable e) {
					callback.onFailed(e);
					executor.shutdown();
				}
				return;
			}
			case 4: {
				Dispatcher dispatcher = (Dispatcher) artefact;
				ListBuilder builder = (ListBuilder) firstArg;
				MediaSource mediaSource = (MediaSource) secondArg;
				// The queue becomes a frozen copy of the built list. The playing and reading
				// sources change only for a non-empty list: the first item becomes playing and the
				// passed source becomes reading. An empty list leaves both as they were.
				ItemList mediaList = builder.build();
				DefaultAnalyticsCollector tracker = (DefaultAnalyticsCollector) dispatcher.collector;
				Handler handler = tracker.player;
				Track params = tracker.queueTracker;
				params.queue = FrozenList.copyOf(mediaList);
				if (!mediaList.isEmpty()) {
					params.playing = (MediaSource) mediaList.get(0);
					params.reading = mediaSource;
				}
				// The current entry is computed only when none is set yet. The tracker is then
				// refreshed against the player's current timeline.
				if (params.current == null) {
					params.current = Track.findCurrent(handler, params.queue, params.playing,
							params.period);
				}
				params.update(((Recorder) handler).currentTimeline());
				return;
			}
			case 5: {
				Holder holder = (Holder) artefact;
				Pair request = (Pair) firstArg;
				Exception error = (Exception) secondArg;
				AnalyticsCollector collector = ((SourceList) holder.second).analytics;
				// The pair carries the window index first and the media source second.
				int windowIndex = (Integer) request.first;
				MediaSource mediaSource = (MediaSource) request.second;
				((DefaultAnalyticsCollector) collector).onSessionError(windowIndex, mediaSource, error);
				return;
			}
			case 6: {
				Holder holder = (Holder) artefact;
				Format format = (Format) firstArg;
				DecoderReuseEvaluation reuseInfo = (DecoderReuseEvaluation) secondArg;
				Recorder recorder = ((PlayerEvents) holder.second).player;
				DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector) recorder.collector;
				// One event time is used both for sending and inside the event, so both carry the
				// same timestamp. Kind 11 does the same with code 1017 and flag 0.
				EventTime eventTime = collector.currentEventTime();
				collector.sendEvent(eventTime, 1009, new Event(eventTime, format, reuseInfo, 1));
				return;
			}
			case 7: {
				Request request = (Request) artefact;
				Listener listener = (Listener) firstArg;
				Exception error = (Exception) secondArg;
				listener.onSessionError(request.windowIndex, request.mediaSource, error);
				return;
			}
			case 8: {
				ResourceHolder holder = (ResourceHolder) artefact;
				ListenerHolder listener = (ListenerHolder) firstArg;
				MediaLoadData mediaLoadData = (MediaLoadData) secondArg;
				// The holder supplies the window index and media source; the listener receives
				// them together with the load data.
				listener.onDownstreamFormatChanged(holder.index, (MediaSource) holder.source, mediaLoadData);
				return;
			}
			case 10: {
				Player player = (Player) artefact;
				player.update();
				return;
			}
			case 11: {
				VideoDispatcher dispatcher = (VideoDispatcher) artefact;
				Format format = (Format) firstArg;
				DecoderReuseEvaluation reuseInfo = (DecoderReuseEvaluation) secondArg;
				VideoListener listener = dispatcher.listener;
				Recorder recorder = ((PlayerEvents) listener).player;
				DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector) recorder.collector;
				EventTime eventTime = collector.currentEventTime();
				collector.sendEvent(eventTime, 1017, new Event(eventTime, format, reuseInfo, 0));
				return;
			}
			// Kind 9 has no case of its own and, like any unlisted kind, saves the bitmap here.
			default: {
				MediaStoreUtils.saveBitmap((Bitmap) artefact, (String) firstArg, (Callbacks) secondArg);
				return;
			}
		}
	}
}
