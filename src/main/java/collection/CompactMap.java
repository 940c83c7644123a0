package collection;

import androidx.collection.ArrayMap;

public final class CompactMap extends ArrayMap<Object, Object> {
}
