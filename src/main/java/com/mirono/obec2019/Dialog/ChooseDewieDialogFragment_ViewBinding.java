/*
 * Connects ChooseDewieDialogFragment to its layout by assigning the tree container, progress bar
 * and title fields, and by sending taps on the search and clear buttons to searchContent and
 * clear. unbind reverses this by nulling those fields and detaching the listeners.
 */
package com.mirono.obec2019.Dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class ChooseDewieDialogFragment_ViewBinding implements Unbinder {
  private ChooseDewieDialogFragment target;

  private View viewSearch;

  private View viewClear;

  public ChooseDewieDialogFragment_ViewBinding(final ChooseDewieDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the id is missing from the layout, and the quoted text names
    // the field or method in that error.
    target.lltree = Utils.findRequiredViewAsType(source, R.id.lltree, "field 'lltree'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RelativeLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", MyTextViewBold.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'searchContent'");
    viewSearch = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first one's handling
    // finishes, so a quick double tap on a button triggers its action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'clear'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseDewieDialogFragment target = this.target;
    // Throws on a second call, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltree = null;
    target.progressBar = null;
    target.txt_title = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
