/*
 * Connects ChooseSubjectDialogFragment to its inflated layout: the constructor looks up three
 * required views, casts them into the fragment's fields, and routes taps on btn_search and
 * btn_clear to searchContent and clear. unbind undoes this once, nulling the fields and removing
 * both listeners.
 */
package com.mirono.obec2019.Dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class ChooseSubjectDialogFragment_ViewBinding implements Unbinder {
  private ChooseSubjectDialogFragment target;

  private View btnSearchView;

  private View btnClearView;

  @UiThread
  public ChooseSubjectDialogFragment_ViewBinding(final ChooseSubjectDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException, and the quoted string
    // names the field in its message.
    target.lltree = Utils.findRequiredViewAsType(source, R.id.lltree, "field 'lltree'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RelativeLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", MyTextViewBold.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'searchContent'");
    btnSearchView = view;
    // The debouncing listener ignores a second tap until the main thread has handled the first, so
    // a double tap does not run dismiss or clear twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'clear'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSubjectDialogFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lltree = null;
    target.progressBar = null;
    target.txt_title = null;

    // Removing the listeners ends their hold on the fragment, so the views no longer keep it
    // alive.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
