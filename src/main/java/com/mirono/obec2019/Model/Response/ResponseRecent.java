/*
 * Pairs a list of recent Content items with a list of hashtags. It is carried as the result of
 * ResponseRecents, and either list may be null.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.Content.Content;
import com.mirono.obec2019.Model.Content.Hashtag;

import java.util.ArrayList;

public class ResponseRecent {

    ArrayList<Content> recents;
    ArrayList<Hashtag> hashtags;

    public ArrayList<Content> getRecents() {
        return recents;
    }

    public ArrayList<Hashtag> getHashtags() {
        return hashtags;
    }
}
