package util;

import com.google.common.collect.Iterables;

public final class IterableUtils {

    public static Object getFirst(Iterable iterable, Object defaultValue) {
        return Iterables.getFirst(iterable, defaultValue);
    }

    public static Object getLast(Iterable iterable) {
        return Iterables.getLast(iterable);
    }
}
