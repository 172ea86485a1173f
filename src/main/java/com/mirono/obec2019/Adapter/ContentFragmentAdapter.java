/*
 * Feeds a four-page pager for a content item's detail screen. The info and preview pages are built
 * from the ContentDetail, the related-items page from the related list, and the comments page is
 * keyed by the content's cId. When a page becomes primary, its view is handed to the
 * CustomViewPager's measureCurrentView once per position change.
 */
package com.mirono.obec2019.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mirono.obec2019.Fragment.ContentCommentFragment;
import com.mirono.obec2019.Fragment.ContentInfoFragment;
import com.mirono.obec2019.Fragment.ContentPreviewFragment;
import com.mirono.obec2019.Fragment.ContentRelateFragment;
import com.mirono.obec2019.Model.Content.Content;
import com.mirono.obec2019.Model.Content.ContentDetail;
import com.mirono.obec2019.Widgets.CustomViewPager;

import java.util.ArrayList;

public class ContentFragmentAdapter extends FragmentStatePagerAdapter {
    Context context;
    ContentDetail contentDetail;
    ArrayList<Content> relateContent;
    private int mCurrentPosition = -1;

    public ContentFragmentAdapter(FragmentManager fm, Context context, ContentDetail contentDetail,ArrayList<Content> relateContent){
        super(fm);
        this.context = context;
        this.contentDetail = contentDetail;
        this.relateContent = relateContent;
    }

    @Override
    public Fragment getItem(int pos) {
        // The page order here must match getCount; positions beyond 3 yield null.
        switch (pos) {
            case 0:
                return ContentInfoFragment.newInstance(contentDetail);
            case 1:
                return ContentPreviewFragment.newInstance(contentDetail);
            case 2:
                return ContentRelateFragment.newInstance(relateContent);
            case 3:
                return ContentCommentFragment.newInstance(contentDetail.getContent().getcId());
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // mCurrentPosition only advances once the fragment has a view, so a page whose view is not
        // created yet is measured on a later call. Starting at -1 makes the first page count as a
        // change.
        if (position != mCurrentPosition) {
            Fragment fragment = (Fragment) object;
            CustomViewPager pager = (CustomViewPager) container;
            if (fragment != null && fragment.getView() != null) {
                mCurrentPosition = position;
                pager.measureCurrentView(fragment.getView());
            }
        }
    }
}
