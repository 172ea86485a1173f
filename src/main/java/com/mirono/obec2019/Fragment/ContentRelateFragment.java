/*
 * Shows a list of related contents in a horizontal RecyclerView through ContentAdapter, or the
 * dummy view when the list is null or empty. The list is passed only through newInstance's setter
 * and is not written to the arguments, so a fragment re-created through the empty constructor
 * starts with an empty list and shows the dummy view.
 */
package com.mirono.obec2019.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirono.obec2019.Adapter.ContentAdapter;
import com.mirono.obec2019.Model.Content.Content;
import com.mirono.obec2019.R;

import java.util.ArrayList;

public class ContentRelateFragment extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView_relate;
    @BindView(R.id.dummy)
    RelativeLayout dummy;

    /**
     * Starts empty and is replaced by setContents; the fragment keeps the caller's list object
     * instead of copying it.
     */
    ArrayList<Content> contents = new ArrayList<>();

    public static ContentRelateFragment newInstance(ArrayList<Content> contents) {
        ContentRelateFragment fragment = new ContentRelateFragment();
        fragment.setContents(contents);
        return fragment;
    }

    public ArrayList<Content> getContents() {
        return contents;
    }

    public void setContents(ArrayList<Content> contents) {
        this.contents = contents;
    }

    public ContentRelateFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_content_preview, container, false);
        ButterKnife.bind(this,view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        recyclerView_relate.setLayoutManager(linearLayoutManager);
        // Runs after the binding in onCreateView, so recyclerView_relate and dummy are already set
        // here.
        recyclerView_relate.setHasFixedSize(true);

        if(contents!=null&&contents.size()>0){
            // The adapter gets the same list object the fragment holds, along with the activity
            // and two fixed settings.
            ContentAdapter contentAdapter = new ContentAdapter(contents,getActivity(),"book",false);
            recyclerView_relate.setAdapter(contentAdapter);

        }else{
            dummy.setVisibility(View.VISIBLE);
        }


    }
}
