package com.mirono.obec2019.Widgets;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Declared by the shelf and favourite screens, which only remove it if present; it adds nothing.
 */
public class BackgroundItemDecoration extends RecyclerView.ItemDecoration {
}
