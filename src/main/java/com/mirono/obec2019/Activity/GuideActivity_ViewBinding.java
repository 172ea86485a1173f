/*
 * Connects a GuideActivity to its layout: it sets the activity's view pager and page indicator
 * fields and routes the next button to next(). unbind clears both fields and removes the button
 * listener, and a second call throws because target is already null.
 */
package com.mirono.obec2019.Activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;
import com.mirono.obec2019.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View view2131230856;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.Viewpager, "field 'viewpager'", ViewPager.class);
    target.pager_indicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pager_indicator'", CirclePageIndicator.class);
    // The button is held only here, not on the activity, so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'next'");
    view2131230856 = view;
    // The listener is debounced, so a rapid double tap does not advance two pages at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.pager_indicator = null;

    view2131230856.setOnClickListener(null);
    view2131230856 = null;
  }
}
