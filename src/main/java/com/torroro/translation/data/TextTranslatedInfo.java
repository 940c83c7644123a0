package com.torroro.translation.data;

import io.objectbox.annotation.Entity;

@Entity
public class TextTranslatedInfo {
    /**
     * Package-private so the cursor here can read it and store the assigned id.
     */
    long id;

    public String scrText;
    public String scrLanguageCode;
    public String targetText;
    public String targetLanguageCode;
}
