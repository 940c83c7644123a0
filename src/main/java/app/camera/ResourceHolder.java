/*
 * A general-purpose holder of a source, a target and a mutable int index, reused by unrelated
 * features. Each constructor fixes what the three slots hold, and only the methods that match that
 * use can be called. Uses include: parsing a complex color resource into a shader or color state
 * list, checking a package's version and signing keys, scanning a stream for frame headers to
 * seek, keeping a sparse array read through a moving cursor, and fanning media load events out to
 * listeners on their handlers. Calling a method meant for another use fails with
 * ClassCastException.
 */
package app.camera;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import androidx.media3.common.util.Assertions;
import app.base.PoolOwner;
import app.callback.PoolCallback;
import app.capture.SyncLock;
import app.color.ColorSelectorParser;
import app.common.Holder;
import app.extractor.ChunkHeader;
import app.extractor.Marker;
import app.extractor.PeekInput;
import app.extractor.SeekResult;
import app.extractor.Seeker;
import app.format.Format;
import app.io.ChunkException;
import app.io.FormatException;
import androidx.media3.common.ParserException;
import app.io.SizeException;
import app.io.StateException;
import app.io.TagException;
import app.media.Buffer;
import app.media.Constants;
import app.media.ValueCallback;
import app.player.ErrorEvent;
import app.pool.Pools;
import app.res.Styleables;
import app.security.SignatureUtils;
import app.session.Session;
import app.source.ListenerEntry;
import app.source.ListenerHolder;
import app.source.LoadEvent;
import app.source.LoadEventInfo;
import app.source.MediaLoadData;
import app.source.MediaSource;
import app.source.SampleMetadata;
import app.util.AttributeUtils;
import app.util.EventLog;
import app.util.FrameChecks;

