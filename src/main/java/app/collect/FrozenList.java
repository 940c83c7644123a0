/*
 * An ArrayList of objects whose copyOf fills a new instance with every item of the given
 * collection.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;

public final class FrozenList extends ArrayList<Object> {

    public static FrozenList copyOf(Collection<?> items) {
        FrozenList list = new FrozenList();
        list.addAll(items);
        return list;
    }
}
