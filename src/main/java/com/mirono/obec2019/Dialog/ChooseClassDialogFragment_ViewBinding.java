/*
 * Connects ChooseClassDialogFragment to its inflated layout. The constructor looks up the tree
 * container, progress bar and title into the fragment's fields and wires the search and clear
 * buttons to searchContent and clear; unbind undoes this, once.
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

public class ChooseClassDialogFragment_ViewBinding implements Unbinder {
  private ChooseClassDialogFragment target;

  private View viewBtnSearch;

  private View viewBtnClear;

  public ChooseClassDialogFragment_ViewBinding(final ChooseClassDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws when the view is missing from the layout or has another type, naming the field in the
    // message.
    target.lltree = Utils.findRequiredViewAsType(source, R.id.lltree, "field 'lltree'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RelativeLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", MyTextViewBold.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'searchContent'");
    viewBtnSearch = view;
    // The debouncing listener drops a repeated tap that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'clear'");
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseClassDialogFragment target = this.target;
    // A second unbind fails here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltree = null;
    target.progressBar = null;
    target.txt_title = null;

    // Removing the listeners stops the buttons from keeping the fragment reachable after
    // unbinding.
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
  }
}
