/*
 * License shown for a content item: title, description and image URL, with no setters.
 */
package com.mirono.obec2019.Model.Content;

public class License {

    String imgUrl;
    String description;
    String title;

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Null becomes "" on each call; the field stays null.
     */
    public String getDescription() {
        if (description != null)
            return description;
        else
            return "";
    }

    public String getTitle() {
        return title;
    }
}
