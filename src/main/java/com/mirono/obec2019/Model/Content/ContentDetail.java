/*
 * Full detail of one content item: the Content summary plus lists of authors, publishers,
 * subjects, attributes, previews, hashtags and classes, a license, a file extension and a share
 * URL. Only the classes list and the share URL have setters.
 */
package com.mirono.obec2019.Model.Content;

import java.util.ArrayList;

public class ContentDetail {
    String fExtension;
    String shareUrl;

    /**
     * Every getter returns the stored object itself, so a list can be null and changes made
     * through a getter change this detail.
     */
    Content content;
    ArrayList<Author> authors;
    ArrayList<Publisher> publishers;
    ArrayList<Subject> subjects;
    ArrayList<Attribute> attributes;
    ArrayList<Preview> previews;
    ArrayList<Hashtag> hashtags;
    ArrayList<Class> classes;

    License license;

    public Content getContent() {
        return content;
    }

    public ArrayList<Author> getAuthors() {
        return authors;
    }

    public ArrayList<Publisher> getPublishers() {
        return publishers;
    }

    public ArrayList<Subject> getSubjects() {
        return subjects;
    }

    public ArrayList<Attribute> getAttributes() {
        return attributes;
    }

    public License getLicense() {
        return license;
    }

    public ArrayList<Preview> getPreviews() {
        return previews;
    }

    /**
     * The first null read stores "" into the field, so the extension is never null afterwards.
     */
    public String getfExtension() {
        if (fExtension != null)
            return fExtension;
        fExtension = "";
        return fExtension;
    }

    public ArrayList<Hashtag> getHashtags() {
        return hashtags;
    }

    public ArrayList<Class> getClasses() {
        return classes;
    }

    public void setClasses(ArrayList<Class> classes) {
        this.classes = classes;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
