/*
 * Holds one search hit (the searched text, its page number and the match quads), and keeps one
 * static result that callers store with set and read back with get.
 */
package com.mirono.obec2019.PDF;

import com.artifex.mupdf.fitz.Quad;

public class SearchTaskResult {

    public final String txt;
    public final int pageNumber;
    public final Quad[] searchBoxes;
    private static SearchTaskResult singleton;

    SearchTaskResult(String _txt, int _pageNumber, Quad[] _searchBoxes) {
        txt = _txt;
        pageNumber = _pageNumber;
        searchBoxes = _searchBoxes;
    }

    public static SearchTaskResult get() {
        return singleton;
    }

    public static void set(SearchTaskResult r) {
        singleton = r;
    }
}
