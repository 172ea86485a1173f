/*
 * Binds QrCodeActivity's background layout, QR image and close button to the inflated layout, and
 * releases them in unbind, which can succeed only once. The close button calls onBackPressed
 * through a debouncing listener.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
  private QrCodeActivity target;

  private View view2131230810;

  public QrCodeActivity_ViewBinding(QrCodeActivity target) {
    // The decor view is the search root, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.relative_bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'relative_bg'", RelativeLayout.class);
    target.image_qr = Utils.findRequiredViewAsType(source, R.id.image_qr, "field 'image_qr'", ImageView.class);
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
  public void unbind() {
    QrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relative_bg = null;
    target.image_qr = null;

    // Removing the listener stops the view from holding a reference to this binding and its
    // activity.
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
  }
}
