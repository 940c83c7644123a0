/*
 * ObjectBox entity for one video translation, with language, file, task and status fields. clone
 * returns a copy whose fields can be changed without affecting the original.
 */
package com.torroro.translation.data;

import io.objectbox.annotation.Entity;

import logging.AppLog;

@Entity
public class VideoTranslatedInfo implements Cloneable {
    public long id;
    public String name;
    public String finalName;
    public String date;
    public String uriString;
    public String targetLanguage;
    public String targetLanguageName;
    public String scrLanguage;
    public String scrLanguageName;
    public String size;
    public String path;
    public String downloadUrl;
    public int taskId;
    public int status;
    public String schedule;
    public String tipMessage;
    public int waitTime;
    public int durationSec;//视频的时长，单位秒
    public String alignment;

    /**
     * super.clone gives a shallow copy, which is independent here because every field is a
     * primitive or an immutable String.
     */
    @Override
    public final VideoTranslatedInfo clone() {
        VideoTranslatedInfo copy = null;
        try {
            copy = (VideoTranslatedInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            AppLog.error(e.toString());
            copy = new VideoTranslatedInfo();
            copy.id = this.id;
            copy.name = this.name;
            copy.finalName = this.finalName;
            copy.date = this.date;
            copy.uriString = this.uriString;
            copy.scrLanguage = this.scrLanguage;
            copy.scrLanguageName = this.scrLanguageName;
            copy.targetLanguage = this.targetLanguage;
            copy.targetLanguageName = this.targetLanguageName;
            copy.size = this.size;
            copy.path = this.path;
            copy.taskId = this.taskId;
            copy.downloadUrl = this.downloadUrl;
            copy.status = this.status;
            copy.schedule = this.schedule;
            copy.tipMessage = this.tipMessage;
            copy.waitTime = this.waitTime;
            copy.durationSec = this.durationSec;
            copy.alignment = this.alignment;
        }
        return copy;
    }
}
