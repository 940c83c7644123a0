package entity;

import entityindex.PrimaryIndex;
import entityindex.SecondaryIndex;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox EntityInfo under other member names: fields are the properties, the primary index the
 * cursor factory and the secondary index the id getter.
 */
public interface EntitySchema extends EntityInfo {

    EntityField[] getFields();

    PrimaryIndex getPrimaryIndex();

    SecondaryIndex getSecondaryIndex();

    @Override
    default String getDbName() {
        return getEntityName();
    }

    @Override
    default Property[] getAllProperties() {
        return getFields();
    }

    @Override
    default CursorFactory getCursorFactory() {
        return getPrimaryIndex();
    }

    @Override
    default IdGetter getIdGetter() {
        return getSecondaryIndex();
    }
}
