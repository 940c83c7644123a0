/*
 * Describes the TextTranslatedInfo entity to ObjectBox: its name, class, entity id 1, the id
 * property and four string properties, plus the EntityAccess objects returned as cursor factory
 * and id getter. These statics are set once at class load and shared by every caller.
 */
package com.torroro.translation.data;

import io.objectbox.EntityInfo;
import storage.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import storage.EntityAccess;

public final class TextTranslatedInfoEntityInfo implements EntityInfo {

    /**
     * The same EntityAccess type also serves as the IdGetter below, so it implements both
     * CursorFactory and IdGetter.
     */
    public static final EntityAccess __CURSOR_FACTORY = new EntityAccess(7);

    public static final EntityAccess __ID_GETTER = new EntityAccess(2);

    public static final TextTranslatedInfoEntityInfo __INSTANCE = new TextTranslatedInfoEntityInfo();

    public static final Property[] __ALL_PROPERTIES;

    public static final Property __ID_PROPERTY;

    static {
        Property[] properties = new Property[5];
        // Slot 0 is the id property, which is also kept as __ID_PROPERTY. Each other Property's
        // first argument is its property id and must equal the __ID_ constant in
        // TextTranslatedInfoCursor.
        Property idProperty = properties[0] = new Property();
        properties[1] = new Property(2, "scrText", "scrText");
        properties[2] = new Property(7, "scrLanguageCode", "scrLanguageCode");
        properties[3] = new Property(6, "targetText", "targetText");
        properties[4] = new Property(9, "targetLanguageCode", "targetLanguageCode");
        __ALL_PROPERTIES = properties;
        __ID_PROPERTY = idProperty;
    }

    @Override
    public final String getEntityName() {
        return "TextTranslatedInfo";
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
        return TextTranslatedInfo.class;
    }

    @Override
    public final String getDbName() {
        return getEntityName();
    }

    @Override
    public final int getEntityId() {
        return 1;
    }

    @Override
    public final Property getIdProperty() {
        return __ID_PROPERTY;
    }
}
