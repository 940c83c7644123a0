package collection;

import androidx.collection.LongSparseArray;

public final class LongKeyedArray extends LongSparseArray<Object> {
}
