package com.torroro.translation.data;

import io.objectbox.annotation.Entity;

@Entity
public class GlobalConfigInfo {
    /**
     * Public so the id getter in storage.EntityAccess can read it.
     */
    public long id;

    public boolean hasShowLicense;
    public String supportLanguage;
    public String needSupportVersion;
    public String translationFilter;
    public String beanRule;
    public String vipRule;
    public String licenseLink;
}
