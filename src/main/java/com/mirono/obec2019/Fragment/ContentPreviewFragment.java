/*
 * Shows the preview images of one ContentDetail in a horizontal RecyclerView, or the dummy view
 * when it has none. The detail comes from newInstance, which also stores it as Gson JSON in the
 * arguments; onCreateView binds the views, restores the detail from that JSON when the field is
 * null, and initializes Fresco. onViewCreated then collects the preview URLs into images and
 * attaches PreviewAdaper, whose rows load each preview with Picasso and, when tapped, open a
 * full-screen ImageViewer over the whole URL list starting at that row.
 */
package com.mirono.obec2019.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.mirono.obec2019.Model.Content.ContentDetail;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;

import java.util.ArrayList;

public class ContentPreviewFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView_preview;
    @BindView(R.id.dummy)
    RelativeLayout dummy;

    ContentDetail contentDetail;


    /**
     * Preview URLs in the same order as getPreviews(), handed to ImageViewer as its image list.
     */
    ArrayList<String> images = new ArrayList<>();

    public static ContentPreviewFragment newInstance(ContentDetail contentDetail) {
        ContentPreviewFragment fragment = new ContentPreviewFragment();
        fragment.setContentDetail(contentDetail);
        // Kept in the arguments too, so a fragment the framework re-creates through the empty
        // constructor reads the same detail back in onCreateView.
        Bundle args = new Bundle();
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

    public ContentPreviewFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_content_preview, container, false);
        ButterKnife.bind(this,view);
        if (contentDetail == null && getArguments() != null) {
            // The JSON is read only when the field is still null, so an instance built by
            // newInstance keeps the object it was given.
            contentDetail = new Gson().fromJson(getArguments().getString("contentDetail"), ContentDetail.class);
        }

        // Fresco must be initialized before ImageViewer can show images; here it runs every time
        // the view is created.
        Fresco.initialize(getActivity());

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        recyclerView_preview.setLayoutManager(linearLayoutManager);
        recyclerView_preview.setHasFixedSize(true);

        // contentDetail is set by newInstance or read back from the arguments in onCreateView, and
        // it is read here without a null check.
        if(contentDetail.getPreviews()!=null&&contentDetail.getPreviews().size()>0){

            // Keeping the same order as the previews makes the adapter position a valid start
            // index for the viewer. A view created again starts the list over.
            images.clear();
            for(int i=0; i<contentDetail.getPreviews().size();i++){
                images.add(contentDetail.getPreviews().get(i).getImgUrl());
            }

            PreviewAdaper previewAdaper = new PreviewAdaper();
            recyclerView_preview.setAdapter(previewAdaper);

        }else{
            dummy.setVisibility(View.VISIBLE);
        }




    }


    public class PreviewAdaper extends RecyclerView.Adapter<ViewHolder>{

        @Override
        public ContentPreviewFragment.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview, parent, false);
            ContentPreviewFragment.ViewHolder vh = new ContentPreviewFragment.ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(ContentPreviewFragment.ViewHolder holder, final int position) {
            // Each preview gets the same fixed width and height in pixels, whatever size its image
            // is.
            holder.imageView.getLayoutParams().width = 500;
            holder.imageView.getLayoutParams().height = 695 ;

            // If the detail, its previews, the item or its URL is null, no image is loaded, but
            // the tap listener below is still set.
            if(contentDetail != null && contentDetail.getPreviews() != null && contentDetail.getPreviews().get(position) != null && contentDetail.getPreviews().get(position).getImgUrl()!=null){
                Picasso
                        .get()
                        .load(contentDetail.getPreviews().get(position).getImgUrl())
                        .transform(new LimitSizeTransformation())
                        .into(holder.imageView);
            }

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is used as the start index in images, which holds the
                    // same order as the previews.
                    new ImageViewer.Builder<>(getActivity(), images)
                            .setStartPosition(position)
                            .show();
                }
            });


        }

        @Override
        public int getItemCount() {
            // This adapter is attached only when getPreviews() is non-null and non-empty, so this
            // size is at least 1.
            return contentDetail.getPreviews().size();
        }

    }



    /**
     * Holds the single ImageView of each preview row, found once by id.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);
        }

    }


}
