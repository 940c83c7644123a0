package util;

import io.objectbox.flatbuffers.FlatBufferBuilder;
import io.objectbox.model.IdUid;

public final class Structs {

    public static int createStruct(FlatBufferBuilder builder, int id, long uid) {
        return IdUid.createIdUid(builder, id, uid);
    }
}
