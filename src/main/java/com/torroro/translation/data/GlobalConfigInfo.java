package com.torroro.translation.data;

import io.objectbox.annotation.Entity;

@Entity
public class GlobalConfigInfo {
    /**
     * Package-private so the cursor here can read it and store the assigned id.
     */
    long id;

    public boolean hasShowLicense;
    public String supportLanguage;
    public String needSupportVersion;
    public String translationFilter;
    public String beanRule;
    public String vipRule;
    public String licenseLink;
}
