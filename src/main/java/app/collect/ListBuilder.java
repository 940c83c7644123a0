/*
 * Holds one ItemList; build returns that same list each call, not a copy.
 */
package app.collect;

public final class ListBuilder {

    public final ItemList items = new ItemList();

    public ItemList build() {
        return items;
    }
}
