package com.mirono.obec2019.PDF;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirono.obec2019.R;

/**
 * One page thumbnail of view_item_so_simple or view_item_so_simple_grid: the image and the page
 * number.
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView textView;

    public SimpleViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.img_page);
        textView = itemView.findViewById(R.id.txt_page);
    }
}
