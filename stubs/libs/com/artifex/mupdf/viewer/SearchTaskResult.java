// Stand-in for the MuPDF Android viewer's com.artifex.mupdf.viewer.SearchTaskResult: the hits of
// one search on one page; the static slot keeps the latest result.
package com.artifex.mupdf.viewer;

import com.artifex.mupdf.fitz.Quad;

public class SearchTaskResult {
    public final String txt;
    public final int pageNumber;
    public final Quad[] searchBoxes;
    private static SearchTaskResult singleton;

    SearchTaskResult(String txt, int pageNumber, Quad[] searchBoxes) {
        this.txt = txt;
        this.pageNumber = pageNumber;
        this.searchBoxes = searchBoxes;
    }

    public static SearchTaskResult get() {
        return singleton;
    }

    public static void set(SearchTaskResult r) {
        singleton = r;
    }
}
