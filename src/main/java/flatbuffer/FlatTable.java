package flatbuffer;

import java.nio.ByteBuffer;

/**
 * A FlatBuffers table in a buffer, as androidx.emoji2.text.flatbuffer.Table reads it.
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
