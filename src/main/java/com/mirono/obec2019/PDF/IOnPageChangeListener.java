package com.mirono.obec2019.PDF;

/**
 * Told by the page thumbnails (SimpleAdapter) which page to show.
 */
public interface IOnPageChangeListener {

    void changeTo(int page);

    void onItemClick(int position);
}
