/*
 * Describes the DocumentTranslatedInfo entity to ObjectBox: its name, class, entity id, its 17
 * properties and the id property, plus the EntityAccess objects returned as cursor factory and id
 * getter. All of it is built once in the static initializer. The getters return these shared
 * statics, so callers get the same array each time rather than a copy.
 */
package com.torroro.translation.data;

import io.objectbox.EntityInfo;
import storage.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import storage.EntityAccess;

public final class DocumentTranslatedInfoEntityInfo implements EntityInfo {

    /**
     * The same EntityAccess type is returned both as CursorFactory and as IdGetter, so it
     * implements both interfaces.
     */
    public static final EntityAccess __CURSOR_FACTORY = new EntityAccess(4);

    public static final EntityAccess __ID_GETTER = new EntityAccess(5);

    public static final DocumentTranslatedInfoEntityInfo __INSTANCE = new DocumentTranslatedInfoEntityInfo();

    public static final Property[] __ALL_PROPERTIES;

    public static final Property __ID_PROPERTY;

    static {
        // The array size must equal the number of slots filled below: the id property plus 16
        // fields, 17 in all.
        Property[] properties = new Property[17];
        Property idProperty = new Property();
        // The first argument is the property id and must equal the __ID_ constant of the same name
        // in DocumentTranslatedInfoCursor. The two strings repeat the field name.
        Property type = new Property(2, "type", "type");
        Property name = new Property(3, "name", "name");
        Property finalName = new Property(18, "finalName", "finalName");
        Property date = new Property(4, "date", "date");
        Property uriString = new Property(8, "uriString", "uriString");
        Property scrLanguage = new Property(6, "scrLanguage", "scrLanguage");
        Property scrLanguageName = new Property(16, "scrLanguageName", "scrLanguageName");
        Property targetLanguage = new Property(7, "targetLanguage", "targetLanguage");
        Property targetLanguageName = new Property(17, "targetLanguageName", "targetLanguageName");
        Property isDocType = new Property(9, "isDocType", "isDocType");
        Property taskId = new Property(10, "taskId", "taskId");
        Property downloadUrl = new Property(11, "downloadUrl", "downloadUrl");
        Property status = new Property(12, "status", "status");
        Property schedule = new Property(13, "schedule", "schedule");
        Property tipMessage = new Property(14, "tipMessage", "tipMessage");
        Property waitTime = new Property(15, "waitTime", "waitTime");
        // Slot 0 is the id property, which is also kept as __ID_PROPERTY. The other slots follow
        // neither field declaration order nor property id order.
        properties[0] = idProperty;
        properties[1] = type;
        properties[2] = name;
        properties[3] = finalName;
        properties[4] = date;
        properties[5] = uriString;
        properties[6] = scrLanguage;
        properties[7] = scrLanguageName;
        properties[8] = targetLanguage;
        properties[9] = targetLanguageName;
        properties[10] = isDocType;
        properties[11] = taskId;
        properties[12] = downloadUrl;
        properties[13] = status;
        properties[14] = schedule;
        properties[15] = tipMessage;
        properties[16] = waitTime;
        __ALL_PROPERTIES = properties;
        __ID_PROPERTY = idProperty;
    }

    @Override
    public final String getEntityName() {
        return "DocumentTranslatedInfo";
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
        return DocumentTranslatedInfo.class;
    }

    @Override
    public final String getDbName() {
        return getEntityName();
    }

    @Override
    public final int getEntityId() {
        // Entity id 3 sets this type apart from the other entity infos here, which return 1, 8 and
        // 9.
        return 3;
    }

    @Override
    public final Property getIdProperty() {
        return __ID_PROPERTY;
    }
}
