package com.mirono.obec2019.PDF;

/**
 * A bookmarked page: its zero-based page index.
 */
public class Bookmark {
    public int bookmark_index;

    public Bookmark(int bookmark_index) {
        this.bookmark_index = bookmark_index;
    }
}
