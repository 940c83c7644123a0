/*
 * Gathers static helpers for an Android app's files, result strings, logging and screen
 * navigation. The temp-path, delete and bitmap-load helpers resolve names inside the folder
 * returned by getTempDir, which creates it on demand under the app's external files directory or,
 * failing that, its internal one. Copying goes through copyStream for gallery saves, and through
 * the chain copyResourceToFile, copyRawResourceToFile, copyStreamToFile for raw resources. Strings
 * of the form key={value};key={value} are built by formatResult and read back by parseResultMap,
 * parseResultMapSafe or extractResultField. The parent-activity helpers all share
 * getParentActivityName.
 */
package utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;

import com.google.common.primitives.Ints;
import com.torroro.translation.data.DocumentTranslatedInfo;
import com.torroro.translation.data.VideoTranslatedInfo;

import ui.AppInfo;
import ui.Callbacks;
import ui.Globals;

import bytes.ByteWriter;

import codes.ResultCodec;

import collections.JoinUtils;
import collections.MarginTrimTransform;

import logging.AppLog;
import common.Resource;

import errors.ErrorReporter;

import functions.Transform;

import lists.RandomAccessListWrapper;
import lists.SequentialListWrapper;

import mapping.ListTransformer;

import result.Failure;

import sequences.Sequence;

import session.Session;

import strings.StringFormatter;

import tasklog.LogHolder;
import tasklog.LogMessage;
import tasklog.LogSource;

import text.DelimitedSequence;
import text.SplitArgs;
import text.StringUtils;

import threading.CallbackRunnable;
import core.MainThread;

import app.camera.ToastRunnable;

