/*
 * Hosts the search-filter tabs: a ViewPager with one page per keyword, linked to a custom tab
 * strip. onCreateView builds the keyword list, and initViewpager hands it to
 * SearchCateTreeFragmentAdapter, links the tabs and gives each tab its own custom title view.
 * Selecting a tab turns its title green and the old one light. Selecting the third tab also calls
 * check() on that page's SearchIndicatorsTreeFragment.
 */
package com.mirono.obec2019.Dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.mirono.obec2019.Adapter.SearchCateTreeFragmentAdapter;
import com.mirono.obec2019.Fragment.BaseBusFragment;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.CustomTabLayout;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import java.util.ArrayList;

public class SearchCateViewpagerFragment extends BaseBusFragment {
    /**
     * Tab titles, which are also the keywords the pages use to choose their data; the index of
     * each title is its tab position.
     */
    ArrayList<String> categories = new ArrayList<>();
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    String cate = "1";
    @BindView(R.id.tab_promotion)
    CustomTabLayout tab_promotion;
    Profile userProfile;
    Context context;
    Activity activity;
    TabLayout.OnTabSelectedListener onTabSelectedListener;

    public void setCate(String cate) {
        this.cate = cate;
    }

    public static SearchCateViewpagerFragment newInstance() {
        SearchCateViewpagerFragment fragment = new SearchCateViewpagerFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_content_viewpager, container, false);
        ButterKnife.bind(this, rootView);
        activity = getActivity();
        context = getContext();
        // The profile is read once for the null check and again for the assignment; userProfile
        // stays null when there is none.
        if (AppUtils.getUserProfile(context) != null) {
            userProfile = AppUtils.getUserProfile(context);
        }
        // The order fixes the tab positions. Position 2 is cast to SearchIndicatorsTreeFragment
        // when selected, so it must stay third. A view created again starts from an empty list.
        categories.clear();
        categories.add(getResources().getString(R.string.search_cate1));
        categories.add(getResources().getString(R.string.search_cate2));
        categories.add(getResources().getString(R.string.search_cate3));
        categories.add(getResources().getString(R.string.search_cate4));
        categories.add(getResources().getString(R.string.search_cate5));
        initViewpager();
        return rootView;
    }

    private void initViewpager() {
        SearchCateTreeFragmentAdapter adapter = new SearchCateTreeFragmentAdapter(getChildFragmentManager(), context, categories);
        viewpager.setAdapter(adapter);
        // A limit of 5 is at least the other 4 pages, so every page stays alive once created and
        // keeps its loaded tree and checks while the user moves between tabs.
        viewpager.setOffscreenPageLimit(5);
        // setupWithViewPager creates the tabs from the adapter, so getTabAt in setTabs only works
        // after this call.
        tab_promotion.setupWithViewPager(viewpager);
        setTabs();
    }

    /**
     * Tab 0 starts green because it is the selected tab when the pager opens; setTabCat gives the
     * rest the light colour. The listener is added after the custom views are set, since it reads
     * them through getCustomView.
     */
    private void setTabs() {
        LinearLayout item_tab = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_tab, null);
        MyTextViewBold txt_tab = item_tab.findViewById(R.id.txt_tab);
        txt_tab.setTextColor(getResources().getColor(R.color.text_green));
        txt_tab.setText(categories.get(0));
        tab_promotion.getTabAt(0).setCustomView(item_tab);
        for (int i = 1; i < categories.size(); i++){
            setTabCat(i);
        }
        onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
                MyTextViewBold txt_tab = tab.getCustomView().findViewById(R.id.txt_tab);
                txt_tab.setTextColor(ContextCompat.getColor(context, R.color.text_green));

                // Position 2 is the third keyword (search_cate3), the tab whose tree page does not
                // load data itself.
                if (tab.getPosition() == 2){
                    SearchIndicatorsTreeFragment fragment = (SearchIndicatorsTreeFragment) ((SearchCateTreeFragmentAdapter)viewpager.getAdapter()).getItem(tab.getPosition());
                    fragment.check();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                MyTextViewBold txt_tab = tab.getCustomView().findViewById(R.id.txt_tab);
                txt_tab.setTextColor(ContextCompat.getColor(context , R.color.text_light));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tab_promotion.addOnTabSelectedListener(onTabSelectedListener);
    }

    private void setTabCat(int index){
        LinearLayout item_tab = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_tab, null);
        MyTextViewBold txt_tab = item_tab.findViewById(R.id.txt_tab);
        txt_tab.setText(categories.get(index));
        txt_tab.setTextColor(ContextCompat.getColor(context , R.color.text_light));
        tab_promotion.getTabAt(index).setCustomView(item_tab);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
