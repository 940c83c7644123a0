package metadata;

import encoding.ProtoWriter;

import java.util.List;

/**
 * Holds the FlatBuffers writer and the offsets of the tables finished so far.
 */
public class ProfileBuilder {

    public ProtoWriter writer;

    public List<Integer> offsets;

    public int createVector(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return writer.createVectorOfTables(array);
    }
}
