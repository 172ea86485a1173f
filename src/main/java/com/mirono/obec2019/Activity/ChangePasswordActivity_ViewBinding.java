/*
 * Connects ChangePasswordActivity's three password fields and two buttons to views found under a
 * root view, and undoes that link in unbind. Each view is looked up by resource id and must exist,
 * so a layout lacking one fails at construction. The two click listeners forward to submitChange
 * and onBackPressed.
 */
package com.mirono.obec2019.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyEditText;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Keeps the submit button so unbind can detach its listener, since the activity holds no field
   * for it.
   */
  private View view2131230887;

  private View view2131230810;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searches the whole window's decor view as the root, so it works only after the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is of
    // another class, and uses the quoted text to name the field in the message.
    target.edit_oldPassword = Utils.findRequiredViewAsType(source, R.id.edit_oldPassword, "field 'edit_oldPassword'", MyEditText.class);
    target.edit_newPassword = Utils.findRequiredViewAsType(source, R.id.edit_newPassword, "field 'edit_newPassword'", MyEditText.class);
    target.edit_cfNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_cfNewPassword, "field 'edit_cfNewPassword'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitChange'");
    view2131230887 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is reset,
    // which helps keep a fast double tap from calling submitChange twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBackPressed'");
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // target is cleared just below, so a second unbind fails here rather than clearing everything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_oldPassword = null;
    target.edit_newPassword = null;
    target.edit_cfNewPassword = null;

    // Listeners are removed through the stored views because the activity keeps no reference to
    // either button.
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
  }
}
