/*
 * Collects one model property before it is written. Its name is encoded into the owner's writer as
 * soon as the builder is made, so that writer must already exist. The id, the uid and a length
 * flag are then set through chained calls.
 */
package box;

import metadata.ProfileBuilder;

/**
 * One property of an entity in the model: name, type, id/uid and flags.
 */
public class PropertyBuilder {

    public final ProfileBuilder builder;

    public final int nameOffset;

    public int dataOffset;

    public int linkOffset;

    public int structId;

    public long structValue;

    public final int kind;

    public int length;

    public boolean finished;

    public PropertyBuilder(ProfileBuilder builder, String name, int kind) {
        this.builder = builder;
        this.nameOffset = builder.writer.createString(name);
        this.kind = kind;
    }

    public PropertyBuilder setId(int id, long uid) {
        structId = id;
        structValue = uid;
        return this;
    }

    public PropertyBuilder markPrimaryKey() {
        length = 1;
        return this;
    }
}
