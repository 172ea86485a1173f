/*
 * Binds the recycler view and dummy fields of ContentPreviewFragment to views by id in the
 * inflated layout, failing if either is missing or of the wrong type; unbind sets both back to
 * null and throws if called a second time.
 */
package com.mirono.obec2019.Fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;

public class ContentPreviewFragment_ViewBinding implements Unbinder {
  private ContentPreviewFragment target;

  public ContentPreviewFragment_ViewBinding(ContentPreviewFragment target, View source) {
    this.target = target;

    target.recyclerView_preview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView_preview'", RecyclerView.class);
    target.dummy = Utils.findRequiredViewAsType(source, R.id.dummy, "field 'dummy'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContentPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_preview = null;
    target.dummy = null;
  }
}
