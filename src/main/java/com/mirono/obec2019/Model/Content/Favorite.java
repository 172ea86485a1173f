/*
 * Records one user's actions on one content item as pairs of a flag and a date: download, share,
 * view, rating, favourite, comment and like. Every field is private and has a plain setter and
 * getter. The getters for share, rating, comment and like, and for their dates, are declared to
 * return Object although the fields are strings.
 */
package com.mirono.obec2019.Model.Content;

public class Favorite {

    private String dlDate;
    private String shareDate;
    private String viewDate;
    private String flgDl;
    /**
     * The content id is kept as a String here, while the user id is a primitive int.
     */
    private String cId;
    /**
     * As a primitive, this reads 0 until setUId is called.
     */
    private int uId;
    private String flgShare;
    private String flgView;
    private String flgRating;
    private String flgFav;
    private String favDate;
    private String flgComment;
    private String flgLike;
    private String likeDate;
    private String ratingDate;
    private String commentDate;

    public void setDlDate(String dlDate) {
        this.dlDate = dlDate;
    }

    public String getDlDate() {
        return dlDate;
    }

    public void setFlgShare(String flgShare) {
        this.flgShare = flgShare;
    }

    /**
     * Callers get an Object and must cast it to String, or call toString, to use it as text; a
     * null flag stays null.
     */
    public Object getFlgShare() {
        return flgShare;
    }

    public void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }

    /**
     * Also declared as Object; the same cast applies to the share, rating, like and comment dates.
     */
    public Object getShareDate() {
        return shareDate;
    }

    public void setFlgRating(String flgRating) {
        this.flgRating = flgRating;
    }

    public Object getFlgRating() {
        return flgRating;
    }

    public void setFlgComment(String flgComment) {
        this.flgComment = flgComment;
    }

    public Object getFlgComment() {
        return flgComment;
    }

    public void setFavDate(String favDate) {
        this.favDate = favDate;
    }

    /**
     * The favourite, download and view getters return String directly, unlike the Object-typed
     * ones.
     */
    public String getFavDate() {
        return favDate;
    }

    public void setFlgFav(String flgFav) {
        this.flgFav = flgFav;
    }

    public String getFlgFav() {
        return flgFav;
    }
    public void setViewDate(String viewDate) {
        this.viewDate = viewDate;
    }

    public String getViewDate() {
        return viewDate;
    }

    public void setFlgLike(String flgLike) {
        this.flgLike = flgLike;
    }

    public Object getFlgLike() {
        return flgLike;
    }

    public void setUId(int uId) {
        this.uId = uId;
    }

    public int getUId() {
        return uId;
    }

    public void setRatingDate(String ratingDate) {
        this.ratingDate = ratingDate;
    }

    public Object getRatingDate() {
        return ratingDate;
    }

    public void setLikeDate(String likeDate) {
        this.likeDate = likeDate;
    }

    public Object getLikeDate() {
        return likeDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public Object getCommentDate() {
        return commentDate;
    }

    public void setFlgDl(String flgDl) {
        this.flgDl = flgDl;
    }

    public String getFlgDl() {
        return flgDl;
    }

    public void setFlgView(String flgView) {
        this.flgView = flgView;
    }

    public String getFlgView() {
        return flgView;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public String getCId() {
        return cId;
    }
}
