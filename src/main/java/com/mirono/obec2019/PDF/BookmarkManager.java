package com.mirono.obec2019.PDF;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The bookmarked pages of one file, kept in the private "bookmarks" preference file under the file
 * name, so they survive restarts (and logouts, which clear only the app's main preferences).
 */
public class BookmarkManager {
    private static final String PREFERENCES = "bookmarks";
    private final SharedPreferences preferences;
    private final String fileName;

    public BookmarkManager(Context context, String fileName) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.fileName = fileName;
    }

    public boolean isBookmark(int index) {
        return pages().contains(String.valueOf(index));
    }

    public void addBookmark(int index) {
        Set<String> pages = pages();
        pages.add(String.valueOf(index));
        preferences.edit().putStringSet(fileName, pages).apply();
    }

    public void deleteBookmark(int index) {
        Set<String> pages = pages();
        pages.remove(String.valueOf(index));
        preferences.edit().putStringSet(fileName, pages).apply();
    }

    /** Sorted by page. */
    public List<Bookmark> getBookmarks() {
        TreeSet<Integer> sorted = new TreeSet<>();
        for (String page : pages()) {
            sorted.add(Integer.valueOf(page));
        }
        List<Bookmark> bookmarks = new ArrayList<>();
        for (int page : sorted) {
            bookmarks.add(new Bookmark(page));
        }
        return bookmarks;
    }

    /** A copy: the set getStringSet returns must not be modified. */
    private Set<String> pages() {
        return new HashSet<>(preferences.getStringSet(fileName, new HashSet<String>()));
    }
}
