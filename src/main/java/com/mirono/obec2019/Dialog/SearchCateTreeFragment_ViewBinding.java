/*
 * ButterKnife view binding for SearchCateTreeFragment. The constructor looks up the required tree
 * container and progress bar in the inflated view, and unbind clears them. A second unbind call
 * throws.
 */
package com.mirono.obec2019.Dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;

public class SearchCateTreeFragment_ViewBinding implements Unbinder {
  private SearchCateTreeFragment target;

  public SearchCateTreeFragment_ViewBinding(SearchCateTreeFragment target, View source) {
    this.target = target;

    target.lltree = Utils.findRequiredViewAsType(source, R.id.lltree, "field 'lltree'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchCateTreeFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltree = null;
    target.progressBar = null;
  }
}
