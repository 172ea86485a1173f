/*
 * Binds NotificationActivity's list and root layout views for ButterKnife, and clears those
 * references again on unbind.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, which holds the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type, so a layout without these ids fails at
    // bind time rather than later.
    target.recyclerView_noti = Utils.findRequiredViewAsType(source, R.id.recyclerView_noti, "field 'recyclerView_noti'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_noti = null;
    target.rootLayout = null;
  }
}
