/*
 * Keyed by bookId, so a content has at most one row whatever its userId, and storing it again
 * cannot add a second row with the same key.
 */
package com.mirono.obec2019.Model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A content the user viewed recently; coverPath is the cover's URL.
 */
public class RelatedContent extends RealmObject {

    @PrimaryKey
    String bookId;
    /**
     * userId has a setter only; nothing in this class reads it back.
     */
    String userId;
    String name;
    String coverPath;
    String cTypeId;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getcTypeId() {
        return cTypeId;
    }

    public void setcTypeId(String cTypeId) {
        this.cTypeId = cTypeId;
    }
}
