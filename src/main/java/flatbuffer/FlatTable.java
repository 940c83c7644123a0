package flatbuffer;

import java.nio.ByteBuffer;

/**
 * Stand-in for androidx.emoji2.text.flatbuffer.Table.
 */
public class FlatTable {

    public int position;
    public ByteBuffer buffer;
    public int vtableStart;
    public int vtableSize;

    public int offset(int vtableOffset) {
        return vtableOffset < vtableSize ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }
}
