/*
 * Summary of one content item: ids, type and subtype, status, name, author, image, QR code,
 * rating, visitor and download counts, publish date and per-platform flags. Only the publish date
 * has a setter, so the other fields are filled by code in this package or by reflection. The
 * description and author getters swap null for "", and the four platform-support getters swap null
 * for "n".
 */
package com.mirono.obec2019.Model.Content;

public class Content {

    /**
     * The four platform flags are never null once their getters have run, because each getter
     * writes "n" back into the field. The download flag is returned as stored and may be null.
     */
    String flgSuppWindows,flgSuppWeb,flgSuppIos, flgSuppAndroid,flgAllowDl;
    String visitor;
    String description;
    /**
     * A primitive float, so an item with no rating reads as 0.0 rather than null.
     */
    float rating;
    String publishDate;
    String qrCode;
    String statusId;
    String  ctypeId;
    String csubtypeId;
    String imgUrl;
    /**
     * A primitive int id, unlike the string ids in the other content classes; it is 0 when unset.
     */
    int cId;
    String name;
    String authName;
    String cntDl;

    public int getcId() {
        return cId;
    }

    public String getName() {
        return name;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getCtypeId() {
        return ctypeId;
    }

    public String getCsubtypeId() {
        return csubtypeId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public float getRating() {
        return rating;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getVisitor() {
        return visitor;
    }

    /**
     * Returns "" for null without changing the field, unlike the platform-flag getters below.
     */
    public String getDescription() {
        if (description != null)
            return description;
        return "";
    }

    public String getAuthName() {
        if (authName != null)
            return authName;
        return "";
    }

    public String getFlgAllowDl() {
        return flgAllowDl;
    }

    public String getFlgSuppAndroid() {
        // Reading has a side effect: the first call on a null flag stores "n", so later direct
        // field reads also see "n".
        if (flgSuppAndroid == null){
            flgSuppAndroid = "n";
        }
        return flgSuppAndroid;
    }

    public String getFlgSuppIos() {
        if(flgSuppIos == null){
            flgSuppIos = "n";
        }
        return flgSuppIos;
    }

    public String getFlgSuppWeb() {
        if(flgSuppWeb == null){
            flgSuppWeb = "n";
        }
        return flgSuppWeb;
    }

    public String getFlgSuppWindows() {
        if(flgSuppWindows == null){
            flgSuppWindows = "n";
        }
        return flgSuppWindows;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getCntDl() {
        return cntDl;
    }
}
