/*
 * Combines many unrelated callback roles in one class. Its four untyped fields, holder, owner,
 * cache and store, are cast on every use to whatever the current role expects, so each method
 * works only on an instance whose fields were set up for that role. The constructors fill the
 * fields for one role each: pools and maps, a random source with expiry maps for choosing
 * candidates, or an emoji metadata table with a code point array and a trie; the four-argument
 * constructor accepts any values. Media load and DRM events go through checkWindow and
 * adjustMediaTimes, which map them to a child's window, period and times, and are then passed to
 * per-child dispatchers that are rebuilt when the child changes. Other methods wrap action modes
 * and menus with caching, complete camera futures, send and parse HTTP replies, and sort a
 * dependency graph.
 */
package app;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.EmojiEntry;
import androidx.emoji2.text.LoginSession;
import androidx.emoji2.text.EmojiTrieNode;

import app.camera.OrderComparator;
import app.camera.ResourceHolder;
import app.camera.ZoomHandler;
import app.media.Constants;
import app.profile.CanceledOperationException;
import app.translation.ThreadSafeCallback;

import com.google.common.util.concurrent.ListenableFuture;

import callbacks.TaskCallback;

import cameracontrol.InactiveCameraException;

import collect.ItemList;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import com.torroro.translation.data.BannerInfo;
import com.torroro.translation.data.VideoTranslatedInfo;
import com.torroro.translation.user.UserSession;

import compat.CameraTraits;

import concurrent.ResultCompleter;

import config.CaptureOptions;

import dash.UrlCandidate;

import drm.DrmEventDispatcher;
import drm.DrmEventListener;

import flatbuffer.EmojiMetadataTable;
import flatbuffer.FlatTable;

import futures.FutureUtils;
import futures.ResultCallback;

import handlers.HandlerCallback;

import http.HttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import http.ResponseListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.AppLog;

import mediasource.CompositeSource;
import mediasource.LoadData;
import mediasource.LoadInfo;
import mediasource.PeriodId;
import mediasource.SourceEventListener;

import androidx.core.internal.view.SupportMenuItem;

import menus.ActionMenu;
import menus.MenuItemWrapper;
import menus.MenuWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pool.ObjectPool;
import pool.PoolEntry;

import signal.CancelListener;

import text.StringFormatter;

import ui.AppInfo;
import ui.Globals;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.collect.Iterables;
import utils.Log2;

public final class DataCallbacks implements ActionModeCallback, ZoomHandler, ResultCallback, CancelListener, SourceEventListener, DrmEventListener, ResponseListener {

    public static DataCallbacks instance;
    /**
     * The type and meaning of these four fields depend on the constructor and role. Each method
     * casts them to the type its role needs, so using an instance in the wrong role fails with
     * ClassCastException.
     */
    public Object holder;
    public Object owner;
    public Object cache;
    public Object store;

    public DataCallbacks(int type) {
        // Each type code sets the fields for one role. Type 12 returns early and leaves cache and
        // store null, and type 10 stores four strings.
        switch (type) {
            case 4:
                holder = new ObjectPool(10, 1);
                store = new ArrayMap();
                cache = new ArrayList<>();
                owner = new HashSet<>();
                break;
            case 7:
                // Type 7 prepares selectWeightedItem: store is the random source, holder maps URLs
                // and owner maps priorities to expiry times checked by collectCandidates, and
                // cache remembers the pick made for each tie group.
                store = new Random();
                cache = new HashMap<>();
                holder = new HashMap<>();
                owner = new HashMap<>();
                break;
            case 9:
                // Type 9 gives store the ArrayMap that wrapMenu and visitDependencies read.
                holder = new ArrayMap();
                owner = new SparseArray<>();
                cache = new LongSparseArray();
                store = new ArrayMap();
                break;
            case 10:
                holder = "https://app.service.example/us/other/slideshow/page";
                owner = "https://app.service.example/us/other/version/control";
                cache = "https://app.service.example/TranslationServer/setting/getFilterParam";
                store = "https://app.service.example/us/other/role/info/";
                break;
            case 12:
                holder = new Object();
                // The handler delivers its messages to the callback on the main thread.
                owner = new Handler(Looper.getMainLooper(), new HandlerCallback(1, this));
                return;
            default:
                holder = new ObjectPool(256, 0);
                owner = new ObjectPool(256, 0);
                cache = new ObjectPool(256, 0);
                store = new PoolEntry[32];
                break;
        }
    }

