package com.mirono.obec2019.Widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: the outer columns keep margin from the edges, neighbours stand pad apart, and
 * every row has pad below it.
 */
public class SpacesItemShelfDecoration extends RecyclerView.ItemDecoration {

    private final int pad;
    private final int margin;

    public SpacesItemShelfDecoration(int pad, int margin) {
        this.pad = pad;
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = parent.getChildAdapterPosition(view) % spanCount;
        outRect.left = column == 0 ? margin : pad / 2;
        outRect.right = column == spanCount - 1 ? margin : pad / 2;
        outRect.bottom = pad;
    }
}
