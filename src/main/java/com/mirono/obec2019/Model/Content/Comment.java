/*
 * Write-only record of a comment: the setters fill the content id, text and user id, and nothing
 * here reads them back.
 */
package com.mirono.obec2019.Model.Content;

public class Comment {

    int cId;
    String description;
    String uId;

    public void setcId(int cId) {
        this.cId = cId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
