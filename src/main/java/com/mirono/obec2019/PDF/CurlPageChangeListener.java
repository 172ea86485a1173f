package com.mirono.obec2019.PDF;

/**
 * Told by MuPDFReaderView: a tap on the page (show or hide the menu) and a move to another page.
 */
public interface CurlPageChangeListener {

    void onMenuCall();

    void onBookmarkCheck(int index);
}
