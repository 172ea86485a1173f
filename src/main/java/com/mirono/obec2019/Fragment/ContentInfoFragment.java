/*
 * Shows the details of one content item: author, description, first publisher, a category line
 * built from the first subject and first class, a vertical list of attributes, the license image
 * and title, and a horizontal row of hashtags that each open SearchResultActivity. newInstance
 * stores the detail both in a field and as JSON in the arguments, and onCreate restores the field
 * from that JSON when it is empty. onCreateView inflates and binds the views, and onViewCreated
 * fills them. The two inner adapters read the fragment's contentDetail and hashtags fields
 * directly, so those must be set before the adapters are attached.
 */
package com.mirono.obec2019.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Activity.SearchResultActivity;
import com.mirono.obec2019.Model.Content.ContentDetail;
import com.mirono.obec2019.Model.Content.Hashtag;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;
import com.mirono.obec2019.Widgets.MyTextView;

import java.util.ArrayList;

public class ContentInfoFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; they are null before that call, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.text_author)
    MyTextView text_author;
    @BindView(R.id.text_publisher)
    MyTextView text_publisher;
    @BindView(R.id.text_category)
    MyTextView text_category;
    @BindView(R.id.text_detail)
    MyTextView text_detail;
    @BindView(R.id.image_license)
    ImageView image_license;
    @BindView(R.id.recyclerView_attribute)
    RecyclerView recyclerView_attribute;
    @BindView(R.id.text_license)
    MyTextView text_license;
    @BindView(R.id.recyclerView_tag)
    RecyclerView recyclerView_tag;
    @BindView(R.id.linear_tag)
    LinearLayout linear_tag;

    /**
     * Shared state, read by onViewCreated and by AttributeAdapter on every bind and count.
     */
    ContentDetail contentDetail;
    /**
     * Assigned in onViewCreated just before TagAdapter is attached; TagAdapter reads it for its
     * size and for each item.
     */
    ArrayList<Hashtag> hashtags;

    /**
     * The detail is kept in the field and, as JSON, in the arguments Bundle, so a fragment
     * re-created by the framework reads it back in onCreate.
     */
    public static ContentInfoFragment newInstance(ContentDetail contentDetail) {
        ContentInfoFragment fragment = new ContentInfoFragment();
        fragment.setContentDetail(contentDetail);
        Bundle args = new Bundle();
        // The key must match the one read in onCreate; otherwise a re-created fragment has no
        // detail and its views stay as inflated.
        args.putString("contentDetail", new Gson().toJson(contentDetail));
        fragment.setArguments(args);
        return fragment;
    }


    public ContentDetail getContentDetail() {
        return contentDetail;
    }

    public void setContentDetail(ContentDetail contentDetail) {
        this.contentDetail = contentDetail;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment framework adds the returned view to
        // the container itself.
        View view=inflater.inflate(R.layout.fragment_content_info,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attributes scroll vertically and tags horizontally; each list needs its own layout
        // manager before an adapter can lay it out.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        recyclerView_attribute.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1=new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        recyclerView_tag.setLayoutManager(layoutManager1);

        // The getter returns this same field, which holds the detail from newInstance or from
        // onCreate; when it is null every view keeps its layout content.
        contentDetail=getContentDetail();
        if (contentDetail!=null) {
            if (contentDetail.getContent()!=null) {
                text_author.setText(contentDetail.getContent().getAuthName());
                text_detail.setText(contentDetail.getContent().getDescription());
            }

            // Only the first publisher is shown; a null or empty list leaves text_publisher
            // untouched.
            if (contentDetail.getPublishers()!=null && contentDetail.getPublishers().size()>0) {
                text_publisher.setText(contentDetail.getPublishers().get(0).getName());
            }

            // Joins the first subject and the first class with a comma, e.g. subject "Math" and
            // class "Grade 1" give "Math,Grade 1", a class alone gives "Grade 1", and neither
            // gives an empty text.
            String category="";
            if (contentDetail.getSubjects()!=null && contentDetail.getSubjects().size()>0) {
                category=category+contentDetail.getSubjects().get(0).getName();
            }

            if (contentDetail.getClasses()!=null && contentDetail.getClasses().size()>0) {
                if (category.equals("")) {
                    category=category+contentDetail.getClasses().get(0).getName();
                }
                else {
                    category=category+","+contentDetail.getClasses().get(0).getName();
                }
            }
            text_category.setText(category);

            // No adapter is set for a null or empty attribute list, so the attribute RecyclerView
            // stays empty.
            if (contentDetail.getAttributes()!=null && contentDetail.getAttributes().size()>0) {
                ContentInfoFragment.AttributeAdapter attributeAdapter=new ContentInfoFragment.AttributeAdapter();
                recyclerView_attribute.setAdapter(attributeAdapter);
            }

            if (contentDetail.getLicense()!=null) {
                // Picasso loads the image asynchronously and applies LimitSizeTransformation
                // before placing it in image_license.
                Picasso.get().load(contentDetail.getLicense().getImgUrl()).transform(new LimitSizeTransformation()).into(image_license);
                text_license.setText(contentDetail.getLicense().getTitle());
            }

            if (contentDetail.getHashtags()!=null) {
                hashtags=contentDetail.getHashtags();
                // The tag row is hidden for an empty list; with a null list its visibility is left
                // as in the layout.
                if (hashtags.size()>0) {
                    linear_tag.setVisibility(View.VISIBLE);
                    ContentInfoFragment.TagAdapter tagAdapter=new ContentInfoFragment.TagAdapter();
                    recyclerView_tag.setAdapter(tagAdapter);
                }
                else {
                    linear_tag.setVisibility(View.GONE);
                }

            }

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment re-created by the framework comes from the no-argument constructor with this
        // field null, so the detail is parsed back from the arguments; onCreate runs before
        // onViewCreated, so the field is ready there.
        if (contentDetail == null && getArguments() != null) {
            contentDetail = new Gson().fromJson(getArguments().getString("contentDetail"), ContentDetail.class);
        }
    }

    /**
     * Shows one tag per entry of the hashtags field, inflating adapter_tag for each item and using
     * the outer ViewHolder.
     */
    public class TagAdapter extends RecyclerView.Adapter<ContentInfoFragment.ViewHolder> {

        @Override
        public ContentInfoFragment.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tag, parent, false);
            ContentInfoFragment.ViewHolder viewHolder = new ContentInfoFragment.ViewHolder(v1);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ContentInfoFragment.ViewHolder holder, final int position) {
            // position is captured by the click listener, so a tap uses the entry at the position
            // this holder was last bound to.
            holder.text_tag.setText(hashtags.get(position).getName());
            holder.text_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag's id and name travel to SearchResultActivity as the extras
                    // "hashTagId" and "hashTagName".
                    Intent intent=new Intent(getActivity(), SearchResultActivity.class);
                    intent.putExtra("hashTagId",hashtags.get(position).getHtagId());
                    intent.putExtra("hashTagName",hashtags.get(position).getName());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return hashtags.size();
        }
    }
    /**
     * Holds the single text view of an adapter_tag item, looked up once when the holder is
     * created.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        MyTextView text_tag;


        public ViewHolder(View itemView) {
            super(itemView);
            text_tag=(MyTextView)itemView.findViewById(R.id.text_tag);
        }
    }

    /**
     * Holds no list of its own and reads contentDetail.getAttributes() on every bind and count, so
     * it reflects that list as it stands at each call.
     */
    public class AttributeAdapter extends RecyclerView.Adapter<ContentInfoFragment.AttributeAdapter.ViewHolder> {

        @Override
        public ContentInfoFragment.AttributeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_info, parent, false);
            ContentInfoFragment.AttributeAdapter.ViewHolder viewHolder = new ContentInfoFragment.AttributeAdapter.ViewHolder(v1);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ContentInfoFragment.AttributeAdapter.ViewHolder holder, int position) {
            holder.text_title.setText(contentDetail.getAttributes().get(position).getName());
            // The value line is the attribute's values and unit separated by a space, e.g. "120"
            // and "MB" give "120 MB".
            holder.text_value.setText(contentDetail.getAttributes().get(position).getValues()+" "+contentDetail.getAttributes().get(position).getUnit());
            // Attribute "80" is shown masked as a password
            if (contentDetail.getAttributes().get(position).getCattrId() != null && contentDetail.getAttributes().get(position).getCattrId().equals("80")) {
                holder.text_value.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                // Holders are recycled, so the plain input type must be set again; otherwise a
                // holder last used for the masked attribute would keep masking another value.
                holder.text_value.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }

        @Override
        public int getItemCount() {
            return contentDetail.getAttributes().size();
        }

        /**
         * Holds the title and value texts of one item_content_info row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            MyTextView text_title;
            MyTextView text_value;

            public ViewHolder(View itemView) {
                super(itemView);
                text_title = (MyTextView) itemView.findViewById(R.id.text_title);
                text_value = (MyTextView) itemView.findViewById(R.id.text_value);
            }
        }
    }
}
