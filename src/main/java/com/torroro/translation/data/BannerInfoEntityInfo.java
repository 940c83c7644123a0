/*
 * Describes the BannerInfo entity to ObjectBox: its name, class, entity id, property list and id
 * property, plus the objects handed out as cursor factory and id getter. Each getter returns a
 * static built once when the class loads, so all callers share the same array and instances.
 */
package com.torroro.translation.data;

import io.objectbox.EntityInfo;
import storage.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import storage.EntityAccess;

public final class BannerInfoEntityInfo implements EntityInfo {

    /**
     * One EntityAccess type is returned both as CursorFactory and as IdGetter below, so it must
     * implement both interfaces.
     */
    public static final EntityAccess __CURSOR_FACTORY = new EntityAccess(3);

    public static final EntityAccess __ID_GETTER = new EntityAccess(0);

    public static final BannerInfoEntityInfo __INSTANCE = new BannerInfoEntityInfo();

    public static final Property[] __ALL_PROPERTIES;

    public static final Property __ID_PROPERTY;

    static {
        Property[] properties = new Property[5];
        // Slot 0 holds the id property, which is also kept as __ID_PROPERTY. Each other Property's
        // first argument is its property id and must equal the matching __ID_ constant in
        // BannerInfoCursor, so the two classes change together.
        Property idProperty = properties[0] = new Property();
        properties[1] = new Property(2, "bannerId", "bannerId");
        properties[2] = new Property(3, "url", "url");
        properties[3] = new Property(4, "link", "link");
        properties[4] = new Property(5, "type", "type");
        __ALL_PROPERTIES = properties;
        __ID_PROPERTY = idProperty;
    }

    @Override
    public final String getEntityName() {
        return "BannerInfo";
    }

    @Override
    public final CursorFactory getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public final IdGetter getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public final Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public final Class getEntityClass() {
        return BannerInfo.class;
    }

    @Override
    public final String getDbName() {
        return getEntityName();
    }

    @Override
    public final int getEntityId() {
        return 8;
    }

    @Override
    public final Property getIdProperty() {
        return __ID_PROPERTY;
    }
}
