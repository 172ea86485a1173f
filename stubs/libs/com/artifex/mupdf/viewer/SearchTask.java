// Stand-in for the MuPDF Android viewer's com.artifex.mupdf.viewer.SearchTask: searches the pages
// from a start page in one direction, off the UI thread, through MuPDFCore.searchPage (pdfbox
// text), and reports the first page with hits to onTextFound, or tells that nothing was found.
package com.artifex.mupdf.viewer;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.artifex.mupdf.fitz.Quad;

public abstract class SearchTask {
    private final Context mContext;
    private final MuPDFCore mCore;
    private AsyncTask<Void, Void, SearchTaskResult> mSearchTask;

    public SearchTask(Context context, MuPDFCore core) {
        mContext = context;
        mCore = core;
    }

    protected abstract void onTextFound(SearchTaskResult result);

    public void stop() {
        if (mSearchTask != null) {
            mSearchTask.cancel(true);
            mSearchTask = null;
        }
    }

    /** direction is 1 (forwards) or -1; searchPage is the page of the last hit, or -1. */
    public void go(final String text, final int direction, int displayPage, int searchPage) {
        if (mCore == null) {
            return;
        }
        stop();
        final int startIndex = searchPage == -1 ? displayPage : searchPage + direction;
        mSearchTask = new AsyncTask<Void, Void, SearchTaskResult>() {
            @Override
            protected SearchTaskResult doInBackground(Void... params) {
                for (int index = startIndex; 0 <= index && index < mCore.countPages() && !isCancelled(); index += direction) {
                    Quad[] hits = mCore.searchPage(index, text);
                    if (hits.length > 0) {
                        return new SearchTaskResult(text, index, hits);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(SearchTaskResult result) {
                if (result != null) {
                    onTextFound(result);
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle(SearchTaskResult.get() == null ? "Text not found" : "No further occurrences found")
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
            }
        };
        mSearchTask.execute();
    }
}
