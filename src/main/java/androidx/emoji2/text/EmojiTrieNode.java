package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A trie of emoji code points; a(entry, start, end) adds the entry under its code points start
 * to end.
 */
public final class EmojiTrieNode {

    public final SparseArray<EmojiTrieNode> children;
    public EmojiEntry data;

    public EmojiTrieNode(int capacity) {
        children = new SparseArray<>(capacity);
    }

    public void a(EmojiEntry entry, int start, int end) {
        EmojiTrieNode node = children.get(start);
        if (node == null) {
            node = new EmojiTrieNode(1);
            children.put(start, node);
        }
        if (end > start) {
            node.a(entry, start + 1, end);
        } else {
            node.data = entry;
        }
    }
}
