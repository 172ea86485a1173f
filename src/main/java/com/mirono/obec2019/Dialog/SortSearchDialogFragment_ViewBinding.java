/*
 * Connects SortSearchDialogFragment's txt_title and recyclerView fields to views in the inflated
 * layout, and clears them again in unbind. findRequiredViewAsType throws if either id is absent or
 * the view has another type.
 */
package com.mirono.obec2019.Dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class SortSearchDialogFragment_ViewBinding implements Unbinder {
  private SortSearchDialogFragment target;

  public SortSearchDialogFragment_ViewBinding(SortSearchDialogFragment target, View source) {
    this.target = target;

    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", MyTextViewBold.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SortSearchDialogFragment target = this.target;
    // A second unbind is rejected, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.recyclerView = null;
  }
}
