/*
 * A Realm row keyed by uuid rather than by bookId, so the same bookId can appear in several rows;
 * userId and shelfId tie each row to its owner and shelf. Setters on a managed Book write to the
 * database and need a Realm write transaction.
 */
package com.mirono.obec2019.Model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A downloaded content on a user's shelf. DatabaseRealm queries and sorts by these field names.
 */
public class Book extends RealmObject {

    /**
     * As the primary key, uuid must be unique across all books: copyToRealm throws on a duplicate,
     * while copyToRealmOrUpdate overwrites the existing row.
     */
    @PrimaryKey
    String uuid;
    String userId;
    String bookId;
    /**
     * The default shelf has the id "0".
     */
    String shelfId;
    String path;
    String coverPath;
    String cTypeId;
    String cSubTypeId;
    String fileType;
    String packageApplication;
    String name;
    String publisherName;
    /**
     * Dates are stored as Strings, so any sort on them compares text, not time.
     */
    String downloadDate;
    /**
     * bookDate has no accessors in this class.
     */
    String bookDate;
    /**
     * cntDl is an Integer and may be null, while rating is a float and reads 0 when unset; both
     * are write-only here.
     */
    Integer cntDl;
    float rating;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getShelfId() {
        return shelfId;
    }

    public void setShelfId(String shelfId) {
        this.shelfId = shelfId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

    public String getcSubTypeId() {
        return cSubTypeId;
    }

    public void setcSubTypeId(String cSubTypeId) {
        this.cSubTypeId = cSubTypeId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getPackageApplication() {
        return packageApplication;
    }

    public void setPackageApplication(String packageApplication) {
        this.packageApplication = packageApplication;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getDownloadDate() {
        return downloadDate;
    }

    public void setDownloadDate(String downloadDate) {
        this.downloadDate = downloadDate;
    }

    public void setCntDl(Integer cntDl) {
        this.cntDl = cntDl;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
