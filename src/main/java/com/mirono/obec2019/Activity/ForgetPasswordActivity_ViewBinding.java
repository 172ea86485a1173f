/*
 * Connects a ForgetPasswordActivity to its inflated layout. The constructor finds the email field
 * and root layout and stores them on the activity. It also makes the confirm and close buttons
 * call the activity's forgetPassword and onBackPressed. unbind reverses this: it clears those
 * activity fields and detaches both listeners, and it may run only once per binding.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View view2131230824;

  private View view2131230822;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws an exception naming the field, so the field is never
    // left null.
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", MyEditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'forgetPassword'");
    view2131230824 = view;
    // The anonymous listener captures target, so the button keeps the activity reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBackPressed'");
    view2131230822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_email = null;
    target.rootLayout = null;

    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
  }
}