import validation.Checks;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class FileUtils {
    public static String lastMemo;
    /**
     * Reflection handles filled by loadScaleRotateBuilder; they stay null until that method has
     * run without throwing.
     */
    public static Constructor scaleRotateBuilderCtor;
    public static Method setRotationDegreesMethod;
    public static Method buildMethod;
    public static boolean scaleRotateLoaded;

    /**
     * Only builds the path; no file is created, but getTempDir creates the temp folder itself if
     * it is missing.
     */
    public static File getTempFile(String str){
        return new File(getTempDir(),str);
    }
    /**
     * Swaps the extension for .srt, so "clip.mp4" becomes temp/clip.srt and "a.b.mp4" becomes
     * temp/a.b.srt; a name with no dot gives lastIndexOf -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    public static File getSrtFile(String str){
        return new File(getTempDir(),str.substring(0,str.lastIndexOf("."))+".srt");
    }
    /**
     * The name is fixed, so every call returns the same path and each new translated photo
     * overwrites the previous one.
     */
    public static File getTranslatedPhotoTempFile(){
        return new File(getTempDir(),"photograph_translated_temp.jpg");
    }

    /**
     * Maps the whole content behind the URI into a read-only buffer. It returns null when the
     * resolver gives no descriptor or any IOException occurs, while other throwables propagate.
     * The stream and descriptor are both closed before returning; a NIO mapping stays valid after
     * its channel is closed, so the returned buffer is still usable.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try {
            ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", null);
            if (pfd == null) {
                if (pfd != null) {
                    pfd.close();
                    return null;
                }
                return null;
            }
            MappedByteBuffer mapByteBuffer;
            // These nested try blocks close the stream and then the descriptor on failure,
            // attaching any close error to the original as suppressed before rethrowing it.
            try {
                FileInputStream fis = new FileInputStream(pfd.getFileDescriptor());
                try {
                    FileChannel fc = fis.getChannel();
                    // Maps from offset 0 through the channel's current size, so the buffer covers
                    // the full content.
                    mapByteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0L, fc.size());
                } catch (Throwable th) {
                    try {
                        fis.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                fis.close();
            } catch (Throwable th3) {
                try {
                    pfd.close();
                } catch (Throwable th4) {
                    th3.addSuppressed(th4);
                }
                throw th3;
            }
            pfd.close();
            return mapByteBuffer;
        }catch (IOException e) {
            return null;
        }
    }

    /**
     * Capacity is n + 5 + n/10, computed in long and clamped to int by saturatedCast; for 20
     * elements that is 20 + 5 + 2 = 27, which leaves headroom for later adds.
     */
    public static ArrayList newArrayList(Object... elements) {
        int lengthV=elements.length;
        Checks.checkNonNegative(lengthV, "arraySize");
        ArrayList list = new ArrayList(Ints.saturatedCast(lengthV + 5L + (lengthV / 10)));
        Collections.addAll(list, elements);
        return list;
    }

    /**
     * Looks up the Media3 ScaleAndRotateTransformation.Builder by reflection and caches its no-arg
     * constructor, setRotationDegrees(float) and build(). The lookup is skipped once all three are
     * set. If a later step throws, the handles it had not yet reached stay null, so the next call
     * repeats the whole lookup.
     */
    public static void loadScaleRotateBuilder() throws ClassNotFoundException, NoSuchMethodException {
        if (scaleRotateBuilderCtor == null || setRotationDegreesMethod == null || buildMethod == null) {
            Class cls = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation$Builder");
            scaleRotateBuilderCtor = cls.getConstructor(new Class[0]);
            setRotationDegreesMethod = cls.getMethod("setRotationDegrees", new Class[]{Float.TYPE});
            buildMethod = cls.getMethod("build", new Class[0]);
        }
    }
    /**
     * Writes the bitmap as a quality-100 JPEG into the temp folder, replacing any file of that
     * name. The callback's onFirst runs after a successful write and onSecond after an
     * IOException. Each runs directly when already on the main thread; otherwise a
     * CallbackRunnable is posted to the main handler with 1 for success or 0 for failure.
     */
    public static void saveBitmapAsJpeg(Bitmap bitmap, String fileName, final Callbacks callback) {
        File cacheDir = getTempDir();                               // 照片图片缓存地址
        final File file = new File(cacheDir, fileName);        // 照片图片缓存路径

        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            if (callback != null) {
                if (MainThread.isMainThread()) {
                    callback.onFirst();
                } else {
                    MainThread.handler.post(new CallbackRunnable(callback, 1));
                }
            } else {
                ThreadPoolExecutor executor = MainThread.executor;
            }
        } catch (IOException e) {
            AppLog.d("FileUtils", "保存图片出错了");
            if (callback != null) {
                if (MainThread.isMainThread()) {
                    callback.onSecond();
                } else {
                    MainThread.handler.post(new CallbackRunnable(callback, 0));
                }
            } else {
                ThreadPoolExecutor executor = MainThread.executor;
            }
        }
    }

    /**
     * Publishes a copy of srcFile as a gallery image. A MediaStore row is inserted with IS_PENDING
     * set, the bytes are copied in, and the flag is then cleared so the image becomes visible.
     * When state is true, a ToastRunnable is posted with 2 if the insert fails, 3 if the copy
     * fails and 4 on success.
     */
    public static void saveToGallery(File srcFile, String displayName, boolean state) {
        // The MIME subtype is the text after the last dot, so "shot.png" becomes "image/png" and
        // "shot.jpg" becomes "image/jpeg". The IS_PENDING column requires API 29 or later.
        String mimType = String.format("image/%s", displayName.substring(displayName.lastIndexOf(".") + 1).replace("jpg", "jpeg"));
        ContentValues newSrtValues = new ContentValues();
        newSrtValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        newSrtValues.put(MediaStore.MediaColumns.MIME_TYPE, mimType);
        // 大文件写入进行做标记，写完后再进行解除标记
        newSrtValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        ContentResolver resolver = AppInfo.appContext.getContentResolver();
        Uri songContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // insert returns null when no row could be created; nothing has been written in that case,
        // so the method returns early.
        Uri uri = resolver.insert(songContentUri, newSrtValues);
        if (uri == null) {
            if (state) {
                Globals.settings.postToUi(new ToastRunnable(2));
            }
            return;
        }
        // Mode "w" opens the new entry for writing from the start.
        try (OutputStream out = resolver.openOutputStream(uri, "w");) {
            InputStream inputStream = Files.newInputStream(srcFile.toPath());
            // copyStream closes both streams itself; a copy error leaves the entry pending.
            FileUtils.copyStream(inputStream, out);
        } catch (IOException ex) {
            if (state) {

                Globals.settings.postToUi(new ToastRunnable(3));
            }
            AppLog.log(ex.toString());
            return;
        }
        // The values are cleared so the update touches only IS_PENDING and does not rewrite the
        // name or MIME type.
        newSrtValues.clear();
        newSrtValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, newSrtValues, null, null);
        if (state) {
            Globals.settings.postToUi(new ToastRunnable(4));
        }
    }

    /**
     * A Failure's stored exception is rethrown as is, checked or not, through rethrowUnchecked;
     * any other value, null included, returns normally.
     */
    public static final void rethrowIfFailed(Object obj) {
        try {
            if (obj instanceof Failure) {
                throw ((Failure) obj).exception;
            }
        }catch (Throwable ex) {
            throw rethrowUnchecked(ex);
        }
    }

    /**
     * Picks the wrapper by the RandomAccess marker, so the mapped view is random-access exactly
     * when the underlying list is; the mapping goes to either one unchanged.
     */
    public static AbstractList wrapList(ListTransformer mapping, List underlying) {
        if (underlying instanceof RandomAccess) {
            return new RandomAccessListWrapper(mapping, underlying);
        }
        return new SequentialListWrapper(mapping, underlying);
    }

    // Splits into lines, strips leading whitespace and the "|" margin, drops a blank first or last line
    public static String trimMarginLines(String str) {
        if (!(!StringUtils.isBlank("|"))) {
            throw new IllegalArgumentException("marginPrefix must be non-blank string.".toString());
        }
        // "\r\n" is listed before "\n" and "\r", so a Windows line break counts as one break
        // rather than two.
        String[] delimiters = {"\r\n", "\n", "\r"};
        StringUtils.requireNonNegativeLimit(0);
        List delimiterList = Arrays.asList(delimiters);
        Sequence lineSequence = new DelimitedSequence(str, 0, 0, new SplitArgs(1, delimiterList, false));
        Transform lineTransform = new MarginTrimTransform(2, str);
        Iterator lineIterator = lineSequence.iterator();
        List lines;
        // Empty and single-line inputs get immutable lists; only inputs with two or more lines
        // allocate an ArrayList.
        if (!lineIterator.hasNext()) {
            lines = Collections.emptyList();
        } else {
            Object first = lineTransform.transform(lineIterator.next());
            if (!lineIterator.hasNext()) {
                lines = Collections.singletonList(first);
            } else {
                ArrayList mappedLines = new ArrayList();
                mappedLines.add(first);
                while (lineIterator.hasNext()) {
                    mappedLines.add(lineTransform.transform(lineIterator.next()));
                }
                lines = mappedLines;
            }
        }
        int length = str.length();
        lines.size();
        // lastIndex marks the final line, which, like the first, is dropped when blank.
        int lastIndex = lines.size() - 1;
        ArrayList trimmedLines = new ArrayList();
        Iterator iterator = lines.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            int nextIndex = index + 1;
            // index only goes negative after int overflow, which would need more than
            // Integer.MAX_VALUE lines.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            String line = (String) element;
            String afterMargin = null;
            // Interior lines are always kept; only a blank first or last line leaves line null and
            // is dropped. For example "  |abc" becomes "abc", while "  abc" and an all-blank
            // interior line stay exactly as they were.
            if (index != 0 && index != lastIndex || !StringUtils.isBlank(line)) {
                int lineLength = line.length();
                int firstNonWhitespace = 0;
                while (true) {
                    if (firstNonWhitespace >= lineLength) {
                        // -1 marks a line made only of whitespace; it has no margin to strip and
                        // is kept unchanged.
                        firstNonWhitespace = -1;
                        break;
                    }
                    char ch = line.charAt(firstNonWhitespace);
                    // Checking both isWhitespace and isSpaceChar also treats no-break and other
                    // Unicode space characters as indentation.
                    if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                        break;
                    }
                    firstNonWhitespace++;
                }
                if (firstNonWhitespace != -1 && StringUtils.startsWithAt(line, "|", firstNonWhitespace, false)) {
                    afterMargin = line.substring(firstNonWhitespace + 1);
                }
                if (afterMargin != null) {
                    line = afterMargin;
                }
            } else {
                line = afterMargin;
            }
            if (line != null) {
                trimmedLines.add(line);
            }
            index = nextIndex;
        }
        // The builder is pre-sized to the input length, and the kept lines are joined with "\n"
        // with no prefix or suffix.
        StringBuilder builder = new StringBuilder(length);
        JoinUtils.joinTo(trimmedLines, builder, "\n", "", "", -1, "...", null);
        return builder.toString();
    }

    /**
     * Calls the hidden static SystemProperties.get(key, "") through reflection. Passing the class
     * as receiver does no harm because invoke ignores the receiver for a static method. Any
     * failure, such as the class or method being absent, yields "".
     */
    public static String getSystemProperty(String key) {
        String value = "";
        try {
            Class clsClazz = Class.forName("android.os.SystemProperties");
            Method methodGet = clsClazz.getMethod("get", String.class, String.class);
            return (String) methodGet.invoke(clsClazz, key, "");
        }  catch(Exception ex){  }
        return value;
    }
    /**
     * Builds the formatted string for the code that ResultCodec resolves from 6001, with its memo
     * and status and an empty result.
     */
    public static String getResultString() {
        int code = ResultCodec.resolveCode(6001);
        return formatResult(ResultCodec.memoOf(code), ResultCodec.statusOf(code), "");
    }
    /**
     * Lays out resultStatus={status};memo={memo};result={ ; for status 9000 and memo "ok" the
     * prefix is "resultStatus={9000};memo={ok};result={", and appendTail then adds the result and
     * the closing brace.
     */
    public static String formatResult(String memo, int statusCode, String result) {
        StringBuilder builder = new StringBuilder("resultStatus={");
        builder.append(statusCode);
        builder.append("};memo={");
        builder.append(memo);
        builder.append("};result={");
        return StringFormatter.appendTail(builder, result, "}");
    }
    /**
     * Splits on ";" and, for each pair, takes the key as the text before the first "={" and ends
     * the value just before the pair's last "}"; its start comes from the separator that
     * findSeparator returns. A pair with no "={" makes indexOf -1 and substring throws, and a
     * value containing ";" is split across pairs. When a key repeats, the later value replaces the
     * earlier one.
     */
    public static HashMap parseResultMap(String resultString) {
        String[] pairs = resultString.split(";");
        HashMap resultMap = new HashMap();
        int count = pairs.length;
        int i;
        for (i = 0; i < count; ++i) {
            String pair = pairs[i];
            String key = pair.substring(0, pair.indexOf("={"));
            String keyPrefix = StringFormatter.findSeparator(key, "={");
            resultMap.put(key, pair.substring(keyPrefix.length() + pair.indexOf(keyPrefix), pair.lastIndexOf("}")));
        }
        return resultMap;
    }
    /**
     * The default map from ResultCodec is returned only if parsing throws; in that case the
     * throwable is reported with the session under "biz"/"FormatResultEx" and not rethrown.
     */
    public static HashMap parseResultMapSafe(Session session, String result) {

        int code = ResultCodec.resolveCode(6001);
        HashMap resultMap=new HashMap();
        resultMap.put("resultStatus",Integer.toString(ResultCodec.statusOf(code)));
        resultMap.put("memo",ResultCodec.memoOf(code));
        resultMap.put("result","");
        try{
            return FileUtils.parseResultMap(result);
        }catch (Throwable ex){
            ExceptionLog.reportException(session, "biz", "FormatResultEx", ex);
        }
        return resultMap;
    }

    /**
     * Finds key={value} at the start of the string or after a ";" and returns the value up to its
     * first "}"; for "resultStatus={9000};memo={ok}" and "memo" it returns "ok". The key is placed
     * into the regex as is, so any regex syntax in it takes effect. When there is no match, or a
     * throwable occurs (which is reported), the result is "?".
     */
    public static String extractResultField(String result, String key) {
        try {
            Matcher matcher = Pattern.compile("(^|;)"+key+"=\\{([^}]*?)\\}").matcher(result);
            if (matcher.find()){
                return matcher.group(2);
            }
        }catch (Throwable ex){
            ErrorReporter.report(ex);
        }
        return "?";
    }

    /**
     * Logs at FINE a line of source name, logger name left-aligned and space-padded to 22
     * characters, ": " and the message text; names longer than 22 are not cut, so "Net" gains 19
     * trailing spaces.
     */
    public static final void logFine(LogMessage message, LogSource source, String loggerName) {
        Logger logger = LogHolder.instance.getLogger();
        StringBuilder sbuffer=new StringBuilder(source.name);
        sbuffer.append(" ");
        sbuffer.append(String.format("%-22s",new Object[]{loggerName}));
        sbuffer.append(": ");
        sbuffer.append(message.text);
        logger.fine(sbuffer.toString());
    }

    /**
     * A non-null transform wins, and its result must be a CharSequence or the cast throws
     * ClassCastException. Without one, a null object appends "null", a Character appends its char,
     * and anything else appends String.valueOf.
     */
    public static void appendWithTransform(StringBuilder sb, Object obj, Transform transform) throws IOException {
        if (transform != null) {
            sb.append((CharSequence) transform.transform(obj));
        } else if (obj == null || (obj instanceof CharSequence)) {
            sb.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            sb.append(((Character) obj).charValue());
        } else {
            sb.append((CharSequence) String.valueOf(obj));
        }
    }

    /**
     * Closes the resource if it is non-null. With no pending throwable, a close error propagates
     * unchecked through rethrowUnchecked; with one, the close error goes with it to
     * ScreenUtils.addSuppressed and is not thrown.
     */
    public static final void closeWithSuppressed(Resource closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null){
                    closeable.close();
                    return;
                }
                try{
                    closeable.close();
                    return;
                }catch (Throwable th3){
                    com.bumptech.glide.ScreenUtils.addSuppressed(th, th3);
                    return;
                }
            }else {
                return;
            }
        }catch (Throwable ex) {
            throw rethrowUnchecked(ex);
        }
    }
    /**
     * Null is ignored and an IOException from close is swallowed; runtime exceptions still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException qe) {
                // ignore
            }
        }
    }

    /**
     * If either stream is null, nothing is copied and neither stream is closed, so the caller
     * keeps ownership of the other one.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        if (in != null && out != null) {
            try {
                byte[] buf = new byte[1024];
                int bytesRead;
                // A 1 KiB buffer is used. Both streams are closed afterwards whether or not the
                // copy failed, and a copy error is logged and handed on to the caller.
                while ((bytesRead = in.read(buf)) != -1) {
                    out.write(buf, 0, bytesRead);
                }
                out.flush();
            } catch (IOException ex) {
                AppLog.log(ex.toString());
                throw ex;
            } finally {
                try {
                    out.close();
                } catch (IOException ex) {
                    AppLog.log(ex.toString());
                }
                try {
                    in.close();
                } catch (IOException ex) {
                    AppLog.log(ex.toString());
                }
            }
        }
    }
    /**
     * Turns the boolean failure of copyRawResourceToFile into an IOException that names the target
     * file.
     */
    public static void copyResourceToFile(int resId, Resources resources, File file) throws IOException {
        if (!copyRawResourceToFile(resId, resources, file)) {
            throw new IOException("copy failed: " + file);
        }
    }

    /**
     * The resource stream is closed in finally whether or not the copy succeeded; a missing
     * resource id throws Resources.NotFoundException from openRawResource before any file is
     * touched.
     */
    public static boolean copyRawResourceToFile(int resId, Resources resources, File file) {
        InputStream is = null;
        try {
            is = resources.openRawResource(resId);
            return copyStreamToFile(file, is);
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Overwrites the file (append is false) and returns true only after the whole input was
     * copied; an IOException is logged and yields false. The input stream is left open for the
     * caller to close.
     */
    public static boolean copyStreamToFile(File file, InputStream is) {
        FileOutputStream fos = null;
        boolean success = false;
        // allowThreadDiskWrites relaxes StrictMode for this thread and returns the prior policy,
        // which finally restores even if the copy throws.
        StrictMode.ThreadPolicy originalMode = StrictMode.allowThreadDiskWrites();
        try {
            try {
                fos = new FileOutputStream(file, false);
                byte[] buffer = new byte[1024];
                while (true) {
                    int readLen = is.read(buffer);
                    if (readLen == -1) {
                        break;
                    }
                    fos.write(buffer, 0, readLen);
                }
                success = true;
            } catch (IOException e) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
                closeQuietly(fos);
            }
            return success;
        } finally {
            closeQuietly(fos);
            StrictMode.setThreadPolicy(originalMode);
        }
    }

    // Writes the second value as a long, four zero padding bytes, then the first value as an int
    public static int writeLongPair(ByteWriter writer, long longA, long longB) {
        // The position is decreased before each write, so later writes land at lower offsets:
        // longB fills the 8 bytes below the position reached after align, and the 4 zero bytes sit
        // just below it.
        writer.align(8, 16);
        writer.buffer.putLong(writer.position-=8, longB);
        for(int index=0;index < 4;++index){
            writer.buffer.put(--writer.position, (byte)0);
        }
        // Only the low 32 bits of longA are kept, so 0x100000002 is stored as 2.
        writer.writeInt((int)longA);
        return writer.size();
    }
    /**
     * Decodes only the bounds first, then closes the stream, so the caller must open a fresh
     * stream to decode pixels. The target side is the larger requested side capped at 1200, and
     * inSampleSize is the longest image side divided by it. For a 4000x3000 image and a 1080x1920
     * request that is min(1920, 1200) = 1200 and 4000 / 1200 = 3. At least one requested side must
     * be positive, or the divisor is zero or negative. A null stream returns null.
     */
    public static BitmapFactory.Options createSampledOptions(InputStream inputStream, int reqW, int reqH) throws IOException {
        if( inputStream != null ) {
            BitmapFactory.Options tempOptions = new BitmapFactory.Options();
            tempOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, tempOptions);
            inputStream.close();
            int imgHeight = tempOptions.outHeight;
            int imgWidth = tempOptions.outWidth;
            BitmapFactory.Options options = new BitmapFactory.Options();
            int max = Math.max(imgHeight, imgWidth);
            int min = Math.min(Math.max(reqH, reqW),1200);
            if (max > min) {
                options.inSampleSize = max / min;
                AppLog.d("FileUtils", "createSuitableOption h = " + imgHeight + ";w = " + imgWidth + ";sh = " + reqH + ";sw = " + reqW);
                AppLog.d("FileUtils", "createSuitableOption inSampleSize = " + options.inSampleSize);
            }
            return options;
        }else{
            return null;
        }
    }
    /**
     * Deletes the temp file named by finalName if it exists; the result of delete is not checked.
     */
    public static void deleteDocumentFile(DocumentTranslatedInfo docInfo){
        File docTempFile= getTempFile(docInfo.finalName);
        if( docTempFile.exists() ){
            AppLog.log("delete "+docTempFile.getAbsolutePath());
            docTempFile.delete();
        }
    }

    /**
     * Removes both the translated video and its .srt sibling from the temp folder; a finalName
     * with no dot makes getSrtFile throw after the video has already been deleted.
     */
    public static void deleteVideoFiles(VideoTranslatedInfo videoInfo) {
        String videoTempTranslatedFileName=videoInfo.finalName;
        File videoTempFile=new File(getTempDir(),videoTempTranslatedFileName);
        if( videoTempFile.exists() ){
            AppLog.log("delete "+videoTempFile.getAbsolutePath());
            videoTempFile.delete();
        }
        File videoTempSrtFile=getSrtFile(videoInfo.finalName);
        if( videoTempSrtFile.exists() ){
            AppLog.log("delete "+videoTempSrtFile.getAbsolutePath());
            videoTempSrtFile.delete();
        }
    }

    /**
     * Two nulls compare equal, a null first argument with a non-null second is unequal, and
     * otherwise a.equals(b) decides.
     */
    public static boolean equalsSafe(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }


    // Formats a nanosecond duration rounded to s, ms or µs, right-aligned to six characters
    public static final String formatDuration(long durationNanos) {
        long nanos;
        String format;
        // Each branch adds or subtracts half a unit before dividing, so integer division rounds
        // half away from zero. The 999500 cutoffs move values that would round to 1000 up to the
        // next unit; 999_499 ns gives 999 µs, while 1_499_999 ns gives (1_499_999 + 500_000) /
        // 1_000_000 = 1, formatted as "  1 ms". Despite its name, nanos holds the rounded count in
        // the chosen unit. Zero gives (0 - 500) / 1000 = 0 µs, and -1_500_000 ns gives " -2 ms".
        if (durationNanos <= -999500000L) {
            nanos = (durationNanos - 500000000) / 1000000000;
            format = " s ";
        } else if (durationNanos <= -999500L) {
            nanos = (durationNanos - 500000) / 1000000;
            format = " ms";
        } else if (durationNanos <= 0) {
            format = " \u00b5s";
            nanos = (durationNanos - 500) / 1000;
        } else if (durationNanos < 999500L) {
            format = " \u00b5s";
            nanos = (durationNanos + 500) / 1000;
        } else if (durationNanos < 999500000L) {
            format = " ms";
            nanos = (durationNanos + 500000) / 1000000;
        } else {
            format = " s ";
            nanos = (durationNanos + 500000000) / 1000000000;
        }
        return String.format("%6s", nanos + format);
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, so the internal files
     * directory is used instead. The "temp" subfolder is created on demand and the mkdir result is
     * not checked. Globals.settings.context must be set before any temp helper runs.
     */
    public static File getTempDir(){
        File baseDir=Globals.settings.context.getExternalFilesDir(null);
        if (baseDir == null) {
            baseDir = Globals.settings.context.getFilesDir();
        }
        File tempDir=new File(baseDir,"temp");
        if( !tempDir.exists() ){
            tempDir.mkdir();
        }
        return tempDir;
    }

    public static Bitmap loadBitmapFromTemp(String suffixNameWT){
        Bitmap result = null;
        File tempFile = new File(getTempDir(), suffixNameWT);
        try{
            // A missing file makes newInputStream throw NoSuchFileException, an IOException, so
            // the method logs and returns null; decodeStream itself returns null for data it
            // cannot decode.
            InputStream inputStream = Files.newInputStream(tempFile.toPath());
            if( inputStream != null ){
                result = BitmapFactory.decodeStream(inputStream, null, null);
                inputStream.close();
            }else{
                AppLog.log("getBitmapFromInputStreamAndClose url is null");
            }
        }catch(IOException ex){
            AppLog.d("FileUtils", "getBitmapRawFromFile error:file name = " + suffixNameWT);
            return null;
        }
        return result;
    }

    /**
     * The platform's getParentActivityIntent is tried first; only if it returns null is the parent
     * name read from the manifest. A missing entry for the activity itself becomes
     * IllegalArgumentException, while an unresolvable parent is logged and yields null. A parent
     * that has its own parent gets a plain component intent; otherwise makeMainActivity is used,
     * which adds ACTION_MAIN and CATEGORY_LAUNCHER.
     */
    public static Intent getParentActivityIntent(Activity activity) {
        Intent supportIntent = activity.getParentActivityIntent();
        if (supportIntent != null) {
            return supportIntent;
        }

        String parentName;
        try {
            parentName = getParentActivityName(activity, activity.getComponentName());
        } catch (PackageManager.NameNotFoundException exception) {
            throw new IllegalArgumentException(exception);
        }
        if (parentName == null) {
            return null;
        }
        ComponentName comp = new ComponentName(activity, parentName);
        try {
            return getParentActivityName(activity, comp) == null ?  Intent.makeMainActivity(comp) : new Intent().setComponent(comp);
        } catch (PackageManager.NameNotFoundException  exception) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest");
            return null;
        }
    }

    /**
     * Resolves the parent the same way for any component, but builds it in the component's own
     * package and lets NameNotFoundException propagate.
     */
    public static Intent getParentIntent(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivity = getParentActivityName(context, componentName);
        if (parentActivity == null) {
            return null;
        }
        ComponentName parentComponent = new ComponentName(componentName.getPackageName(), parentActivity);
        if (getParentActivityName(context, parentComponent) == null) {
            return Intent.makeMainActivity(parentComponent);
        }
        return new Intent().setComponent(parentComponent);
    }

    /**
     * The manifest parentActivityName attribute wins; otherwise the
     * "android.support.PARENT_ACTIVITY" meta-data is used. A value starting with "." is relative
     * to the context's package, so ".Main" in package pkg becomes "pkg.Main". An empty meta-data
     * value makes charAt(0) throw.
     */
    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        int flags = Build.VERSION.SDK_INT >= 29 ? 269222528 : 787072;
        ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(componentName, flags);
        String parentName = activityInfo.parentActivityName;
        if (parentName != null) {
            return parentName;
        }
        BaseBundle metaData = activityInfo.metaData;
        if (metaData == null) {
            return null;
        }
        String metaParentName = metaData.getString("android.support.PARENT_ACTIVITY");
        if (metaParentName == null) {
            return null;
        }
        if (metaParentName.charAt(0) == '.') {
            return context.getPackageName() + metaParentName;
        }
        return metaParentName;
    }

    public static File getTempAudioFile(String srcFileNameWT) {
        // The extension is replaced and a prefix is added, so "clip.mp4" becomes
        // temp/audio_temp_clip.aac; names with no dot throw, as in getSrtFile.
        return new File(getTempDir(),"audio_temp_"+srcFileNameWT.substring(0,srcFileNameWT.lastIndexOf("."))+".aac");
    }

    /**
     * Tries up to 100 names of the form .font<pid>-<tid>-<n> in the cache folder. createNewFile
     * returns true only when it created the file, so existing names and IOExceptions both move on
     * to the next n. It returns null if there is no cache folder or all 100 attempts fail.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            String nameTemplate = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
            int iIndex = 0;
            while (iIndex < 100) {
                File file = new File(cacheDir, nameTemplate + iIndex);
                try {

                    if (file.createNewFile()) {
                        return file;
                    }
                } catch (IOException ex) {
                }
                iIndex++;
            }
        }
        return null;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked exceptions pass through without wrapping.
        // The RuntimeException return type lets callers write "throw rethrowUnchecked(ex)" so the
        // compiler treats the path as ending, though the method never returns.
        throw (T) thrown;
    }

    /**
     * Sums file lengths recursively; directory entries add nothing themselves. listFiles returns
     * null for a non-directory or on an I/O error, which counts as 0.
     */
    public static long getFolderSize(File dir) {
        long size = 0L;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * Same path as getTempFile, so the temp folder is created if missing.
     */
    public static File getFile(String name) {
        return getTempFile(name);
    }

    public static Bitmap loadBitmap(String name) {
        return loadBitmapFromTemp(name);
    }

    /**
     * Returns the fixed translated-photo path, so each result overwrites the last.
     */
    public static File getResultFile() {
        return getTranslatedPhotoTempFile();
    }

    /**
     * Captures share the temp folder with every other temp file, so getFolderSize on it counts
     * them all together.
     */
    public static File getCaptureDir() {
        return getTempDir();
    }
}