    /**
     * Takes store first, unlike the field declaration order, so callers must pass the arguments in
     * this order.
     */
    public DataCallbacks(Object store, Object holder, Object owner, Object cache) {
        this.store = store;
        this.holder = holder;
        this.owner = owner;
        this.cache = cache;
    }

    public DataCallbacks() {
    }

    /**
     * Reads the metadata vector twice, once to size the code point array and once to fill it and
     * insert each entry into the trie in cache.
     */
    public DataCallbacks(Typeface typeface, EmojiMetadataTable input) {
        store = typeface;
        holder = input;
        cache = new EmojiTrieNode(1024);
        FlatTable table = (EmojiMetadataTable) holder;
        // An offset of 0 means the vector is absent, so len stays 0, the array is empty and no
        // entries are read.
        int len = table.offset(6);
        if (len != 0) {
            // Follow the vector offset, then read its length.
            int position = len + table.position;
            position += table.buffer.getInt(position);
            len = table.buffer.getInt(position);
        }
        // Two chars per entry so that any code point, including a surrogate pair above U+FFFF,
        // fits in its own slot.
        owner = new char[len * 2];
        FlatTable table2 = (EmojiMetadataTable) holder;
        int len2 = table2.offset(6);
        if (len2 != 0) {
            int position = len2 + table2.position;
            position += table2.buffer.getInt(position);
            len2 = table2.buffer.getInt(position);
        }

        for (int i = 0; i < len2; i++) {
            EmojiEntry point = new EmojiEntry(this, i);
            FlatTable table3 = point.c();
            int len3 = table3.offset(4);
            // A missing code point field reads as 0.
            int codepoint = len3 != 0 ? table3.buffer.getInt(len3 + table3.position) : 0;
            // Writes at index i*2. A code point below U+10000 fills only the first of its two
            // chars, and the second stays zero.
            Character.toChars(codepoint, (char[]) owner, i * 2);
            // Fails unless point.b() is positive, because point.b() - 1 is passed as the upper
            // bound on the next line.
            Log2.checkArgument("invalid metadata codepoint length", point.b() > 0);
            ((EmojiTrieNode) cache).a(point, 0, point.b() - 1);
        }
    }

    // Maps the window and period to the child's and refreshes the dispatchers when they change.
    public boolean checkWindow(int windowIndex, PeriodId mediaPeriodId) {
        PeriodId childPeriodId = null;

        // A null period skips the lookup, so the event is still forwarded, with a null child
        // period.
        if (mediaPeriodId != null) {
            childPeriodId = ((CompositeSource) store).childPeriodId(holder, mediaPeriodId);
            // Returning false drops the event, because every forwarding method dispatches only
            // when this returns true.
            if (childPeriodId == null) {
                return false;
            }
        }

        int childWindowIndex = ((CompositeSource) store).childWindowIndex(windowIndex, holder);
        ResourceHolder mainEventDispatcher = (ResourceHolder) owner;
        // Builds a new dispatcher only when the window index or period differs from the current
        // one. The new dispatcher is built on the parent dispatcher's listener list.
        if (mainEventDispatcher.index != childWindowIndex
                || !Constants.areEqual((PeriodId) mainEventDispatcher.source, childPeriodId)) {
            ResourceHolder parentDispatcher = ((CompositeSource) store).eventDispatcher;
            owner = new ResourceHolder((CopyOnWriteArrayList) parentDispatcher.target, childWindowIndex, childPeriodId);
        }

        DrmEventDispatcher drmEventDispatcher = (DrmEventDispatcher) cache;
        // Applies the same check to the DRM dispatcher in cache, building a replacement from the
        // parent's DRM listeners.
        if (drmEventDispatcher.windowIndex != childWindowIndex
                || !Constants.areEqual(drmEventDispatcher.periodId, childPeriodId)) {
            DrmEventDispatcher parentDrmDispatcher = ((CompositeSource) store).drmDispatcher;
            cache = new DrmEventDispatcher(parentDrmDispatcher.listeners, childWindowIndex, childPeriodId);
        }
        return true;
    }

