/*
 * Describes the GlobalConfigInfo entity to ObjectBox: its name, class, entity id 9, eight
 * properties and the id property, plus the EntityAccess objects returned as cursor factory and id
 * getter. The property array is filled once in the static initializer, and every getter returns
 * the same shared static.
 */
package com.torroro.translation.data;

import io.objectbox.EntityInfo;
import storage.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import storage.EntityAccess;

public final class GlobalConfigInfoEntityInfo implements EntityInfo {

    /**
     * One EntityAccess type is returned both as CursorFactory and as IdGetter, so it must
     * implement both interfaces.
     */
    public static final EntityAccess __CURSOR_FACTORY = new EntityAccess(6);

    public static final EntityAccess __ID_GETTER = new EntityAccess(1);

    public static final GlobalConfigInfoEntityInfo __INSTANCE = new GlobalConfigInfoEntityInfo();

    public static final Property[] __ALL_PROPERTIES;

    public static final Property __ID_PROPERTY;

    static {
        // Eight slots hold the id property plus seven fields. Each Property's first argument is
        // its property id and must match the __ID_ constant in GlobalConfigInfoCursor.
        Property[] properties = new Property[8];
        Property idProperty = new Property();
        Property hasShowLicense = new Property(2, "hasShowLicense", "hasShowLicense");
        Property supportLanguage = new Property(4, "supportLanguage", "supportLanguage");
        Property needSupportVersion = new Property(5, "needSupportVersion", "needSupportVersion");
        Property translationFilter = new Property(6, "translationFilter", "translationFilter");
        Property beanRule = new Property(9, "beanRule", "beanRule");
        Property vipRule = new Property(10, "vipRule", "vipRule");
        Property licenseLink = new Property(8, "licenseLink", "licenseLink");
        // The id property sits in slot 0 and is also kept as __ID_PROPERTY. The other slots follow
        // field declaration order.
        properties[0] = idProperty;
        properties[1] = hasShowLicense;
        properties[2] = supportLanguage;
        properties[3] = needSupportVersion;
        properties[4] = translationFilter;
        properties[5] = beanRule;
        properties[6] = vipRule;
        properties[7] = licenseLink;
        __ALL_PROPERTIES = properties;
        __ID_PROPERTY = idProperty;
    }

    @Override
    public final String getEntityName() {
        return "GlobalConfigInfo";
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
        return GlobalConfigInfo.class;
    }

    @Override
    public final String getDbName() {
        return getEntityName();
    }

    @Override
    public final int getEntityId() {
        return 9;
    }

    @Override
    public final Property getIdProperty() {
        return __ID_PROPERTY;
    }
}
