package com.torroro.translation.data;

import io.objectbox.annotation.Entity;

@Entity
public class BannerInfo {
    /**
     * Public so the id getter in storage.EntityAccess can read it.
     */
    public long id;

    public int bannerId;
    public String url;
    public String link;
    public String type;
}