    /**
     * First prunes expired entries from both exclusion maps. Then it keeps each candidate whose
     * URL is not a key of holder and whose priority is not a key of owner. The result keeps the
     * input order.
     */
    public ArrayList collectCandidates(ItemList candidates) {
        // elapsedRealtime is monotonic since boot, so the expiry values in the maps must use the
        // same clock.
        long nowMs = SystemClock.elapsedRealtime();
        removeExpired(nowMs, (Map) holder);
        removeExpired(nowMs, (Map) owner);
        ArrayList out = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            UrlCandidate candidate = (UrlCandidate) candidates.get(i);
            if (!((Map) holder).containsKey(candidate.url) &&
                    !((Map) owner).containsKey(candidate.priority)) {
                out.add(candidate);
            }
        }
        return out;
    }

    /**
     * An entry expires when its time is at or before nowMs. For example, with nowMs 1000, entries
     * at 900 and 1000 are removed and one at 1001 stays.
     */
    public static void removeExpired(long nowMs, Map expiries) {
        ArrayList expiredKeys = new ArrayList<>();
        Set<Map.Entry> entries = expiries.entrySet();
        for (Map.Entry entry : entries) {
            Long value = (Long) entry.getValue();
            if (value > nowMs) {
                continue;
            }
            // Keys are only collected here and removed after the loop, because removing from a
            // HashMap while iterating its entry set throws ConcurrentModificationException.
            expiredKeys.add(entry.getKey());
        }
        for (int i = 0; i < expiredKeys.size(); i++)
            expiries.remove(expiredKeys.get(i));
    }

    public UrlCandidate selectWeightedItem(ItemList candidates) {
        ArrayList<UrlCandidate> list = collectCandidates(candidates);
        // Zero or one remaining candidate needs no weighting: the result is null for none, or the
        // single candidate.
        if (list.size() < 2) {
            return Iterables.getFirst(list, null);
        }

        // After sorting, the loop below treats the first element's priority as the top one and
        // gathers the leading run of candidates that share it.
        Collections.sort(list, new OrderComparator(3));
        ArrayList<Pair<String, Integer>> keys = new ArrayList<>();
        int topScore = list.get(0).priority;
        // Collects a (url, weight) pair for each member of the leading run and stops at the first
        // different priority. If that run has just one member, it is returned at once.
        for (int i = 0; i < list.size(); i++) {
            UrlCandidate candidate = list.get(i);
            if (topScore == candidate.priority) {
                Integer weight = candidate.weight;
                String host = candidate.url;
                keys.add(new Pair<>(host, weight));
            } else if (keys.size() == 1) {
                return list.get(0);
            } else
                break;

        }

        // The pair list is the cache key, so a tie group with the same URLs and weights in the
        // same order gets back the candidate picked for it earlier.
        UrlCandidate selected = (UrlCandidate) (((Map) cache).get(keys));
        if (selected == null) {
            // The tie group is the sorted list's prefix, so the first keys.size() elements are
            // exactly its members.
            List<UrlCandidate> candidateList = list.subList(0, keys.size());

            int offset = 0;
            int randomWeight;

            for (int i = 0; i < candidateList.size(); i++) {
                offset += candidateList.get(i).weight;
            }
            // nextInt needs a positive bound, so the total weight must be above 0 or it throws
            // IllegalArgumentException. Example: weights 1 and 3 give a total of 4 and
            // randomWeight from 0 to 3.
            randomWeight = ((Random) store).nextInt(offset);

            int position = 0;
            offset = 0;
            // Walks running sums of the weights. In the example, 0 is below 1 and picks the first
            // candidate, while 1 to 3 reach the second at sum 4, giving odds of 1 in 4 and 3 in 4.
            while (true) {
                if (position >= candidateList.size()) {
                    // Falls back to the last candidate if the scan ends without a match.
                    selected = Iterables.getLast(candidateList);
                    break;
                }

                selected = candidateList.get(position);
                offset += selected.weight;
                if (randomWeight < offset) {
                    break;
                }
                position++;
            }
            ((Map) cache).put(keys, selected);
            return selected;
        }
        return selected;
    }

    /**
     * Queues an asynchronous GET for role info with flag appended to the path. It carries the
     * current session's user id and token plus the device brand and app version. The reply goes to
     * a TaskCallback built from this object, the flag and 5.
     */
    public void requestRoleInfo(String flag) {
        HttpClient httpClient = new HttpClient();
        Request.Builder request = new Request.Builder();
        request.url("https://app.service.example/us/other/role/info/".concat(flag));
        LoginSession userSession = UserSession.session;
        request.addHeader("User-Id", userSession.getUserId());
        request.addHeader("Access-Token", userSession.getToken());

        AppInfo appInfo = Globals.settings;
        request.addHeader("brand", Build.BRAND);
        // The VersionCode header carries the version name string.
        request.addHeader("VersionCode", appInfo.getVersionName());
        httpClient.newCall(request.build())
                .enqueue(new TaskCallback(this, flag, 5));
    }

    /**
     * Finds the wrapper for a mode by a linear search of the list in cache, so each mode gets one
     * wrapper that is reused afterwards. A wrapper for a new mode is appended and kept.
     */
    public ActionModeWrapper wrapActionMode(BaseActionMode mode) {
        ActionModeWrapper wrapper;
        for (int i = 0, size = ((ArrayList) cache).size(); i < size; i++) {
            wrapper = (ActionModeWrapper) ((ArrayList) cache).get(i);
            // Null slots are skipped, and modes are compared by reference, not by equals.
            if (wrapper != null && wrapper.wrappedMode == mode) {
                return wrapper;
            }
        }
        wrapper = new ActionModeWrapper((Context) owner, mode);
        ((ArrayList) cache).add(wrapper);
        return wrapper;
    }

    @Override
    public boolean onCreateActionMode(BaseActionMode mode, ActionMenu menu) {
        // Passes the cached wrappers to the framework callback in holder, so across calls it sees
        // the same wrapper objects for the same mode and menu.
        return ((ActionMode.Callback) holder).onCreateActionMode(wrapActionMode(mode), wrapMenu(menu));
    }

    @Override
    public boolean onPrepareActionMode(BaseActionMode mode, ActionMenu menu) {
        return ((ActionMode.Callback) holder).onPrepareActionMode(wrapActionMode(mode), wrapMenu(menu));
    }

    @Override
    public boolean onActionItemClicked(BaseActionMode mode, MenuItem item) {
        // The item is wrapped afresh on each click, unlike modes and menus, and it must be a
        // SupportMenuItem or the cast fails.
        return ((ActionMode.Callback) holder).onActionItemClicked(wrapActionMode(mode), new MenuItemWrapper((Context) owner, (SupportMenuItem) item));
    }

    @Override
    public void onDestroyActionMode(BaseActionMode mode) {
        ((ActionMode.Callback) holder).onDestroyActionMode(wrapActionMode(mode));
    }

    /**
     * Caches one MenuWrapper per menu in the ArrayMap in store, creating it on the first request.
     */
    public Menu wrapMenu(ActionMenu menu) {
        Menu wrapper = (Menu) ((ArrayMap) store)
                .getOrDefault(menu, null);
        if (wrapper == null) {
            wrapper = new MenuWrapper((Context) owner, menu);
            ((ArrayMap) store).put(menu, wrapper);
        }
        return wrapper;
    }

    /**
     * Depth-first topological sort: the dependencies listed for an object in store are added to
     * sorted before the object itself. visited holds only the current path, so meeting an object
     * already on it means a cycle, while an object already in sorted is skipped. Example: with A
     * mapped to [B] and B to [C], visiting A adds C, then B, then A.
     */
    public void visitDependencies(Object object, ArrayList sorted, HashSet visited) {
        if (sorted.contains(object)) {
            return;
        }
        if (visited.contains(object)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visited.add(object);
        ArrayList dependencies = (ArrayList) ((ArrayMap) store)
                .getOrDefault(object, null);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                visitDependencies(dependencies.get(i), sorted, visited);
            }
        }
        // Removing the object from the path once it is done keeps objects shared by several
        // branches from being taken for cycles.
        visited.remove(object);
        sorted.add(object);
    }

    /**
     * Drops both crop rectangles and fails any pending completer in cache with
     * InactiveCameraException. The completer is then cleared, so it is completed only once.
     */
    @Override
    public void clearCamera() {
        store = null;
        owner = null;
        Object completer;
        if ((completer = this.cache) != null) {
            ((ResultCompleter) completer).setException(new InactiveCameraException("Camera is not active."));
            this.cache = null;
        }
    }

    @Override
    public void hideView() {
        ((View) holder).clearAnimation();
        ((ViewGroup) owner).endViewTransition((View) holder);
        ((androidx.fragment.app.f_2) cache)
                .c();

    }

    /**
     * Passes the outcome of the future in holder on to the completer in owner. directExecutor runs
     * this on whichever thread completes the future.
     */
    @Override
    public void onSurfaceReady(Object surface) {
        FutureUtils.propagate(true,
                (ListenableFuture) holder,
                (ResultCompleter) owner,
                MoreExecutors.directExecutor());
    }

    @Override
    public void onFailed(Throwable error) {
        // A cancellation fails the completer in owner with a CanceledOperationException whose
        // message is the string in cache followed by " cancelled.". Any other error completes it
        // with null.
        if (error instanceof CancellationException) {
            Log2.verify(null, ((ResultCompleter) owner).setException(
                    new CanceledOperationException(StringFormatter.concat(new StringBuilder(), (String) cache, " cancelled."), error)));
        } else {
            ((ResultCompleter) owner).set(null);
        }
    }

    /**
     * Reads the camera's maximum digital zoom. A missing value, or one below 1, gives 1: null
     * gives 1, 0.5 gives 1, and 4.0 gives 4.0.
     */
    @Override
    public float getZoomRatio() {
        Float value = (Float) ((CameraTraits) holder)
                .get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);

        float maxZoom = (value == null) ? 1f : value;

        return maxZoom < 1 ? 1 : maxZoom;
    }

    @Override
    public float getMaxZoom() {
        // Constant 1.0, whatever the camera reports.
        return 1.0f;
    }

    @Override
    public void applyCaptureRequest(CaptureOptions result) {
        Rect rect = (Rect) owner;
        // Adds the crop region in owner only when one is set; otherwise the option is left unset.
        if (rect != null) {
            result.setOption(CaptureRequest.SCALER_CROP_REGION, rect);
        }
    }

    /**
     * Completes the pending completer once a capture result's request carries the crop region
     * awaited in store. Results with a different region, or none, leave it pending.
     */
    @Override
    public void onCaptureCompleted(TotalCaptureResult result) {
        Object completer = (ResultCompleter) cache;
        if (completer != null) {
            CaptureRequest request = result.getRequest();
            Rect rect = request == null ? null : request.get(CaptureRequest.SCALER_CROP_REGION);
            Rect cropRegion = (Rect) this.store;
            if (cropRegion != null && cropRegion.equals(rect)) {
                ((ResultCompleter) this.cache).set(null);
                // Clearing both fields stops later results with the same region from completing it
                // again.
                this.cache = null;
                this.store = null;
            }
        }
    }

    @Override
    public void onLoadStarted(int windowIndex,
                              PeriodId mediaPeriodId,
                              LoadInfo loadEventInfo,
                              LoadData mediaLoadData) {
        // checkWindow must run before owner is read, because it may replace the dispatcher there
        // with one for the new child window. Media times are converted to the child's timeline
        // before dispatch.
        if (checkWindow(windowIndex, mediaPeriodId)) {
            ((ResourceHolder) owner).dispatchLoadStarted(loadEventInfo, adjustMediaTimes(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId,
                                LoadInfo loadEventInfo, LoadData mediaLoadData) {
        if (checkWindow(windowIndex, mediaPeriodId)) {
            ((ResourceHolder) owner).dispatchLoadCompleted(loadEventInfo, adjustMediaTimes(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId,
                               LoadInfo loadEventInfo, LoadData mediaLoadData) {
        if (checkWindow(windowIndex, mediaPeriodId)) {
            ((ResourceHolder) owner).dispatchLoadCanceled(loadEventInfo, adjustMediaTimes(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public void onLoadError(int windowIndex, PeriodId mediaPeriodId,
                            LoadInfo loadEventInfo, LoadData mediaLoadData,
                            IOException error, boolean wasCanceled) {
        if (checkWindow(windowIndex, mediaPeriodId)) {
            ((ResourceHolder) owner).dispatchLoadError(loadEventInfo, adjustMediaTimes(mediaLoadData, mediaPeriodId), error, wasCanceled);
        }
    }

    @Override
    public void onUpstreamDiscarded(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData) {
        if (checkWindow(windowIndex, mediaPeriodId)) {
            ((ResourceHolder) owner).dispatchMediaEvent(adjustMediaTimes(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData) {
        if (checkWindow(windowIndex, mediaPeriodId)) {
            ((ResourceHolder) owner).dispatchEvent(adjustMediaTimes(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public void onDrmSessionAcquired(int windowIndex, PeriodId mediaPeriodId, int state) {
        // DRM events skip time conversion and go to the dispatcher in cache, which checkWindow may
        // have just replaced.
        if (checkWindow(windowIndex, mediaPeriodId)) {
            ((DrmEventDispatcher) cache).sessionAcquired(state);
        }
    }

    @Override
    public void onDrmKeysLoaded(int windowIndex, PeriodId mediaPeriodId) {
        if (checkWindow(windowIndex, mediaPeriodId)) {
            ((DrmEventDispatcher) cache).keysLoaded();
        }
    }

    @Override
    public void onDrmSessionManagerError(int windowIndex, PeriodId mediaPeriodId, Exception error) {
        if (checkWindow(windowIndex, mediaPeriodId)) {
            ((DrmEventDispatcher) cache).sessionManagerError(error);
        }
    }

    @Override
    public void onDrmKeysRestored(int windowIndex, PeriodId mediaPeriodId) {
        if (checkWindow(windowIndex, mediaPeriodId)) {
            ((DrmEventDispatcher) cache).keysRestored();
        }
    }

    @Override
    public void onDrmKeysRemoved(int windowIndex, PeriodId mediaPeriodId) {
        if (checkWindow(windowIndex, mediaPeriodId)) {
            ((DrmEventDispatcher) cache).keysRemoved();
        }
    }

    @Override
    public void onDrmSessionReleased(int windowIndex, PeriodId mediaPeriodId) {
        if (checkWindow(windowIndex, mediaPeriodId)) {
            ((DrmEventDispatcher) cache).sessionReleased();
        }
    }

    /**
     * Converts the start and end times through the source's mapping for the child in holder. If
     * neither changes, the same object is returned; otherwise a copy with the new times is
     * returned.
     */
    public LoadData adjustMediaTimes(LoadData mediaLoadData, PeriodId mediaPeriodId) {
        long startTimeUs = ((CompositeSource) store).childMediaTime(holder, mediaLoadData.startTime);
        long endTimeUs = ((CompositeSource) store).childMediaTime(holder, mediaLoadData.endTime);
        if (startTimeUs == mediaLoadData.startTime && endTimeUs == mediaLoadData.endTime) {
            return mediaLoadData;
        }

        return new LoadData(
                mediaLoadData.dataType, mediaLoadData.trackType, mediaLoadData.trackFormat,
                mediaLoadData.selectionReason, mediaLoadData.selectionData, startTimeUs, endTimeUs);
    }

    @Override
    public void onFailure(IOException e) {
        // A network failure is logged and reported to the callback in holder as an error without a
        // message.
        AppLog.log(e.toString());

        ((ThreadSafeCallback) holder).postError(null);
    }

    /**
     * A code of 0 means success. The data is then decoded with dynamicKey and parsed into the
     * VideoTranslatedInfo in owner, the file in cache is deleted and success is posted. Every
     * failure path posts an error and returns, so the file is kept and success is never posted
     * after a failure.
     */
    @Override
    public void onResponse(Response response) {
        JSONObject reply;
        String dynamicKey;
        String message;

        try {
            ResponseBody result = response.body();

            if (result == null) {
                AppLog.log("ResponseBody empty");

                ((ThreadSafeCallback) holder).postError(null);
                return;
            }
            reply = new JSONObject(result.string());
            int code = reply.getInt("code");
            // Any nonzero code posts the server's message as the error, and 4000 also logs the
            // user out first.
            if (code != 0) {
                if (code == 4000) {
                    UserSession.session.logout(); // token过期, 直接退登
                    AppLog.log("token过期, 直接退登");
                }


                // A missing message throws JSONException, which the catch below turns into an
                // error with a null message.
                message = reply.getString("message");
                ((ThreadSafeCallback) holder).postError(message);
                return;
            }


            dynamicKey = reply.getString("dynamicKey");
            message = reply.getString("data");
            // decodeData may return null, which is handled just below.
            message = Log2.decodeData(dynamicKey, message);
            AppLog.log("data = " + message);
            if (message == null) {
                ((ThreadSafeCallback) holder).postError(null);
                return;
            }

            JSONObject jsonObject = new JSONObject(message);
            VideoTranslatedInfo info = (VideoTranslatedInfo) owner;
            // The opt getters return defaults instead of throwing when a key is missing, so absent
            // fields do not fail the reply.
            info.waitTime = jsonObject.optInt("waitTime");
            info.tipMessage = jsonObject.optString("tipMessage");
            info.taskId = jsonObject.optInt("taskId");
        } catch (IOException | JSONException e) {
            AppLog.log(e.toString());

            ((ThreadSafeCallback) holder).postError(null);
            return;
        }

        ((File) cache).delete();

        ((ThreadSafeCallback) holder).postSuccess(null);
    }

    /**
     * Decodes the data field with dynamicKey, expects a JSON array, and maps id, picUrl, urlType
     * and outsideChain onto one BannerInfo per element. A null body, null decoded data or a JSON
     * error return the banners parsed so far, which may be none. Only reading the body can throw
     * IOException.
     */
    public static ArrayList parseBanners(DataCallbacks instance, ResponseBody result) throws IOException {
        ArrayList banners = new ArrayList<>();
        if (result != null) {
            try {
                JSONObject response = new JSONObject(result.string());
                String dynamicKey = response.getString("dynamicKey");
                String message = response.getString("data");
                message = Log2.decodeData(dynamicKey, message);
                AppLog.log("data = " + message);
                if (message != null) {

                    JSONArray bannerArray = new JSONArray(message);
                    int dataLength = bannerArray.length();
                    //遍历解析并封装到BannerInfo对象中
                    if (dataLength > 0) {
                        for (int i = 0; i < dataLength; i++) {
                            BannerInfo banner = new BannerInfo();
                            banner.bannerId = bannerArray.getJSONObject(i).optInt("id");
                            banner.url = bannerArray.getJSONObject(i).optString("picUrl");
                            banner.type = bannerArray.getJSONObject(i).optString("urlType");
                            banner.link = bannerArray.getJSONObject(i).optString("outsideChain");
                            banners.add(banner);
                        }
                    }

                }
            } catch (JSONException e) {
                AppLog.log(e.toString());
            }
        }

        return banners;
    }
}
