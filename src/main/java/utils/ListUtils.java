/*
 * Joins two raw lists into a new one, or returns one list as it is when the other is null.
 */
package utils;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {

    public static List merge(List first, List second) {
        // A null side gives back the other list itself rather than a copy; when both are null,
        // null is returned.
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        // The list is sized for both inputs and keeps their order: [a, b] and [c] give [a, b, c].
        ArrayList merged = new ArrayList(first.size() + second.size());
        merged.addAll(first);
        merged.addAll(second);
        return merged;
    }
}
