/*
 * Callbacks for a download: its start, its percentage progress, an interruption with a message,
 * and completion.
 */
package com.mirono.obec2019.Listener;

public interface OnDownloadListener {
    void onStartConnection();
    void onProgressUpdate(int percentage);
    void onInterupt(String message);
    void onComplete(String filePath, String object);
}
