/*
 * Connects ProfileActivity's view fields and close button to the inflated layout, and undoes that
 * in unbind. The constructor looks up each view by id under the given root, assigns it to the
 * activity's field and attaches a click listener to btn_close. unbind clears the same fields and
 * the listener, and can succeed only once.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View view2131230810;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // With no explicit root, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.image_profile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'image_profile'", ImageView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", MyTextViewBold.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBackPressed'");
    view2131230810 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not run onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_profile = null;
    target.text_name = null;
    target.lineChart = null;

    view2131230810.setOnClickListener(null);
    view2131230810 = null;
  }
}
