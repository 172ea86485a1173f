/*
 * Connects SortDialogFragment's title view and recycler view to the views found by id in its
 * inflated layout. It sets no click handlers. `unbind` clears both fields and may be called only
 * once.
 */
package com.mirono.obec2019.Dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class SortDialogFragment_ViewBinding implements Unbinder {
  private SortDialogFragment target;

  public SortDialogFragment_ViewBinding(SortDialogFragment target, View source) {
    this.target = target;

    target.txt_title = Utils.findRequiredViewAsType(source,  R.id.txt_title,"field 'txt_title'", MyTextViewBold.class);
    target.recyclerView = Utils.findRequiredViewAsType(source,  R.id.recyclerView,"field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SortDialogFragment target = this.target;
    // A second `unbind` throws, because the first one set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.txt_title = null;
    target.recyclerView = null;
  }
}
