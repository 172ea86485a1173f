// Stand-in for EasyTabs' com.loicteillard.easytabs.EasyTabs: a row of tabs over a ViewPager. The
// child views are the tabs (one is added per page that has none, titled from the adapter); a tap
// on a tab shows its page, and the tab of the shown page is selected and reported to the listener.
package com.loicteillard.easytabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class EasyTabs extends LinearLayout {
    private PagerListener pagerListener;

    public interface PagerListener {
        void onTabSelected(int position);
    }

    public EasyTabs(Context context) {
        this(context, null);
    }

    public EasyTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setPagerListener(PagerListener pagerListener) {
        this.pagerListener = pagerListener;
    }

    public void setViewPager(final ViewPager viewPager, int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        int pages = adapter != null ? adapter.getCount() : 0;
        for (int i = getChildCount(); i < pages; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title != null ? title : String.valueOf(i + 1));
            tab.setGravity(Gravity.CENTER);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        for (int i = 0; i < getChildCount(); i++) {
            final int page = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                select(page);
                if (pagerListener != null) {
                    pagerListener.onTabSelected(page);
                }
            }
        });
        viewPager.setCurrentItem(position);
        select(position);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
