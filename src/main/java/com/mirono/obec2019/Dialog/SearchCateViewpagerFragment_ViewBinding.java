/*
 * ButterKnife view binding for SearchCateViewpagerFragment. It finds the required tab strip and
 * ViewPager by id in the inflated view, and unbind clears them. Calling unbind twice throws an
 * IllegalStateException.
 */
package com.mirono.obec2019.Dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.CustomTabLayout;

public class SearchCateViewpagerFragment_ViewBinding implements Unbinder {
  private SearchCateViewpagerFragment target;

  public SearchCateViewpagerFragment_ViewBinding(SearchCateViewpagerFragment target, View source) {
    this.target = target;

    target.tab_promotion = Utils.findRequiredViewAsType(source, R.id.tab_promotion, "field 'tab_promotion'", CustomTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SearchCateViewpagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind fails the null check above.
    this.target = null;

    target.tab_promotion = null;
    target.viewpager = null;
  }
}
