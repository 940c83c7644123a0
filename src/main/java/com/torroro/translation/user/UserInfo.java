/*
 * ObjectBox entity storing a user's ids, name, phone and token; id is the box key.
 */
package com.torroro.translation.user;

import io.objectbox.annotation.Entity;

@Entity
public class UserInfo {
    long id;
    public String userId;
    public String name;
    public String phone;
    public String token;
    public String unionId;
}
