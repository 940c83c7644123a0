package viewmodel;

import androidx.lifecycle.ViewModel;

import com.torroro.translation.data.VideoTranslatedInfo;

import app.translation.TranslationClient;
import io.objectbox.Box;
import util.StoreHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The video tasks of the video screen, newest first, as kept in the store.
 */
public class VideoViewModel extends ViewModel {

    public final Box<VideoTranslatedInfo> box = StoreHelper.store.boxFor(VideoTranslatedInfo.class);
    public final List<VideoTranslatedInfo> items = new ArrayList<>(box.getAll());
    public final TranslationClient translationClient = new TranslationClient(2);

    public VideoViewModel() {
        Collections.reverse(items);
    }
}
