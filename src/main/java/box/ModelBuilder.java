/*
 * Holds an ObjectBox model while it is being built: one FlatBuilder for the bytes, the offsets of
 * the entities written so far, and the last used entity, index and relation ids and uids, each
 * null until set.
 */
package box;

import flat.FlatBuilder;

import java.util.ArrayList;
import java.util.List;

import metadata.ProfileBuilder;

/**
 * Builds the ObjectBox model: the entity tables and the last used ids.
 */
public class ModelBuilder extends ProfileBuilder {

    public final FlatBuilder builder = new FlatBuilder();

    public final List<Integer> entityOffsets = new ArrayList<>();

    public Integer lastEntityId;

    public Long lastEntityUid;

    public Integer lastIndexId;

    public Long lastIndexUid;

    public Integer lastRelationId;

    public Long lastRelationUid;

    public ModelBuilder() {
        // Hands the builder and the offset list to the inherited fields, so inherited code writes
        // into the same buffer and list.
        writer = builder;
        offsets = entityOffsets;
    }

    public int createEntity(List<Integer> list) {
        return createVector(list);
    }
}
