/*
 * Describes one hashtag: id, name, status, counts of views and tagged content, image URL and
 * location, and who created and updated it and when. Every field is private with a plain setter
 * and getter. No getter replaces null, so an unset date, image or name reads as null.
 */
package com.mirono.obec2019.Model.Content;

public class Hashtag {


    private String createDate;
    private String updateDate;
    /**
     * The counts, ids and user references are primitive ints, so an unset value reads 0, not null.
     */
    private int cntView;
    private int htagId;
    private int cntContent;
    private int updateBy;
    private int createBy;
    /**
     * A numeric status here, whereas Content keeps its status id as a String; comparing the two
     * needs a conversion.
     */
    private int statusId;
    private String imgUrl;
    /**
     * The image is kept both as a URL and as a location string, and the two are set separately;
     * nothing here keeps them in step.
     */
    private String imgLocation;
    private String name;

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setHtagId(int htagId) {
        this.htagId = htagId;
    }

    public int getHtagId() {
        return htagId;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setCntContent(int cntContent) {
        this.cntContent = cntContent;
    }

    public int getCntContent() {
        return cntContent;
    }

    public void setCntView(int cntView) {
        this.cntView = cntView;
    }

    public int getCntView() {
        return cntView;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setImgLocation(String imgLocation) {
        this.imgLocation = imgLocation;
    }

    public String getImgLocation() {
        return imgLocation;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDate() {
        return createDate;
    }
}
