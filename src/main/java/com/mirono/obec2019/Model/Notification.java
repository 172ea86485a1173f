/*
 * Mutable record of one notification: its text, image, type, read flag, view count, allowed role
 * ids and audit fields. getName and getDescription return an empty string in place of null. The
 * other getters return their fields as stored, so their string values may be null.
 */
package com.mirono.obec2019.Model;

public class Notification {

    private String description;
    /**
     * Sits beside createDate; the two are set separately, and nothing here derives one from the
     * other.
     */
    private String createDateStr;
    /**
     * Held as a String rather than a boolean; this class gives its values no meaning.
     */
    private String flgRead;
    private String imgUrl;
    private int createBy;
    private int statusId;
    private int updateBy;
    private int notiId;
    private String name;
    private String imgLocation;
    private String notiType;
    private String createDate;
    /**
     * A single String; any list of role ids is kept in whatever text form the setter received.
     */
    private String allowURoleIds;
    /**
     * An int, so it reads 0 until it is set.
     */
    private int cntView;
    private String updateDate;
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
    public String getUpdateDate() {
        return updateDate;
    }
    public void setNotiType(String notiType) {
        this.notiType = notiType;
    }
    public String getNotiType() {
        return notiType;
    }
    public void setCntView(int cntView) {
        this.cntView = cntView;
    }
    public int getCntView() {
        return cntView;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A null becomes "", so a notification with no description can be shown or measured without a
     * null check; the field itself stays null.
     */
    public String getDescription() {
        if(this.description!=null){
            return description;
        }else{
            return "";
        }
    }

    public void setCreateDateStr(String createDateStr) {
        this.createDateStr = createDateStr;
    }
    public String getCreateDateStr() {
        return createDateStr;
    }
    public void setFlgRead(String flgRead) {
        this.flgRead = flgRead;
    }
    public String getFlgRead() {
        return flgRead;
    }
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
    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }
    public int getStatusId() {
        return statusId;
    }
    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }
    public int getUpdateBy() {
        return updateBy;
    }
    public void setNotiId(int notiId) {
        this.notiId = notiId;
    }
    public int getNotiId() {
        return notiId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same null-to-empty rule as getDescription.
     */
    public String getName() {
        if(this.name!=null){
            return name;
        }else{
            return "";
        }
    }
    public void setImgLocation(String imgLocation) {
        this.imgLocation = imgLocation;
    }
    public String getImgLocation() {
        return imgLocation;
    }
    public void setAllowURoleIds(String allowURoleIds) {
        this.allowURoleIds = allowURoleIds;
    }
    public String getAllowURoleIds() {
        return allowURoleIds;
    }
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    public String getCreateDate() {
        return createDate;
    }


}
