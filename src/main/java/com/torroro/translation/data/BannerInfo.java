package com.torroro.translation.data;

import io.objectbox.annotation.Entity;

@Entity
public class BannerInfo {
    /**
     * Package-private so the cursor in this package can read it and write the assigned id back.
     */
    long id;

    public int bannerId;
    public String url;
    public String link;
    public String type;
}
