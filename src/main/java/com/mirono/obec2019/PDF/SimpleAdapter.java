/*
 * Feeds a RecyclerView of page thumbnails from a MuPDFCore document, with one cell per page or,
 * when built with a bookmark list, one cell per bookmark. Binding a cell starts a
 * PdfPageLoadingTask that renders its page into the holder's image. The cell is labelled with the
 * one-based page number, and clicks pass the zero-based page index to the page-change listener.
 */
package com.mirono.obec2019.PDF;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.artifex.mupdf.viewer.MuPDFCore;

import java.util.List;

public class SimpleAdapter extends RecyclerView.Adapter<SimpleViewHolder> {
    private List<Bookmark> bookmarks;
    /**
     * Set only by the bookmark constructor; it decides whether a position picks a bookmark or is
     * itself the page index.
     */
    private boolean bookmarkAdapter;
    private boolean portrait = true;
    MuPDFCore core;
    IOnPageChangeListener iOnPageChangeListener;
    private int layout;

    /**
     * Page mode: every page of core gets a cell, and bookmarks stays null, so bookmarkAdapter must
     * stay false here.
     */
    public SimpleAdapter(MuPDFCore core, IOnPageChangeListener iOnPageChangeListener,
                         int layout) {
        this.iOnPageChangeListener = iOnPageChangeListener;
        this.core = core;
        this.layout = layout;

    }


    public SimpleAdapter(MuPDFCore core, IOnPageChangeListener iOnPageChangeListener,
                         int layout, List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
        bookmarkAdapter = true;
        this.iOnPageChangeListener = iOnPageChangeListener;
        this.core = core;
        this.layout = layout;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
        if (bookmarkAdapter) {
            // The position selects a bookmark, and its bookmark_index is the page; position 2 with
            // bookmark_index 9 renders page 9 and is labelled 10.
            final Bookmark bookmark = bookmarks.get(position);
            new PdfPageLoadingTask(holder.imageView, bookmark.bookmark_index, core).execute(bookmark.bookmark_index);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iOnPageChangeListener.changeTo(bookmark.bookmark_index);
                }
            });
            // Evaluated left to right, so the int addition happens before the string join; index 9
            // gives "10", not "91".
            holder.textView.setText(bookmark.bookmark_index + 1 + "");
        } else {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reports the position captured when this holder was bound.
                    iOnPageChangeListener.changeTo(position);
                }
            });
            new PdfPageLoadingTask(holder.imageView, position, core).execute(position);
            holder.textView.setText(position + 1 + "");
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull SimpleViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemCount() {
        // The count follows the mode: the bookmark list size, otherwise the page count from core.
        return bookmarkAdapter ? bookmarks.size() : core.countPages();
    }
}
