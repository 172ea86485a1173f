/*
 * Connects an ImagePreviewActivity to its layout by finding the required TouchImageView and
 * storing it in the activity's img field. unbind clears that field once.
 */
package com.mirono.obec2019.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.TouchImageView;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a TouchImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", TouchImageView.class);
  }

  @Override
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // The first unbind nulls target, so repeating it throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
