/*
 * Binds the five view fields of ContentListFragment to views found by id in the inflated layout,
 * and unbind sets them back to null.
 */
package com.mirono.obec2019.Fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class ContentListFragment_ViewBinding implements Unbinder {
  private ContentListFragment target;

  /**
   * Each lookup fails with an exception if the view with that id is missing or is not of the given
   * type, so the layout must contain all five.
   */
  public ContentListFragment_ViewBinding(ContentListFragment target, View source) {
    this.target = target;

    target.txt_result = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txt_result'", MyTextViewBold.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", SwipeRefreshLayout.class);
    target.dummy = Utils.findRequiredViewAsType(source, R.id.dummy, "field 'dummy'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ContentListFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the fragment, such as from a late network response,
    // meets null.
    target.txt_result = null;
    target.recyclerView = null;
    target.swipe_container = null;
    target.dummy = null;
    target.progressBar = null;
  }
}
