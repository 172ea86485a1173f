/*
 * Shows a list of Content items as cards in a RecyclerView, each with a cover loaded by Picasso, a
 * name, a type icon picked from the item's ctype id, and a cover height picked from the
 * adapter-wide type string. On the home screen each card also shows favorite and downloaded
 * badges. The favorite badge comes from the set in MyPreferenceManager, and the downloaded badge
 * comes from DatabaseRealm for the current user profile. onCreateViewHolder sets up those helpers,
 * so binding depends on it having run first. Tapping a card opens DescriptionActivity with the
 * item's cId and waits for a result.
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
import com.mirono.obec2019.Activity.MainActivity;
import com.mirono.obec2019.Database.DatabaseRealm;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Content.Content;
import com.mirono.obec2019.Model.db.RelatedContent;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;
import com.mirono.obec2019.Widgets.MyTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {

    ArrayList<Content> contents;
    RelatedContent book;
    Context context;
    int width;
    /**
     * Ids of favorited content, as strings. It is replaced by the stored set each time a holder is
     * created, so it reflects preferences as of the last holder creation.
     */
    Set<String> favorite = new HashSet<>();
    MyPreferenceManager myPreferenceManager;
    DatabaseRealm databaseRealm;
    String type;
    float ratio;
    boolean isHome;

    /**
     * type picks the cover height in onBindViewHolder ("book", "video_play" or "other"), and
     * isHome turns the favorite and downloaded badges on.
     */
    public ContentAdapter(ArrayList<Content> contents, Context context, String type ,boolean isHome){
        this.contents = contents;
        this.context = context;
        this.type = type;
        this.isHome = isHome;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_book,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Both helpers and the favorite set are rebuilt for every new holder. RecyclerView creates
        // a holder before binding it, so onBindViewHolder can use them.
        databaseRealm = new DatabaseRealm(context);
        myPreferenceManager = new MyPreferenceManager(context);
        favorite = myPreferenceManager.getFavorite();

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Ids "1" to "5" pick the book, app, video, image and sound tags. Any other id sets no
        // icon here and leaves whatever the view already showed.
        if(contents.get(position).getCtypeId().equals("1")){
            holder.image_type.setImageResource(R.mipmap.booktag);
        }else if(contents.get(position).getCtypeId().equals("2")){
            holder.image_type.setImageResource(R.mipmap.apptag);
        }else if(contents.get(position).getCtypeId().equals("3")){
            holder.image_type.setImageResource(R.mipmap.video);
        }else if(contents.get(position).getCtypeId().equals("4")){
            holder.image_type.setImageResource(R.mipmap.image);
        }else if(contents.get(position).getCtypeId().equals("5")){
            holder.image_type.setImageResource(R.mipmap.soundtag);
        }

        // Any other type string leaves the cover height from the adapter_book layout.
        if(type.equals("book")){
            holder.image_book.getLayoutParams().height = (int)context.getResources().getDimension(R.dimen.book_height);
        }else if(type.equals("video_play")){
            holder.image_book.getLayoutParams().height = (int)context.getResources().getDimension(R.dimen.video_height);
        }else if(type.equals("other")){
            holder.image_book.getLayoutParams().height = (int)context.getResources().getDimension(R.dimen.other_height);
        }

        Picasso.get().load(contents.get(position).getImgUrl()).transform(new LimitSizeTransformation()).into(holder.image_book);
        holder.text_name.setText(contents.get(position).getName());

        if(isHome) {
            if (favorite.contains(String.valueOf(contents.get(position).getcId()))){
                holder.image_favorite.setVisibility(View.VISIBLE);
            }else{
                holder.image_favorite.setVisibility(View.GONE);
            }


            // When there is no user profile, the badge is hidden without querying the database.
            if (AppUtils.getUserProfile(context) != null && databaseRealm.isBookExist(AppUtils.getUserProfile(context).getuId(), String.valueOf(contents.get(position).getcId()))) {
                holder.image_downloaded.setVisibility(View.VISIBLE);
            } else {
                holder.image_downloaded.setVisibility(View.GONE);
            }
        }else{
            // Outside the home screen both badges are always hidden.
            holder.image_downloaded.setVisibility(View.GONE);
            holder.image_favorite.setVisibility(View.GONE);
        }

        holder.item_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DescriptionActivity.class);
                intent.putExtra("id", contents.get(position).getcId());
                // Request code 11 sends the result back to MainActivity or DescriptionActivity.
                // From any other context the click starts nothing.
                if(context instanceof MainActivity ){
                    ((MainActivity)context).startActivityForResult(intent,11);
                }else if (context instanceof DescriptionActivity){
                    ((DescriptionActivity)context).startActivityForResult(intent,11);
                }



            }
        });


    }

    @Override
    public long getItemId(int position) {
        // Item ids simply mirror the adapter position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports its own view type, so RecyclerView only reuses a holder for the
        // same position, and onCreateViewHolder runs once per distinct position.
        return position;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

         ImageView image_book,image_type,image_downloaded,image_favorite;
         MyTextView text_name;
         RelativeLayout item_book;

        public ViewHolder(View itemView) {
            super(itemView);

            image_book = itemView.findViewById(R.id.image_book);
            text_name = itemView.findViewById(R.id.text_name);
            image_type = itemView.findViewById(R.id.image_type);
            item_book = itemView.findViewById(R.id.item_book);
            image_downloaded = itemView.findViewById(R.id.image_downloaded);
            image_favorite = itemView.findViewById(R.id.image_favorite);

        }
    }
}
