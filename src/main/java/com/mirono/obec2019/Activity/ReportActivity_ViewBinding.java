/*
 * Binds the report screen's radio group, comment field and alert layout into a ReportActivity. It
 * also wires the send button to sendReport and the close button to onBackPressed, both through
 * debouncing listeners. The two button views are kept only here so unbind can remove their
 * listeners after nulling the three activity fields. Unbind can run once, since it clears target
 * and throws if called again.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyEditText;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view2131230889;

  private View view2131230806;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its description string if the id is missing or has another
    // type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.edit_comment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'edit_comment'", MyEditText.class);
    target.background_alert = Utils.findRequiredViewAsType(source, R.id.background_alert, "field 'background_alert'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendReport'");
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendReport();
      }
    });
    // Sending close to onBackPressed makes a tap behave like the back key, including the finish
    // that ReportActivity adds.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBackPressed'");
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.edit_comment = null;
    target.background_alert = null;

    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
  }
}
