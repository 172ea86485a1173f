/*
 * One user review of a content item: user id, full name, picture URL, text and update date string.
 */
package com.mirono.obec2019.Model.Content;

public class Review {

    int uId;
    String fullName;
    String imgUrl;
    String description;
    String updateDateStr;

    /**
     * The first null read stores "" into the field, so the description, full name and image URL
     * are never null after their getters run.
     */
    public String getDescription() {
        if (description != null){
            return description;
        }
        description = "";
        return description;
    }

    public String getFullName() {
        if (fullName != null) {
            return fullName;
        }
        fullName = "";
        return fullName;
    }

    /**
     * The update date is not defaulted and may be null.
     */
    public String getUpdateDateStr() {
        return updateDateStr;
    }

    /**
     * A primitive int user id, so it is 0 when unset.
     */
    public int getuId() {
        return uId;
    }

    public String getImgUrl() {
        if (imgUrl != null) {
            return imgUrl;
        } else {
            this.imgUrl = "";
        }
        return imgUrl;
    }
}
