/*
 * Holds state for three separate uses, chosen by constructor: finding baseline profile assets for
 * the running API level, linking a surface request to its result through chained futures, and
 * building a serialized record with child entry records through a ProfileBuilder's ProtoWriter.
 * The Object fields hold different types in each use, so a method works only on an instance built
 * by the matching constructor; finish, for example, casts owner to ProfileBuilder and throws
 * ClassCastException on an asset instance. In the builder use, call startEntry and the setters
 * before finish, which then locks the instance.
 */
package app.profile;

import android.content.res.AssetManager;
import android.os.Build;
import android.util.Size;
import android.view.Surface;

import adapter.CallbackToFutureAdapter;

import camera.ProfileConfig;
import camera.StreamProvider;

import completion.Completer;
import completion.SafeFuture;

import com.google.common.util.concurrent.ListenableFuture;

import encoding.ProtoWriter;

import executors.ProfileExecutor;

import com.google.common.util.concurrent.Futures;

import installer.BaselineConstants;
import installer.ResetListener;

import metadata.ProfileBuilder;
import metadata.ProfileEntry;

import output.OutputCallback;

import posting.PostRunnable;

import relay.CancelCallback;

import tasks.TaskCallback;

import util.Checks;
import com.google.common.util.concurrent.MoreExecutors;
import io.objectbox.model.IdUid;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class BaselineProfileWriter {
    private static final String BASELINE_PROF_FILE = "dexopt/baseline.prof";
    private static final String BASELINE_PROFM_FILE = "dexopt/baseline.profm";

    /**
     * Untyped slots whose type depends on the constructor. For example, primary is a File in the
     * asset use, the result future in the surface use, and an Integer id in the builder use.
     */
    public Object secondaryValue;
    public Object entry;
    public boolean finished;
    public final Object source;
    public Object owner;
    public final Object sink;
    public Object primaryValue;
    public Object marker;
    public Object secondary;
    public Object primary;
    public final Object extra;

    /**
     * Stores the asset manager, executor, reset listener, string and file, sets the two profile
     * asset paths, and picks the profile version bytes into extra.
     */
    public BaselineProfileWriter(AssetManager assetManager, ProfileExecutor executor, ResetListener resetListener, String str, File file) {
        this.source = assetManager;
        this.owner = executor;
        this.sink = resetListener;
        this.primaryValue = str;
        this.marker = BASELINE_PROF_FILE;
        this.secondary = BASELINE_PROFM_FILE;
        this.primary = file;
        this.finished = false;
        int apiVersion = Build.VERSION.SDK_INT;
        byte[] magic = null;
        // Pick the expected profile bytes for this API level; none above 33
        if (apiVersion <= 33) {
            // API 28 to 30 share one version and 31 to 33 share another. Levels below 26 reach
            // default, so extra stays null for them as well.
            switch (apiVersion) {
                case 26:
                    magic = BaselineConstants.VERSION_API_26;
                    break;
                case 27:
                    magic = BaselineConstants.VERSION_API_27;
                    break;
                case 28:
                case 29:
                case 30:
                    magic = BaselineConstants.VERSION_API_28;
                    break;
                case 31:
                case Build.VERSION_CODES.S_V2 /*32*/:
                case Build.VERSION_CODES.TIRAMISU /*33*/:
                    magic = BaselineConstants.VERSION_API_31;
                    break;
                default:
                    break;
            }
        }
        this.extra = magic;
    }

    /**
     * Creates three futures (surface, result and request), each with a completer captured through
     * an AtomicReference and labelled with the same tag.
     */
    public BaselineProfileWriter(Size size, ProfileConfig config, boolean flag) {
        this.source = size;
        this.sink = config;
        this.finished = flag;
        String tag = "SurfaceRequest[size: " + size + ", id: " + hashCode() + "]";
        AtomicReference surfaceReference = new AtomicReference<>(null);
        // The completer is read from the reference right after getFuture returns, so the resolver
        // must store it synchronously; requireNonNull throws otherwise.
        SafeFuture surfaceFuture = CallbackToFutureAdapter.getFuture(new CompleterResolver(surfaceReference, tag, 0));
        Completer surfaceCompleter = (Completer) surfaceReference.get();
        Objects.requireNonNull(surfaceCompleter);
        this.marker = surfaceCompleter;
        AtomicReference resultReference = new AtomicReference<>(null);
        SafeFuture resultFuture = CallbackToFutureAdapter.getFuture(new CompleterResolver(resultReference, tag, 1));
        this.primary = resultFuture;
        // Runs on the direct executor, so the callback runs on whichever thread completes the
        // result future.
        Futures.addCallback(resultFuture, new TaskCallback(this, surfaceCompleter, surfaceFuture, 5), MoreExecutors.directExecutor());
        Completer resultCompleter = (Completer) resultReference.get();
        Objects.requireNonNull(resultCompleter);
        AtomicReference requestReference = new AtomicReference<>(null);
        // extra is the request future, and its completer is kept in primaryValue for
        // provideSurface to set.
        this.extra = CallbackToFutureAdapter.getFuture(new CompleterResolver(requestReference, tag, 2));
        Completer requestCompleter = (Completer) requestReference.get();
        Objects.requireNonNull(requestCompleter);
        this.primaryValue = requestCompleter;
        StreamProvider provider = new ProfileStreamFactory(this, size);
        this.secondary = provider;
        // Cancelling this wrapper does not cancel provider.future itself.
        ListenableFuture providerFuture = Futures.nonCancellationPropagating(provider.future);
        Futures.addCallback((ListenableFuture) this.extra, new CancelCallback(this, providerFuture, resultCompleter, tag), MoreExecutors.directExecutor());
        providerFuture.addListener(new androidx.activity.d_2(17, this), MoreExecutors.directExecutor());
    }

    /**
     * sink collects the offsets of finished entries and extra collects optional extra offsets.
     * source is the record name, and finished starts false.
     */
    public BaselineProfileWriter(ProfileBuilder profileBuilder, String name) {
        this.owner = profileBuilder;
        this.sink = new ArrayList<>();
        this.extra = new ArrayList<>();
        this.source = name;
    }

    /**
     * Returns an input stream for the asset, or null when it cannot be opened as a file
     * descriptor.
     */
    public final FileInputStream openAssetStream(AssetManager assetManager, String assetPath) throws IOException {
        try {
            return assetManager.openFd(assetPath).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            // openFd works only on assets stored uncompressed, so a "compressed" message causes
            // the reset listener to be notified before null is returned.
            if (message != null && message.contains("compressed")) {
                ((ResetListener) this.sink).reset();
            }
            return null;
        }
    }

    /**
     * If setting the surface on the request succeeds, or the request was cancelled, the outcome is
     * left to the result future's callback. Otherwise the request was already completed and its
     * own outcome decides.
     */
    public final void provideSurface(Surface surface, Executor executor, OutputCallback outputCallback) {
        if (!((Completer) this.primaryValue).set(surface)) {
            Object obj = this.extra;
            Future<?> future = (ListenableFuture) obj;
            if (!future.isCancelled()) {
                Checks.checkState(null, future.isDone());
                try {
                    ((ListenableFuture) obj).get();
                    executor.execute(new SurfaceRunnable(outputCallback, surface, 0));
                    return;
                } catch (InterruptedException | ExecutionException e) {
                    executor.execute(new SurfaceRunnable(outputCallback, surface, 1));
                    return;
                }
            }
        }
        // The callback is dispatched on the given executor, not the direct one.
        Futures.addCallback((ListenableFuture) this.primary, new TaskCallback(this, outputCallback, surface, 6), executor);
    }

    /**
     * Runs asynchronously on the owner executor, so its effects are not visible when this returns.
     */
    public final void postResult(int code, Serializable serializable) {
        ((Executor) this.owner).execute(new PostRunnable(this, code, serializable, 5));
    }

    /**
     * Guards the builder mutators; after finish, any call to startEntry, setPrimary, setSecondary
     * or finish throws.
     */
    public final void checkNotFinished() {
        if (this.finished) {
            throw new IllegalStateException("Already finished");
        }
    }

    /** Writes the pending entry, if any, and records its offset. */
    public final void finishEntry() {
        ProfileEntry profileEntry = (ProfileEntry) this.entry;
        if (profileEntry != null) {
            List list = (List) this.sink;
            // An entry can be closed only once, even if it is still held elsewhere.
            if (profileEntry.finished) {
                throw new IllegalStateException("Already finished");
            }
            profileEntry.finished = true;
            ProfileBuilder profileBuilder = profileEntry.builder;
            // Opens a record with room for nine field slots; fields 0, 1, 2, 3, 5 and 6 are used
            // here.
            profileBuilder.writer.startObject(9);
            ProtoWriter protoWriter = profileBuilder.writer;
            protoWriter.addOffset(1, profileEntry.nameOffset);
            int dataOffset = profileEntry.dataOffset;
            // A zero offset means absent, so fields 5 and 6 are left out, while the name in field
            // 1 is always written.
            if (dataOffset != 0) {
                protoWriter.addOffset(5, dataOffset);
            }
            int linkOffset = profileEntry.linkOffset;
            if (linkOffset != 0) {
                protoWriter.addOffset(6, linkOffset);
            }
            int structId = profileEntry.structId;
            if (structId != 0) {
                // The id struct is written only for a nonzero structId.
                protoWriter.addStruct(0, IdUid.createIdUid(protoWriter, structId, profileEntry.structValue));
            }
            short kind = (short) profileEntry.kind;
            // A zero kind is skipped unless forceDefaults is set. The value is written first and
            // slot(2) then binds it to field 2.
            if (protoWriter.forceDefaults || kind != 0) {
                protoWriter.addShort(kind);
                protoWriter.slot(2);
            }
            int length = profileEntry.length;
            if (length != 0) {
                protoWriter.addInt(3, length);
            }
            // endObject gives the entry's offset, which is appended in order. Clearing entry makes
            // a second finishEntry call do nothing.
            list.add(Integer.valueOf(protoWriter.endObject()));
            this.entry = null;
        }
    }

    /**
     * Closes any pending entry, locks the instance, then writes the record and appends its offset
     * to the builder's offsets.
     */
    public final void finish() {
        checkNotFinished();
        finishEntry();
        this.finished = true;
        // The name string and the vectors are created before startObject, and only their offsets
        // go into the record.
        int nameOffset = ((ProfileBuilder) this.owner).writer.createString((String) this.source);
        int entriesOffset = ((ProfileBuilder) this.owner).createVector((List) this.sink);
        // An empty extras list yields 0, so field 4 is left out below.
        int extrasOffset = ((List) this.extra).isEmpty() ? 0 : ((ProfileBuilder) this.owner).createVector((List) this.extra);
        ((ProfileBuilder) this.owner).writer.startObject(7);
        ((ProfileBuilder) this.owner).writer.addOffset(1, nameOffset);
        ((ProfileBuilder) this.owner).writer.addOffset(2, entriesOffset);
        if (extrasOffset != 0) {
            ((ProfileBuilder) this.owner).writer.addOffset(4, extrasOffset);
        }
        Integer primaryId = (Integer) this.primary;
        // The primary id is written only when both id and value are present; setPrimary always
        // sets them together.
        if (!(primaryId == null || ((Long) this.primaryValue) == null)) {
            ((ProfileBuilder) this.owner).writer.addStruct(0, IdUid.createIdUid(((ProfileBuilder) this.owner).writer, primaryId.intValue(), (Long) this.primaryValue));
        }
        Integer secondaryId = (Integer) this.secondary;
        // Only the id is checked because setSecondary and setExtra always set the value with it.
        if (secondaryId != null) {
            ((ProfileBuilder) this.owner).writer.addStruct(3, IdUid.createIdUid(((ProfileBuilder) this.owner).writer, secondaryId.intValue(), (Long) this.secondaryValue));
        }
        Integer markerValue = (Integer) this.marker;
        // A marker set by setMarker or markDirty is written as int field 5 with value 1.
        if (markerValue != null) {
            ((ProfileBuilder) this.owner).writer.addInt(5, markerValue.intValue());
        }
        ProfileBuilder profileBuilder = (ProfileBuilder) this.owner;
        profileBuilder.offsets.add(Integer.valueOf(profileBuilder.writer.endObject()));
    }

    /**
     * Unlike the other setters, this does not check finished.
     */
    public final void setMarker() {
        this.marker = 1;
    }

    public final void setPrimary(int id, long value) {
        checkNotFinished();
        this.primary = Integer.valueOf(id);
        this.primaryValue = Long.valueOf(value);
    }

    public final void setSecondary(int id, long value) {
        checkNotFinished();
        this.secondary = Integer.valueOf(id);
        this.secondaryValue = Long.valueOf(value);
    }

    /**
     * Writes the same fields as setSecondary, so the later call of the two wins.
     */
    public final void setExtra(int id, long value) {
        setSecondary(id, value);
    }

    public final void markDirty() {
        setMarker();
    }

    /**
     * Closes the previous entry first, so at most one is pending. Starting A, then B, then calling
     * finish leaves sink as [offset A, offset B].
     */
    public final ProfileEntry startEntry(int kind, String name) {
        checkNotFinished();
        finishEntry();
        ProfileEntry profileEntry = new ProfileEntry((ProfileBuilder) this.owner, name, kind);
        this.entry = profileEntry;
        return profileEntry;
    }
}
