/*
 * Shows one guide page (title, image and description), choosing the content by matching the title
 * string against five guide title resources. newInstance stores the title in a field and in the
 * arguments. onCreateView inflates the layout, binds the three views through ButterKnife, reads
 * the title back from the arguments, and then sets the image and text. If the title matches none
 * of the five, only the title text is set, and the image and description keep what the layout
 * gives them.
 */
package com.mirono.obec2019.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class GuideFragment extends BaseBusFragment {

    Activity activity;
    Context context;

    @BindView(R.id.text_title) MyTextViewBold text_title;
    @BindView(R.id.text_desc) MyTextView text_desc;
    @BindView(R.id.img_guide) ImageView img_guide;

    /**
     * Starts empty and is replaced by setTitle or by the argument read in onCreateView.
     */
    String title = "";

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The title decides which image and text onCreateView shows, so pass the exact guide title
     * string from resources. It is kept in the arguments too, for a fragment the framework
     * re-creates.
     */
    public static GuideFragment newInstance(String title) {
        GuideFragment f = new GuideFragment();
        f.setTitle(title);
        Bundle args = new Bundle();
        args.putString("title", title);
        f.setArguments(args);
        return f;
    }

    public GuideFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_guide, container, false);

        // Must run before the views are used below, since it fills text_title, text_desc and
        // img_guide from the inflated view.
        ButterKnife.bind(this, view);

        activity = getActivity();
        context = getContext();

        // The argument value takes precedence over a title set only through setTitle.
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        text_title.setText(title);
        // An exact, case-sensitive match against the current resource strings; the first match
        // wins.
        if(title.equals(getResources().getString(R.string.guide01_title))){
            img_guide.setImageResource(R.mipmap.guide01);
            text_desc.setText(R.string.guide01);
        }else if(title.equals(getResources().getString(R.string.guide02_title))){
            img_guide.setImageResource(R.mipmap.guide02);
            text_desc.setText(R.string.guide02);
        }else if(title.equals(getResources().getString(R.string.guide03_title))){
            img_guide.setImageResource(R.mipmap.guide03);
            text_desc.setText(R.string.guide03);
        }else if(title.equals(getResources().getString(R.string.guide04_title))){
            img_guide.setImageResource(R.mipmap.guide04);
            text_desc.setText(R.string.guide04);
        }else if(title.equals(getResources().getString(R.string.guide05_title))){
            img_guide.setImageResource(R.mipmap.guide05);
            text_desc.setText(R.string.guide05);
        }

        return view;
    }

    @Override
    public void onResume() {
        // Only forwards to the base class; nothing is started or stopped here.
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
