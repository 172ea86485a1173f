/*
 * Shows a five-page swipeable guide, one GuideFragment per title string. The next button and
 * swipes keep currentPosition in step with the shown page. Pressing next on the last page, or
 * pressing back anywhere, ends the guide through finishGuide. What happens then depends on the
 * stored show-guide flag: it either sends the user to login with a cleared session, or just closes
 * this screen.
 */
package com.mirono.obec2019.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;
import com.mirono.obec2019.Fragment.GuideFragment;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

import java.util.ArrayList;

public class GuideActivity extends BaseBusActivity {

    @BindView(R.id.Viewpager)
    ViewPager viewpager;
    @BindView(R.id.pager_indicator)
    CirclePageIndicator pager_indicator;

    ArrayList<String> guideTitle;
    MyPreferenceManager myPreferenceManager;

    Context context;

    /**
     * Index of the shown page. Swipes update it through the page listener and next() advances it,
     * so both paths stay in agreement.
     */
    int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        this.context = this;

        myPreferenceManager = new MyPreferenceManager(this);
        setViewPager();
    }

    private void setViewPager(){
        guideTitle = new ArrayList<>();
        guideTitle.add(getResources().getString(R.string.guide01_title));
        guideTitle.add(getResources().getString(R.string.guide02_title));
        guideTitle.add(getResources().getString(R.string.guide03_title));
        guideTitle.add(getResources().getString(R.string.guide04_title));
        guideTitle.add(getResources().getString(R.string.guide05_title));

        ViewPagerGuideAdapter adapter= new ViewPagerGuideAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // A limit of 5 with five pages keeps every guide fragment alive, so swiping back never
        // re-creates a page.
        viewpager.setOffscreenPageLimit(5);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                // Without this, next() would advance from a stale index after the user swiped and
                // could skip or repeat pages.
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });

        pager_indicator.setViewPager(viewpager);
        // getColor(int) is the older Resources form without a theme. The indicator takes raw
        // colors and pixel dimensions, not resource ids.
        pager_indicator.setFillColor(getResources().getColor(R.color.theme_green));
        pager_indicator.setPageColor(getResources().getColor(R.color.text_light));
        pager_indicator.setStrokeWidth(getResources().getDimension(R.dimen.circle_indicator_stroke_width));
        pager_indicator.setRadius(getResources().getDimension(R.dimen.circle_indicator_size));
        pager_indicator.setSnap(true);
    }

    @OnClick(R.id.btn_next)
    public void next(){
        // With five titles the last index is 4. On page 4 the guide ends; on page 2
        // currentPosition becomes 3 and the pager moves there.
        if (currentPosition == guideTitle.size()-1)
            finishGuide();
        else{
            currentPosition++;
            viewpager.setCurrentItem(currentPosition);
        }
    }

    private void finishGuide(){
        // When the flag reads false, it is set to true and the stored profile and user data are
        // cleared. Login is then started and finishAffinity closes every activity of this task
        // below it. When the flag is already true, only this screen closes.
        if (!myPreferenceManager.getShowGuide()){
            myPreferenceManager.setShowGuide(true);
            AppUtils.setUserProfile(null, myPreferenceManager);
            AppUtils.clearUserData(this);
            startActivity(new Intent(this, LoginActivity.class));
            finishAffinity();
        }else{
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always ends the whole guide instead of stepping to the previous page.
        finishGuide();
    }

    public class ViewPagerGuideAdapter extends FragmentStatePagerAdapter {

        private ViewPagerGuideAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows guideTitle, so adding a title adds a page without other
            // changes here.
            return guideTitle.size();
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built per request. The state adapter may destroy and rebuild
            // pages, so nothing is cached here.
            return GuideFragment.newInstance(guideTitle.get(position));
        }
    }
}
