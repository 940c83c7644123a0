/*
 * Describes the stored entity "VideoTranslatedInfo" as entity id 4, with 19 field descriptors and
 * two index factories. A static initializer builds all of them once, when the class loads. Every
 * getter then returns those shared static objects, so each caller of getFields gets the same array
 * and can see changes made through it. The id descriptor is made with the no-argument EntityField
 * constructor. Every other descriptor gets a number plus the property name, passed twice.
 */
package com.torroro.translation.data;

import entity.EntityField;
import entity.EntitySchema;

import entityfactory.IndexFactory;

import entityindex.PrimaryIndex;
import entityindex.SecondaryIndex;

public final class VideoTranslatedInfoSchema implements EntitySchema {

    /**
     * Array order is id first, then the properties in the order the static block fills slots 0 to
     * 18; getFields exposes this exact order.
     */
    public static final EntityField[] fields;

    /**
     * Same object as fields[0], so getIdProperty and getFields()[0] return one descriptor.
     */
    public static final EntityField idField;

    public static final IndexFactory primaryIndex;

    public static final IndexFactory secondaryIndex;

    /**
     * INSTANCE is created before fields and idField are assigned, but the getters read the static
     * fields when they are called, so any call after class initialization sees the assigned
     * values.
     */
    public static final VideoTranslatedInfoSchema INSTANCE;

    @Override
    public final String getEntityName() {
        return "VideoTranslatedInfo";
    }

    @Override
    public final SecondaryIndex getSecondaryIndex() {
        return secondaryIndex;
    }

    @Override
    public final EntityField[] getFields() {
        return fields;
    }

    @Override
    public final Class getEntityClass() {
        return VideoTranslatedInfo.class;
    }

    @Override
    public final PrimaryIndex getPrimaryIndex() {
        return primaryIndex;
    }

    static {
        primaryIndex = new IndexFactory(8);
        secondaryIndex = new IndexFactory(9);
        INSTANCE = new VideoTranslatedInfoSchema();
        // Unlike the other 18 descriptors, the id is built without a number or property name.
        EntityField id = new EntityField();
        EntityField nameField = new EntityField(2, "name", "name");
        // The constructor number is not the array position: finalName gets 19 but is stored at
        // index 2, and the numbers 1 and 19 do not follow slot order.
        EntityField finalNameField = new EntityField(19, "finalName", "finalName");
        EntityField dateField = new EntityField(3, "date", "date");
        EntityField uriStringField = new EntityField(7, "uriString", "uriString");
        EntityField scrLanguageField = new EntityField(4, "scrLanguage", "scrLanguage");
        EntityField scrLanguageNameField = new EntityField(9, "scrLanguageName", "scrLanguageName");
        EntityField targetLanguageField = new EntityField(5, "targetLanguage", "targetLanguage");
        EntityField targetLanguageNameField = new EntityField(10, "targetLanguageName", "targetLanguageName");
        EntityField sizeField = new EntityField(6, "size", "size");
        EntityField pathField = new EntityField(8, "path", "path");
        EntityField taskIdField = new EntityField(11, "taskId", "taskId");
        EntityField downloadUrlField = new EntityField(12, "downloadUrl", "downloadUrl");
        EntityField statusField = new EntityField(13, "status", "status");
        EntityField scheduleField = new EntityField(14, "schedule", "schedule");
        EntityField tipMessageField = new EntityField(15, "tipMessage", "tipMessage");
        EntityField waitTimeField = new EntityField(16, "waitTime", "waitTime");
        EntityField durationSecField = new EntityField(17, "durationSec", "durationSec");
        EntityField alignmentField = new EntityField(18, "alignment", "alignment");
        // The length 19 matches the 19 descriptors created above, so every slot from 0 to 18 is
        // filled.
        EntityField[] fieldArray = new EntityField[19];
        fieldArray[0] = id;
        fieldArray[1] = nameField;
        fieldArray[2] = finalNameField;
        fieldArray[3] = dateField;
        fieldArray[4] = uriStringField;
        fieldArray[5] = scrLanguageField;
        fieldArray[6] = scrLanguageNameField;
        fieldArray[7] = targetLanguageField;
        fieldArray[8] = targetLanguageNameField;
        fieldArray[9] = sizeField;
        fieldArray[10] = pathField;
        fieldArray[11] = taskIdField;
        fieldArray[12] = downloadUrlField;
        fieldArray[13] = statusField;
        fieldArray[14] = scheduleField;
        fieldArray[15] = tipMessageField;
        fieldArray[16] = waitTimeField;
        fieldArray[17] = durationSecField;
        fieldArray[18] = alignmentField;
        fields = fieldArray;
        idField = id;
    }

    @Override
    public final int getEntityId() {
        // A fixed id; it pairs with getEntityName "VideoTranslatedInfo" and getEntityClass for
        // this schema.
        return 4;
    }

    @Override
    public final EntityField getIdProperty() {
        return idField;
    }
}
