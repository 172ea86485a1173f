/*
 * Links the fragment's three view fields to views in the inflated layout by id, failing if one is
 * missing or has the wrong type; unbind sets them to null again.
 */
package com.mirono.obec2019.Dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;

public class SearchIndicatorsTreeFragment_ViewBinding implements Unbinder {
  private SearchIndicatorsTreeFragment target;

  public SearchIndicatorsTreeFragment_ViewBinding(SearchIndicatorsTreeFragment target, View source) {
    this.target = target;

    target.lltree = Utils.findRequiredViewAsType(source, R.id.lltree, "field 'lltree'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RelativeLayout.class);
    target.llnotselect = Utils.findRequiredViewAsType(source, R.id.llnotselect, "field 'llnotselect'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchIndicatorsTreeFragment target = this.target;
    // Unbinding can happen only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltree = null;
    target.progressBar = null;
    target.llnotselect = null;
  }
}
