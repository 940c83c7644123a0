package d8;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox CursorFactory; d() creates the cursor.
 */
public interface a_2 extends CursorFactory {

    Cursor d(Transaction tx, long cursorHandle, BoxStore boxStore);

    @Override
    default Cursor createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
        return d(tx, cursorHandle, boxStore);
    }
}
