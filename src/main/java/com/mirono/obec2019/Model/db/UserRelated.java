/*
 * A Realm row holding only a userId, which as the primary key allows one row per user.
 */
package com.mirono.obec2019.Model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserRelated extends RealmObject {

    @PrimaryKey
    String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
