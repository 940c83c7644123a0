package collection;

import androidx.collection.ArrayMap;

public final class IndexedMap extends ArrayMap<Object, Object> {
}
