package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * Stand-in for emoji2's MetadataRepo.Node: a trie of code points; a(entry, start, end) adds the
 * entry under its code points start to end.
 */
public final class w_2 {

    public final SparseArray<w_2> children;
    public p_2 data;

    public w_2(int capacity) {
        children = new SparseArray<>(capacity);
    }

    public void a(p_2 entry, int start, int end) {
        w_2 node = children.get(start);
        if (node == null) {
            node = new w_2(1);
            children.put(start, node);
        }
        if (end > start) {
            node.a(entry, start + 1, end);
        } else {
            node.data = entry;
        }
    }
}
