/*
 * Groups three recommendation lists of Content: ebooks, videos and others. It is carried as the
 * result of ResponseContents.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Content.Content;

import java.util.ArrayList;

public class ResponseContent {

    /**
     * Each list may be null if it was not filled; the getters return the stored list itself.
     */
    ArrayList<Content> ebookRecommend;
    ArrayList<Content> vdoRecommend;
    ArrayList<Content> otherRecommend;

    public ArrayList<Content> getEbookRecommend() {
        return ebookRecommend;
    }

    public ArrayList<Content> getVdoRecommend() {
        return vdoRecommend;
    }

    public ArrayList<Content> getOtherRecommend() {
        return otherRecommend;
    }

}
