/*
 * Read-only view that passes each element of underlying through mapping when it is read.
 */
package lists;

import java.util.AbstractList;
import java.util.List;

import mapping.ListTransformer;

public class SequentialListWrapper extends AbstractList {
    public final ListTransformer mapping;
    public final List underlying;

    public SequentialListWrapper(ListTransformer mapping, List underlying) {
        this.mapping = mapping;
        this.underlying = underlying;
    }

    @Override
    public Object get(int index) {
        // Nothing is cached, so mapping runs on every get, and changes to underlying show through
        // at once.
        return mapping.apply(underlying.get(index));
    }

    @Override
    public int size() {
        // Only get and size are provided, so the AbstractList add, set and remove calls throw
        // UnsupportedOperationException.
        return underlying.size();
    }
}
