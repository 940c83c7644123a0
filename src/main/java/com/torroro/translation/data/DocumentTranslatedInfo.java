/*
 * ObjectBox entity for one document translation, with name, language, file, task and status
 * fields. clone returns a copy whose fields can be changed without affecting the original.
 */
package com.torroro.translation.data;

import io.objectbox.annotation.Entity;

@Entity
public class DocumentTranslatedInfo implements Cloneable {
    public long id;
    public String type;
    public String name;
    public String finalName;
    public String date;
    public String uriString;
    public String targetLanguage;
    public String targetLanguageName;
    public String scrLanguage;
    public String scrLanguageName;
    public boolean isDocType;
    public int taskId;
    public String downloadUrl;
    public int status;
    public String schedule;
    public String tipMessage;
    public int waitTime;

    /**
     * super.clone gives a shallow copy, which is independent here because every field is a
     * primitive or an immutable String.
     */
    @Override
    public final DocumentTranslatedInfo clone() {
        DocumentTranslatedInfo copy = null;
        try {
            copy = (DocumentTranslatedInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            copy = new DocumentTranslatedInfo();
            copy.id = this.id;
            copy.type = this.type;
            copy.name = this.name;
            copy.finalName = this.finalName;
            copy.date = this.date;
            copy.uriString = this.uriString;
            copy.scrLanguage = this.scrLanguage;
            copy.scrLanguageName = this.scrLanguageName;
            copy.targetLanguage = this.targetLanguage;
            copy.targetLanguageName = this.targetLanguageName;
            copy.isDocType = this.isDocType;
            copy.taskId = this.taskId;
            copy.downloadUrl = this.downloadUrl;
            copy.status = this.status;
            copy.schedule = this.schedule;
            copy.tipMessage = this.tipMessage;
            copy.waitTime = this.waitTime;
        }
        return copy;
    }
}
