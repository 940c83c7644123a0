/*
 * A plain ArrayList of objects that adds no members of its own.
 */
package app.collect;

import java.util.ArrayList;

public class ItemList extends ArrayList<Object> {
}
