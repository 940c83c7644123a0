package viewmodel;

import androidx.lifecycle.ViewModel;

import com.torroro.translation.data.TextTranslatedInfo;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.HttpClient;

import util.StoreHelper;

/**
 * The text history, newest first, read from the store. items and datas are one list.
 */
public class TextTranslateViewModel extends ViewModel {

    public final Box<TextTranslatedInfo> box;
    public final List<TextTranslatedInfo> items;
    public final List datas;
    public HttpClient client;

    public TextTranslateViewModel() {
        box = StoreHelper.store.boxFor(TextTranslatedInfo.class);
        items = new ArrayList<>(box.getAll());
        Collections.reverse(items);
        datas = items;
    }
}
