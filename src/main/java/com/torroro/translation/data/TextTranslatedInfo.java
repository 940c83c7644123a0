package com.torroro.translation.data;

import io.objectbox.annotation.Entity;

@Entity
public class TextTranslatedInfo {
    /**
     * Public so the id getter in storage.EntityAccess can read it.
     */
    public long id;

    public String scrText;
    public String scrLanguageCode;
    public String targetText;
    public String targetLanguageCode;
}
