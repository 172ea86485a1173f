/*
 * Shows RelatedContent records as cards in a RecyclerView, using the same adapter_book layout as
 * ContentAdapter but with no favorite or downloaded badges. Each card gets a type icon from its
 * cTypeId, a cover height from the adapter-wide type string, a cover from getCoverPath via
 * Picasso, and its name. Tapping a card starts DescriptionActivity with the record's book id
 * parsed to an Integer.
 */
package com.mirono.obec2019.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Activity.DescriptionActivity;
import com.mirono.obec2019.Model.db.RelatedContent;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;
import com.mirono.obec2019.Widgets.MyTextView;

import java.util.ArrayList;

public class RelatedContentAdapter extends RecyclerView.Adapter<RelatedContentAdapter.ViewHolder> {

    ArrayList<RelatedContent> contents;
    Context context;
    String type;

    /**
     * type is "book", "video_play" or "other" to pick the cover height; any other value keeps the
     * layout's height.
     */
    public RelatedContentAdapter(ArrayList<RelatedContent> contents, Context context, String type){
        this.contents = contents;
        this.context = context;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No preferences or database are needed here, so creating a holder only inflates and binds
        // the views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_book,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // This uses the same id-to-icon mapping as ContentAdapter. Unknown ids leave the icon as
        // it was.
        if(contents.get(position).getcTypeId().equals("1")){
            holder.image_type.setImageResource(R.mipmap.booktag);
        }else if(contents.get(position).getcTypeId().equals("2")){
            holder.image_type.setImageResource(R.mipmap.apptag);
        }else if(contents.get(position).getcTypeId().equals("3")){
            holder.image_type.setImageResource(R.mipmap.video);
        }else if(contents.get(position).getcTypeId().equals("4")){
            holder.image_type.setImageResource(R.mipmap.image);
        }else if(contents.get(position).getcTypeId().equals("5")){
            holder.image_type.setImageResource(R.mipmap.soundtag);
        }

        if(type.equals("book")){
            holder.image_book.getLayoutParams().height = (int)context.getResources().getDimension(R.dimen.book_height);
        }else if(type.equals("video_play")){
            holder.image_book.getLayoutParams().height = (int)context.getResources().getDimension(R.dimen.video_height);
        }else if(type.equals("other")){
            holder.image_book.getLayoutParams().height = (int)context.getResources().getDimension(R.dimen.other_height);
        }

        Picasso.get().load(contents.get(position).getCoverPath()).transform(new LimitSizeTransformation()).into(holder.image_book);
        holder.text_name.setText(contents.get(position).getName());

        holder.item_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DescriptionActivity.class);
                // The book id is held as a string but is passed as an Integer extra. A non-numeric
                // book id makes Integer.valueOf throw NumberFormatException.
                intent.putExtra("id", Integer.valueOf(contents.get(position).getBookId()));
                // Unlike ContentAdapter this uses startActivity, so no result comes back to the
                // caller.
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

         ImageView image_book,image_type;
         MyTextView text_name;
         RelativeLayout item_book;

        public ViewHolder(View itemView) {
            super(itemView);

            image_book = itemView.findViewById(R.id.image_book);
            text_name = itemView.findViewById(R.id.text_name);
            image_type = itemView.findViewById(R.id.image_type);
            item_book = itemView.findViewById(R.id.item_book);

        }
    }
}
