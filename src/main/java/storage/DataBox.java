package storage;

import io.objectbox.Box;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.util.List;

import util.StoreHelper;

/**
 * A box of the store with its write transaction opened, committed and released by the caller.
 */
public class DataBox<T> {

    public final Box<T> box;

    public DataBox(Class<T> type) {
        box = StoreHelper.store.boxFor(type);
    }

    public List<T> getAll() {
        return box.getAll();
    }

    public Cursor<T> openWriter() {
        return box.getStore().beginTx().createCursor(box.getEntityClass());
    }

    public void commit(Cursor<T> cursor) {
        cursor.getTx().commit();
    }

    public void release(Cursor<T> cursor) {
        Transaction tx = cursor.getTx();
        cursor.close();
        tx.close();
    }

    public void putAll(List<T> list) {
        box.put(list);
    }
}
