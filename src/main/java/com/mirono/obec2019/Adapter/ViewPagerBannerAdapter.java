/*
 * Pages through a list of Banner items. For each page it inflates item_banner, loads the image
 * with Picasso and adds the view to the ViewPager itself. Tapping a banner with a non-empty link
 * opens that link with an ACTION_VIEW intent.
 */
package com.mirono.obec2019.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Model.Banner;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;

import java.util.ArrayList;

public class ViewPagerBannerAdapter extends PagerAdapter {

    private LayoutInflater mLayoutInflater;
    private ArrayList<Banner> banners ;
    private Context context;
    private Activity activity;

    public ViewPagerBannerAdapter(ArrayList<Banner> banner,Activity activity){
        this.banners = banner;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the inflated roots. This cast and the one in destroyItem need item_banner's
        // root to be a RelativeLayout.
        return view == (RelativeLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The context is taken from the container on each call, and the click listener later
        // starts the intent from it.
        context = container.getContext();
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.item_banner, container, false);

        ImageView image_banner = view.findViewById(R.id.image_banner);
        Picasso.get().load(banners.get(position).getImgUrl()).transform(new LimitSizeTransformation()).into(image_banner);

        image_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(!banners.get(position).getLink().equals("")) {
                    String url = banners.get(position).getLink();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    if(url.contains("http")){
                        i.setData(Uri.parse(url));
                    }else{
                        i.setData(Uri.parse("http://" + url));
                    }
                    context.startActivity(i);
                }
            }
        });


        ViewPager vp = (ViewPager) container;
        vp.addView(view);
        return view;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page fills the whole pager width.
        return 1f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added to the pager.
        container.removeView((RelativeLayout) object);
    }

}
