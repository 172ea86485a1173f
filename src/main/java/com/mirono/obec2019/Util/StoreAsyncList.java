/*
 * A lazily created shared registry of download tasks keyed by file path, plus a static download
 * counter. The counter goes up on every put and down on every remove, separately from the map.
 * Putting an existing path replaces its task but still counts up, and clearAllObject leaves the
 * counter unchanged.
 */
package com.mirono.obec2019.Util;

import android.util.Log;

import java.util.HashMap;

public class StoreAsyncList {

    private HashMap<String, AsyncDownloadTask> objectMaps = new HashMap <String, AsyncDownloadTask> ();
    public static StoreAsyncList instance;
    public static int downloadLimit = 0;

    public StoreAsyncList() {

    }

    public HashMap<String, AsyncDownloadTask> getObjectMaps() {
        return objectMaps;
    }

    public void putObject(String path, AsyncDownloadTask task) {
        objectMaps.put(path, task);
        // Counts every put, including one that replaces a task already stored under the same path.
        downloadLimit++;
    }

    public void clearAllObject() {
        objectMaps.clear();
    }


    public void removeObject(String path) {
        objectMaps.remove(path);
        // Decrements even when the path was not present.
        downloadLimit--;
    }

    public boolean containsKey(String path) {
        return objectMaps.containsKey(path);
    }

    public boolean containsValue(AsyncDownloadTask task) {
        return objectMaps.containsValue(task);
    }

    public Object getObject(String path) {
        return objectMaps.get(path);
    }

    public int getSize() {
        return objectMaps.size();
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static StoreAsyncList getInstance() {
        if (instance == null) {
            instance = new StoreAsyncList();
        }
        return instance;
    }

    public static int getCount() {
        Log.i("DownloadLimit", " : " + downloadLimit);
        return downloadLimit;
    }
}
