package androidx.emoji2.text;

import app.DataCallbacks;

import flatbuffer.FlatTable;

/**
 * One entry of the emoji metadata repo, by index. c() is the metadata table of the entry, b() its
 * code point count.
 */
public final class EmojiEntry {

    public final DataCallbacks repo;
    public final int index;

    public EmojiEntry(DataCallbacks repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public FlatTable c() {
        return new FlatTable();
    }

    public int b() {
        FlatTable table = c();
        int offset = table.offset(16);
        return offset != 0 ? table.buffer.getInt(offset + table.position) : 0;
    }
}
