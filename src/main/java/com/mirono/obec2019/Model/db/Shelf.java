/*
 * A Realm row keyed by shelfId, holding a shelf name and its owner's userId, which only the
 * constructor sets.
 */
package com.mirono.obec2019.Model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A user's shelf. The default shelf has the id "0".
 */
public class Shelf extends RealmObject {

    @PrimaryKey
    String shelfId;
    String shelfName;
    String userId;

    /**
     * Realm needs this public no-argument constructor to build the objects it reads.
     */
    public Shelf() {
    }

    /**
     * Leaves shelfId and shelfName null; callers set them before storing.
     */
    public Shelf(String userId) {
        this.userId = userId;
    }

    public String getShelfId() {
        return shelfId;
    }

    public void setShelfId(String shelfId) {
        this.shelfId = shelfId;
    }

    public String getShelfName() {
        return shelfName;
    }

    public void setShelfName(String shelfName) {
        this.shelfName = shelfName;
    }

    public String getUserId() {
        return userId;
    }
}
