/*
 * Connects SearchCateDialogFragment to its inflated layout: btn_clear is both stored in the
 * fragment's field and routed to clear, and btn_search is routed to searchContent. unbind works
 * once, nulling the field and removing both listeners.
 */
package com.mirono.obec2019.Dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class SearchCateDialogFragment_ViewBinding implements Unbinder {
  private SearchCateDialogFragment target;

  private View btnClearView;

  private View btnSearchView;

  @UiThread
  public SearchCateDialogFragment_ViewBinding(final SearchCateDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btn_clear' and method 'clear'");
    // castView checks the view already found against MyTextViewBold and throws
    // IllegalStateException naming the field on a mismatch.
    target.btn_clear = Utils.castView(view, R.id.btn_clear, "field 'btn_clear'", MyTextViewBold.class);
    btnClearView = view;
    // The debouncing listener drops a repeat tap until the first has been handled, so one double
    // tap clears only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'searchContent'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchContent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCateDialogFragment target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_clear = null;

    // Removing the listeners ends their hold on the fragment, so the views no longer keep it
    // alive.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
