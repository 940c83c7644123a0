package provider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// uris of the app's files, served by TranslationFileProvider.
 */
public final class FileUris {

    public static final String AUTHORITY = "com.torroro.translation.fileprovider";

    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }
}
