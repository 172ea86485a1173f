/*
 * Supplies one pager page per category name, with that name as the page title. Every position
 * except 2 gets a fresh SearchCateTreeFragment for its category. Position 2 gets a
 * SearchIndicatorsTreeFragment kept in fragmentHashMap.
 */
package com.mirono.obec2019.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mirono.obec2019.Dialog.SearchCateTreeFragment;
import com.mirono.obec2019.Dialog.SearchIndicatorsTreeFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchCateTreeFragmentAdapter extends FragmentStatePagerAdapter {
    ArrayList<String> cates = new ArrayList<>();
    Context context;
    private int mCurrentPosition = -1;
    private HashMap<Integer, Fragment> fragmentHashMap = new HashMap<>();

    @Override
    public int getCount() {
        return cates.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return cates.get(position);
    }




    public SearchCateTreeFragmentAdapter(FragmentManager fm, Context context, ArrayList<String> cates){
        super(fm);
        this.context = context;
        this.cates = cates;
    }

    @Override
    public Fragment getItem(int position) {

        // Position 2 ignores its category string. With fewer than three categories the indicators
        // page never appears.
        if(position!=2)
            return SearchCateTreeFragment.newInstance(cates.get(position));
        else {
            // The indicators page is created once and reused
            if(fragmentHashMap.get(position)!=null){
                // The cache lives in the adapter, so a new adapter instance builds a new
                // indicators fragment.
                return fragmentHashMap.get(position);
            }
            final SearchIndicatorsTreeFragment fragment = SearchIndicatorsTreeFragment.newInstance();
            fragmentHashMap.put(position,fragment);
            return fragment;
        }

    }


}
