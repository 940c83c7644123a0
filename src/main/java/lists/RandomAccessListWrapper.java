/*
 * Same mapped view, marked RandomAccess so callers can pick index loops.
 */
package lists;

import java.util.List;
import java.util.RandomAccess;

import mapping.ListTransformer;

/**
 * The marker is not checked against underlying; index access costs whatever underlying.get costs.
 */
public final class RandomAccessListWrapper extends SequentialListWrapper implements RandomAccess {

    public RandomAccessListWrapper(ListTransformer mapping, List underlying) {
        super(mapping, underlying);
    }
}