public final class ResourceHolder
	implements Seeker {
    /**
     * What it holds depends on the constructor: package info, chunk header, sparse array, shader,
     * media source, lock object or pool owner.
     */
    public final Object source;
    /**
     * Mutable. It holds a required version code, the sync value scanned for, a sparse-array cursor
     * that starts at -1, a cached color, or a listener window index.
     */
    public int index;
    /**
     * Holds an expected hash string, marker, listener list, color state list, value callback, lock
     * or pool, depending on the constructor.
     */
    public final Object target;

    /**
     * This takes its arguments in a different order from the next constructor, but both fill the
     * same three slots.
     */
    public ResourceHolder(
	int index,
	String target,
	Object source){
        super();
	this.source = source;
	this.index = index;
	this.target = target;
    }

    public ResourceHolder(Object source, int p2, Object target){
        super();
	this.source = source;
	this.target = target;
	this.index = p2;
    }

    /**
     * The source is a fresh object usable as a lock, the target is the given SyncLock, and the
     * index starts at 0.
     */
    public ResourceHolder(SyncLock p1){
        super();
	this.source = new Object();
	this.target = p1;
	this.index = 0;
    }

    /**
     * Starts with an empty sparse array and cursor -1, which appendValue and getValueAt treat as
     * unused.
     */
    public ResourceHolder(SparseConfig p1){
        super();
	this.source = new SparseArray<>();
	this.target = p1;
	this.index = -1;
    }

    /**
     * The int is the 16-bit sync value findSeekPosition compares against. The new marker is passed
     * to the header check, and its value is what a successful scan returns.
     */
    public ResourceHolder(ChunkHeader source, int p2){
        super();
	this.source = source;
	this.index = p2;
	this.target = new Marker();
    }

    /**
     * The target list is the one every dispatch method walks. The index and source are handed to
     * each listener.
     */
    public ResourceHolder(CopyOnWriteArrayList p1, int index, MediaSource source){
        super();
	this.target = p1;
	this.index = index;
	this.source = source;
    }

    /**
     * Creates a pool sized 150 whose callback refers back to this holder. The index keeps its
     * default 0.
     */
    public ResourceHolder(PoolOwner p1){
        super();
	this.target = Pools.create(150, new PoolCallback(0,
	        this));
	this.source = p1;
    }

    /**
     * Parses the root element of an XML color resource. A selector becomes a holder with null
     * source, the list's default color in index, and the list as target. A gradient becomes a
     * holder of the built shader. Any other root tag throws.
     */
    public static ResourceHolder parseGradient(Resources resources, int resource, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        XmlResourceParser parser = resources.getXml(resource);
        AttributeSet attrs = Xml.asAttributeSet(parser);
        int type;
        // Skips prolog events up to the first start tag. Reaching the end of the document first
        // means there is no element, and it throws.
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        String name = parser.getName();
        if (!name.equals("gradient")) {
            if (!name.equals("selector")) {
                throw new XmlPullParserException(parser.getPositionDescription() + ": unsupported complex color tag "
                        + name);
            }
            ColorStateList colorStateList = ColorSelectorParser.inflate(resources, parser, attrs, theme);
            return new ResourceHolder(null, colorStateList.getDefaultColor(), colorStateList);
        }
        String name2 = parser.getName();
        if (!name2.equals("gradient")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid gradient color tag " + name2);
        }
        TypedArray array = AttributeUtils.obtain(resources, theme, attrs, Styleables.GRADIENT);
        // Each attribute reads as 0 when it is absent from the tag, so an unset coordinate or
        // color is never taken from the theme's defaults.
        float startX = !AttributeUtils.hasAttribute(parser, "startX") ? 0.0f : array.getFloat(8, 0.0f);
        float startY = !AttributeUtils.hasAttribute(parser, "startY") ? 0.0f : array.getFloat(9, 0.0f);
        float endX = !AttributeUtils.hasAttribute(parser, "endX") ? 0.0f : array.getFloat(10, 0.0f);
        float endY = !AttributeUtils.hasAttribute(parser, "endY") ? 0.0f : array.getFloat(11, 0.0f);
        float centerX = !AttributeUtils.hasAttribute(parser, "centerX") ? 0.0f : array.getFloat(3, 0.0f);
        float centerY = !AttributeUtils.hasAttribute(parser, "centerY") ? 0.0f : array.getFloat(4, 0.0f);
        int gradientType = !AttributeUtils.hasAttribute(parser, "type") ? 0 : array.getInt(2, 0);
        int startColor = !AttributeUtils.hasAttribute(parser, "startColor") ? 0 : array.getColor(0, 0);
        // Whether a center color was given later decides between three and two fallback colors.
        boolean hasCenterColor = AttributeUtils.hasAttribute(parser, "centerColor");
        int centerColor = !AttributeUtils.hasAttribute(parser, "centerColor") ? 0 : array.getColor(7, 0);
        int endColor = !AttributeUtils.hasAttribute(parser, "endColor") ? 0 : array.getColor(1, 0);
        int tileMode = !AttributeUtils.hasAttribute(parser, "tileMode") ? 0 : array.getInt(6, 0);
        float gradientRadius = !AttributeUtils.hasAttribute(parser, "gradientRadius") ? 0.0f : array.getFloat(5, 0.0f);
        // Recycled before the children are read, since each item obtains its own typed array.
        array.recycle();
        // Only direct children are read. For example, a gradient at depth 1 gives innerDepth 2:
        // items at depth 2 are read, deeper tags are skipped, and the gradient's END_TAG at depth
        // 1 ends the loop.
        int innerDepth = parser.getDepth() + 1;
        ArrayList offsets = new ArrayList<>(20);
        ArrayList colors = new ArrayList<>(20);
        while (true) {
            int next = parser.next();
            if (next == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && next == XmlPullParser.END_TAG) {
                break;
            }
            if (next == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                TypedArray item = AttributeUtils.obtain(resources, theme, attrs, Styleables.GRADIENT_ITEM);
                boolean hasColor = item.hasValue(0);
                boolean hasOffset = item.hasValue(1);
                // An item missing either attribute throws rather than falling back to a default.
                if (!hasColor || !hasOffset) {
                    throw new XmlPullParserException(parser.getPositionDescription()
                            + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                }
                int color = item.getColor(0, 0);
                float offset = item.getFloat(1, 0.0f);
                item.recycle();
                colors.add(Integer.valueOf(color));
                offsets.add(Float.valueOf(offset));
            }
        }
        Holder stops;
        // Item stops take priority. Only a gradient with no items falls back to its start and end
        // colors, plus the center color when one was given.
        if (colors.size() > 0) {
            stops = new Holder(colors, offsets);
        } else {
            stops = null;
        }
        if (stops == null) {
            if (hasCenterColor) {
                stops = new Holder(startColor, centerColor, endColor);
            } else {
                stops = new Holder(startColor, endColor);
            }
        }
        Shader shader;
        // Type 1 builds a radial shader, 2 a sweep shader, and any other value a linear one. Tile
        // mode 1 repeats, 2 mirrors, and other values clamp; the sweep shader takes no tile mode.
        if (gradientType != 1) {
            if (gradientType != 2) {
                shader = new LinearGradient(startX, startY, endX, endY, (int[]) stops.first, (float[]) stops.second,
                        tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                                : Shader.TileMode.REPEAT);
            } else {
                shader = new SweepGradient(centerX, centerY, (int[]) stops.first, (float[]) stops.second);
            }
        } else {
            // The radius defaults to 0, so a radial gradient without a positive radius throws.
            if (gradientRadius <= 0.0f) {
                throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
            }
            shader = new RadialGradient(centerX, centerY, gradientRadius, (int[]) stops.first, (float[]) stops.second,
                    tileMode != 1 ? tileMode != 2 ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR
                            : Shader.TileMode.REPEAT);
        }
        // The shader goes in source with a null target, so isStateful2 reports false for
        // gradients.
        return new ResourceHolder(shader, 0, null);
    }

    public final boolean isOlderThanRequired() {
        // True when the held package's version code is below the required version stored in index.
        // For example, version 5 against 7 gives true.
        return ((PackageInfo) source).versionCode < index;
    }

    /**
     * Returns true at the first signature whose hash is non-null and differs from the expected
     * string, after logging both. Null or empty signature arrays, and signatures that hash to
     * null, count as no mismatch.
     */
    public final boolean checkSignatures(Session session) {
        Signature[] signatures = ((PackageInfo) source).signatures;
        if (signatures != null && signatures.length != 0) {
            for (Signature signature : signatures) {
                String s = SignatureUtils.hash(session, signature.toByteArray());
                if (s != null && !TextUtils.equals(s, (String) target)) {
                    EventLog.record(session, "biz", "PublicKeyUnmatch",
                            String.format("Got %s, expected %s", s, (String) target));
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final SeekResult seek(PeekInput input, long position) throws EOFException, InterruptedIOException,
            ParserException, ChunkException, FormatException, SizeException, TagException, StateException {
        // Finds one frame, skips past its header, then finds the next. A target between the two
        // found values returns code 0 with the first frame's offset. A target at or past the
        // second value returns -2 with the second frame's value and offset. Otherwise it returns
        // -1 with the first value and the starting position.
        long initialPosition = input.position();
        long searchedPosition = findSeekPosition(input);
        long nextOffset = input.getPosition();
        // Skips at least 6 bytes, or the header size if larger, so the second scan cannot land on
        // the header just found.
        input.skipFully(Math.max(6, ((ChunkHeader) source).headerSize));
        long nextAudioTimeUs = findSeekPosition(input);
        long nextAudioOffset = input.getPosition();
        if (searchedPosition <= position && nextAudioTimeUs > position) {
            return new SeekResult(0, -9223372036854775807L, nextOffset);
        }
        if (nextAudioTimeUs <= position) {
            return new SeekResult(-2, nextAudioTimeUs, nextAudioOffset);
        }
        return new SeekResult(-1, searchedPosition, initialPosition);
    }

    // Keys must be appended in ascending order; a value replaced under the same key is handed to the callback.
    public final void appendValue(int key, SampleMetadata value) {
        SparseArray array = (SparseArray) source;
        // The first append on a fresh holder moves the cursor off -1, and the array must still be
        // empty at that point.
        if (this.index == -1) {
            Assertions.checkState(array.size() == 0);
            this.index = 0;
        }
        // A smaller key fails the assertion. For example, after keys 0 and 10, appending 5 throws,
        // while appending 10 first hands the old value stored under 10 to the callback and then
        // replaces it.
        if (array.size() > 0) {
            int lastKey = array.keyAt(array.size() - 1);
            boolean ascending = key >= lastKey;
            Assertions.checkArgument(ascending);
            if (lastKey == key) {
                ((ValueCallback) target).accept(array.valueAt(array.size() - 1));
            }
        }
        array.append(key, value);
    }

    public final void notifyStarted(int trackType, Format format, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {
        // The first code here is 1 rather than a caller's data type, and the media time is
        // converted from milliseconds to microseconds before posting.
        dispatchEvent(new MediaLoadData(1, trackType, format, trackSelectionReason, trackSelectionData, Constants.toMicros(mediaTimeMs), -9223372036854775807L));
    }

    public final void dispatchEvent(MediaLoadData event) {
        // Each listener gets its own kind 8 DispatchRunnable on that listener's handler. Iterating
        // a CopyOnWriteArrayList walks a snapshot, so adding or removing listeners meanwhile does
        // not disturb the loop.
        for (ListenerEntry listenerEntry : (CopyOnWriteArrayList<ListenerEntry>) target) {
            ListenerHolder listener = listenerEntry.listener;
			DispatchRunnable r = new DispatchRunnable(this, listener, event, 8);
			Constants.runOnHandler(listenerEntry.handler, r);
        }
    }

    // Peeks forward for the next valid frame header; at the end of the input the stream's total is returned.
    public final long findSeekPosition(PeekInput input) throws EOFException, InterruptedIOException, ParserException, ChunkException, FormatException, SizeException, TagException, StateException {
        // Scanning stops 6 bytes short of the end. For example, with length 100 the last position
        // tried is 93.
        while (input.getPosition() < input.getLength() - 6L) {
			ChunkHeader sourceChunk = (ChunkHeader) source;
			int targetHash = index;
			Marker sourceMarker = (Marker) target;
			long searchedPosition = input.getPosition();
			byte[] chunkHeaderBuffer = new byte[2];
			input.peekFully(chunkHeaderBuffer, 0, 2);
			// The two peeked bytes are compared big-endian with the sync value in index. For
			// example, bytes 0xFF and 0xF8 give 0xFFF8.
			if (((chunkHeaderBuffer[0] & 0xff) << 8 | chunkHeaderBuffer[1] & 0xff) == targetHash) {
				Buffer chunkHeader = new Buffer(16);
				System.arraycopy(chunkHeaderBuffer, 0, chunkHeader.data, 0, 2);
				byte[] data = chunkHeader.data;
				int scannedBytes = 0;
				// Reads up to 14 more bytes to fill a 16-byte header. If the input ends early the
				// loop stops, and the limit records how many bytes were actually filled.
				while (scannedBytes < 14) {
					int count = input.read(data, 2 + scannedBytes, 14 - scannedBytes);
					if (count == -1) {
						break;
					}
					scannedBytes += count;
				}
				chunkHeader.setLimit(2 + scannedBytes);
				input.resetPeekPosition();
				input.skipFully((int) (searchedPosition - input.position()));
				// A passing check stops the scan at this frame. Otherwise the loop moves on by one
				// byte.
				if (FrameChecks.checkFrameHeader(chunkHeader, sourceChunk, targetHash, sourceMarker)) {
					break;
				}
			} else {
				input.resetPeekPosition();
				input.skipFully((int) (searchedPosition - input.position()));
			}
            input.skipFully(1);
        }
        // When the scan runs out of room near the end, it consumes the rest of the input and
        // returns the chunk header's position field instead of the marker's value.
        if (input.getPosition() >= input.getLength() - 6L) {
            input.skipFully((int) (input.getLength() - input.getPosition()));
            return ((ChunkHeader) source).position;
        }
        return ((Marker) target).value;
    }

    public final Object getValueAt(int key) {
        // Moves the cursor from where the last lookup left it to the entry with the greatest key
        // not above the requested key, so lookups close to the previous one take few steps. A key
        // below the first key returns the first value. Example: with keys 0, 10 and 20, cursor at
        // 0 and key 15, the second loop steps to 1 and stops because 20 exceeds 15, so the value
        // for 10 is returned.
        if (index == -1) {
            index = 0;
        }
        while ((index > 0) && (key < ((SparseArray) source).keyAt(index))) {
            index = index - 1;
        }
        while (index < ((SparseArray) source).size() - 1 &&
                key >= ((SparseArray) source).keyAt(index + 1)) {
            index = index + 1;
        }
        return ((SparseArray) source).valueAt(index);
    }

    public final boolean isStateful2() {
        // Only the selector form can be stateful: it has a null source and a ColorStateList target
        // whose color varies by state.
        return source == null && target != null && ((ColorStateList) target).isStateful();
    }

    public final void notifyLoadStarted(LoadEventInfo loadEventInfo, int trackType, int dataType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        // Both media times are converted from milliseconds to microseconds. The matching dispatch
        // then posts one LoadEvent per listener with kind 1 for started, 2 for completed and 0 for
        // canceled.
        MediaLoadData mediaLoadData = new MediaLoadData(trackType, dataType, trackFormat,
                trackSelectionReason,
                trackSelectionData,
                Constants.toMicros(mediaStartTimeMs),
                Constants.toMicros(mediaEndTimeMs));
        dispatchLoadStarted(loadEventInfo, mediaLoadData);
    }

    public final void dispatchLoadStarted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        for (ListenerEntry listenerEntry : (CopyOnWriteArrayList<ListenerEntry>) target) {
            ListenerHolder listener = listenerEntry.listener;
			// Each listener gets its own runnable on that listener's handler, so listeners on
			// different threads are called on their own threads.
			LoadEvent eventRunnable = new LoadEvent(this, listener, loadEventInfo, mediaLoadData, 1);
			Constants.runOnHandler(listenerEntry.handler, eventRunnable);
        }
    }

    public final void notifyLoadCompleted(LoadEventInfo loadEventInfo, int trackType, int dataType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        MediaLoadData mediaLoadData = new MediaLoadData(trackType, dataType, trackFormat,
                trackSelectionReason,
                trackSelectionData,
                Constants.toMicros(mediaStartTimeMs),
                Constants.toMicros(mediaEndTimeMs));
        dispatchLoadCompleted(loadEventInfo, mediaLoadData);
    }

    public final void dispatchLoadCompleted(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        for (ListenerEntry listenerEntry : (CopyOnWriteArrayList<ListenerEntry>) target) {
            ListenerHolder listener = listenerEntry.listener;
			LoadEvent eventRunnable = new LoadEvent(this, listener, loadEventInfo, mediaLoadData, 2);
			Constants.runOnHandler(listenerEntry.handler, eventRunnable);
        }
    }

    public final void notifyLoadError(LoadEventInfo loadEventInfo, int trackType, int dataType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, IOException error, boolean wasCanceled) {
        // The error and the canceled flag are passed unchanged to every listener.
        MediaLoadData mediaLoadData = new MediaLoadData(trackType, dataType, trackFormat,
                trackSelectionReason,
                trackSelectionData,
                Constants.toMicros(mediaStartTimeMs),
                Constants.toMicros(mediaEndTimeMs));
        dispatchLoadError(loadEventInfo, mediaLoadData, error, wasCanceled);
    }

    public final void dispatchLoadError(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        for (ListenerEntry listenerEntry : (CopyOnWriteArrayList<ListenerEntry>) target) {
            ListenerHolder listener = listenerEntry.listener;
			// Unlike the other load callbacks, errors go through ErrorEvent, here with kind 1.
			ErrorEvent eventRunnable = new ErrorEvent(this, listener, loadEventInfo, mediaLoadData, error, wasCanceled, 1);
			Constants.runOnHandler(listenerEntry.handler, eventRunnable);
        }
    }

    public final void notifyLoadCanceled(LoadEventInfo loadEventInfo, int trackType, int dataType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        MediaLoadData mediaLoadData = new MediaLoadData(trackType, dataType, trackFormat,
                trackSelectionReason,
                trackSelectionData,
                Constants.toMicros(mediaStartTimeMs),
                Constants.toMicros(mediaEndTimeMs));
        dispatchLoadCanceled(loadEventInfo, mediaLoadData);
    }

    public final void dispatchLoadCanceled(LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        for (ListenerEntry listenerEntry : (CopyOnWriteArrayList<ListenerEntry>) target) {
            ListenerHolder listener = listenerEntry.listener;
			LoadEvent eventRunnable = new LoadEvent(this, listener, loadEventInfo, mediaLoadData, 0);
			Constants.runOnHandler(listenerEntry.handler, eventRunnable);
        }
    }

    public final boolean updateColorForState(int[] state) {
        // Caches the resolved color in index and returns true only when it changed, so callers can
        // skip redrawing when nothing differs. Gradients and non-stateful lists always return
        // false.
        if (this.isStateful2()) {
			ColorStateList t = (ColorStateList) target;
            int newColor = t.getColorForState(state, t.getDefaultColor());
            if (newColor != index) {
                index = newColor;
                return true;
            }
        }
        return false;
    }

    public final void dispatchMediaEvent(MediaLoadData mediaLoadData) {
        // Posts a kind 7 MediaEvent per listener, pairing the held media source with the load
        // data.
        MediaSource mediaSource = (MediaSource) source;
        for (ListenerEntry listenerEntry : (CopyOnWriteArrayList<ListenerEntry>) target) {
            ListenerHolder listener = listenerEntry.listener;
			MediaEvent eventRunnable = new MediaEvent(this, listener, mediaSource, mediaLoadData, 7);
			Constants.runOnHandler(listenerEntry.handler, eventRunnable);
        }
    }
}
