/*
 * Connects ShelfDialogFragment to the views in its inflated layout. The constructor looks up the
 * recycler view, the add button and the OK button by id and stores them in the fragment's fields.
 * It sends taps on the add button to `showAddShelf` and taps on OK to `addShelf`, through
 * ButterKnife's debouncing click listener. `unbind` reverses all of this and may be called only
 * once.
 */
package com.mirono.obec2019.Dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class ShelfDialogFragment_ViewBinding implements Unbinder {
  private ShelfDialogFragment target;

  /**
   * The clicked views are kept here so that `unbind` can remove their listeners after the fragment
   * fields are cleared.
   */
  private View btnAddClickView;
  private View btnOkClickView;

  public ShelfDialogFragment_ViewBinding(final ShelfDialogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source,  R.id.recyclerView,"field 'recyclerView'", RecyclerView.class);
    // Fails if the layout has no view with this id. The message names both the field and the
    // method that depend on it.
    View addView = Utils.findRequiredView( source,R.id.btn_add,
        "field 'btn_add' and method 'showAddShelf'");
    target.btn_add = Utils.castView(addView, R.id.btn_add, "field 'btn_add'", LinearLayout.class);
    btnAddClickView = addView;
    addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddShelf();
      }
    });
    View okView = Utils.findRequiredView(source,  R.id.btn_ok,
        "field 'btn_ok' and method 'addShelf'");
    target.btn_ok = Utils.castView(okView, R.id.btn_ok, "field 'btn_ok'", MyTextViewBold.class);
    btnOkClickView = okView;
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addShelf();
      }
    });
  }

  @Override
  public void unbind() {
    ShelfDialogFragment target = this.target;
    // A second `unbind` throws, because the first one set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recyclerView = null;
    target.btn_add = null;
    target.btn_ok = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // click callbacks.
    btnAddClickView.setOnClickListener(null);
    btnAddClickView = null;
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
  }
}
