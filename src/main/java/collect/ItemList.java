package collect;

import java.util.ArrayList;

/**
 * A list of items where Guava's ImmutableList is expected.
 */
public final class ItemList extends ArrayList<Object> {
}
