package camera;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import imaging.CaptureMetadata;

import java.io.File;
import java.io.OutputStream;

/**
 * Stand-in for CameraX's ImageCapture.OutputFileOptions (CameraX is not served).
 */
public final class PhotoOutputOptions {

    /**
     * These fields are public and unchecked; CameraX sets them only through its Builder.
     */
    public File file;
    public ContentResolver resolver;
    public Uri saveCollection;
    public ContentValues contentValues;
    public OutputStream outputStream;
    public CaptureMetadata metadata;
}
