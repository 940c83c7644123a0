package collect;

import java.util.ArrayList;

/**
 * Stand-in for Guava's ImmutableList.
 */
public final class ItemList extends ArrayList<Object> {
}
