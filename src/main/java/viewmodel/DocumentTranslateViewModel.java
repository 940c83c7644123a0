/*
 * View model holding every stored DocumentTranslatedInfo in reverse of the box's order. documents
 * and infos are the same list. A TranslationClient and a TranslateRepository are built on it.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import com.torroro.translation.data.DocumentTranslatedInfo;

import app.translation.TranslationClient;
import io.objectbox.Box;
import repository.TranslateRepository;
import util.StoreHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The document tasks of the document screen, newest first, as kept in the store.
 */
public class DocumentTranslateViewModel extends ViewModel {

    /**
     * Reads StoreHelper.store during construction, so the store must already be open.
     */
    public final Box<DocumentTranslatedInfo> dao = StoreHelper.store.boxFor(DocumentTranslatedInfo.class);
    /**
     * A copy of the box's rows: changing the list does not change the store until a record is put.
     */
    public final List documents = new ArrayList(dao.getAll());
    public final List infos = documents;
    public final TranslationClient client = new TranslationClient(0);
    public final TranslateRepository repository = new TranslateRepository(client);

    public DocumentTranslateViewModel() {
        // Field initializers run before the constructor body, so the list is already filled when
        // it is reversed.
        Collections.reverse(documents);
    }
}
