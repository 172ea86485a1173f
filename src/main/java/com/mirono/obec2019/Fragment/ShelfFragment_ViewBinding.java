/*
 * Looks up the views of a ShelfFragment layout, stores them in the fragment's fields and wires
 * click handlers that call the fragment's methods. The constructor does all the lookups and wiring
 * in one pass. unbind() undoes it by nulling those fields, detaching every listener and dropping
 * the binding's own view references. The expected order is one constructor call followed by at
 * most one unbind(), since a second unbind() throws. Clicks go through the library's debouncing
 * listener, so a rapid second tap does not call the handler again.
 */
package com.mirono.obec2019.Fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.FrameLayoutDisable;
import com.mirono.obec2019.Widgets.MyEditText;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class ShelfFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here marks the bindings as already
   * released.
   */
  private ShelfFragment target;

  /**
   * These references are kept only so unbind() can remove the click listeners, including those on
   * views the fragment has no field for.
   */
  private View btnEditView;
  private View imgGridView;
  private View imgListView;
  private View imgShelfView;
  private View btnSearchView;
  private View btnSortView;
  private View btnShelfView;

  /**
   * A missing id or a view of the wrong class makes the lookup helpers throw, so the layout must
   * contain every id used below. The error message names the field or method being bound.
   */
  public ShelfFragment_ViewBinding(final ShelfFragment target, View source) {
    this.target = target;

    View view;
    target.txt_shelf = Utils.findRequiredViewAsType(source, R.id.txt_shelf, "field 'txt_shelf'", MyTextView.class);
    target.txt_sort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txt_sort'", MyTextView.class);
    // One lookup serves two jobs: the view is cast into the fragment's field and also gets the
    // click listener. The cast is checked against MyTextViewBold.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'edit'");
    target.btn_edit = Utils.castView(view, R.id.btn_edit, "field 'btn_edit'", MyTextViewBold.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", MyEditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    target.disable1 = Utils.findRequiredViewAsType(source, R.id.disable1, "field 'disable1'", FrameLayoutDisable.class);
    target.disable2 = Utils.findRequiredViewAsType(source, R.id.disable2, "field 'disable2'", FrameLayoutDisable.class);
    target.disable3 = Utils.findRequiredViewAsType(source, R.id.disable3, "field 'disable3'", FrameLayoutDisable.class);
    view = Utils.findRequiredView(source, R.id.img_grid, "field 'img_grid' and method 'changeViewGrid'");
    target.img_grid = Utils.castView(view, R.id.img_grid, "field 'img_grid'", ImageView.class);
    imgGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeViewGrid();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_list, "field 'img_list' and method 'changeViewList'");
    target.img_list = Utils.castView(view, R.id.img_list, "field 'img_list'", ImageView.class);
    imgListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeViewList();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_shelf, "field 'img_shelf' and method 'changeViewShelf'");
    target.img_shelf = Utils.castView(view, R.id.img_shelf, "field 'img_shelf'", ImageView.class);
    imgShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeViewShelf();
      }
    });
    // Search, sort and shelf buttons are bound only for clicks; the fragment gets no field for
    // them, so this binding's own references are the only handle for later cleanup.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sort, "method 'sort'");
    btnSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shelf, "method 'switchShelf'");
    btnShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchShelf();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally and the field is nulled before the clearing starts, so a second
    // unbind() fails at the null check instead of clearing again.
    ShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_shelf = null;
    target.txt_sort = null;
    target.btn_edit = null;
    target.txt_search = null;
    target.recyclerview = null;
    target.disable1 = null;
    target.disable2 = null;
    target.disable3 = null;
    target.img_grid = null;
    target.img_list = null;
    target.img_shelf = null;

    // Listeners are removed because each anonymous listener holds the fragment; leaving them on
    // views that outlive the fragment would keep it reachable.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    imgGridView.setOnClickListener(null);
    imgGridView = null;
    imgListView.setOnClickListener(null);
    imgListView = null;
    imgShelfView.setOnClickListener(null);
    imgShelfView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnSortView.setOnClickListener(null);
    btnSortView = null;
    btnShelfView.setOnClickListener(null);
    btnShelfView = null;
  }
}
