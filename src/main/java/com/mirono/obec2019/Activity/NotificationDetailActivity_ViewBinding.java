/*
 * Wires NotificationDetailActivity's views and close button for ButterKnife. The constructor looks
 * up the image view and the three text views, requiring each one to exist with the expected type.
 * It also routes clicks on btn_close to onBackPressed. unbind clears those fields and removes the
 * listener, and it may run only once.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
  private NotificationDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View btnCloseView;

  public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationDetailActivity_ViewBinding(final NotificationDetailActivity target, View source) {
    this.target = target;

    target.image_thumbnail = Utils.findRequiredViewAsType(source, R.id.image_thumbnail, "field 'image_thumbnail'", ImageView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", MyTextViewBold.class);
    target.text_date = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'text_date'", MyTextView.class);
    target.text_detail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'text_detail'", MyTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBackPressed'");
    btnCloseView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // doesn't call onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_thumbnail = null;
    target.text_title = null;
    target.text_date = null;
    target.text_detail = null;

    // Removing the listener drops the anonymous listener's reference back to the activity.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
