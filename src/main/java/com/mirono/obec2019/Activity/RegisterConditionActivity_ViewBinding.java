/*
 * Binds the terms screen's web view and root layout into a RegisterConditionActivity and sends its
 * accept, back and cancel buttons to the activity's accept, close and cancel methods through
 * debouncing click listeners. Only the three button views are kept in private fields. That lets
 * unbind remove their listeners after it nulls the activity's two view fields. A second unbind
 * throws, because target has already been cleared.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;

public class RegisterConditionActivity_ViewBinding implements Unbinder {
  private RegisterConditionActivity target;

  private View view2131230798;

  private View view2131230806;

  private View view2131230803;

  /**
   * Searches the activity's decor view, so setContentView must already have run, or the required
   * lookups throw.
   */
  public RegisterConditionActivity_ViewBinding(RegisterConditionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterConditionActivity_ViewBinding(final RegisterConditionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with its description string in the message if the id is missing or the
    // view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'accept'");
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accept();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'close'");
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterConditionActivity target = this.target;
    // target doubles as the bound or unbound flag: once it is null, any further unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.rootLayout = null;

    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}
