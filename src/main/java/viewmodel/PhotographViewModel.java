package viewmodel;

import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.ViewModel;

import app.translation.TranslationClient;

import java.io.IOException;
import java.io.InputStream;

/**
 * The photo screen's state shared by the preview and the result: the picked image (null for the
 * camera's photo), its EXIF orientation and the chosen languages.
 */
public class PhotographViewModel extends ViewModel {

    public Uri imageUri;
    public int orientation;
    public String srcLanguageCode;
    public String targetLanguageCode;
    public String srcLanguageName;
    public String targetLanguageName;
    public final TranslationClient photoClient = new TranslationClient(1);

    public static int readOrientation(InputStream stream) throws IOException {
        return new ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
    }
}
