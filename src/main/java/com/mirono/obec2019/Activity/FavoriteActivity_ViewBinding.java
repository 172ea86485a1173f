/*
 * Connects FavoriteActivity to its layout. The constructor finds each view in the source view,
 * casts it to the field's type and assigns it, then attaches click listeners that call
 * changeViewGrid, changeViewList, search and sort. The clickable views are kept in fields so that
 * unbind can remove their listeners. unbind also nulls every bound field on the activity, so the
 * activity must not use those fields afterwards.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyEditText;
import com.mirono.obec2019.Widgets.MyTextView;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  private View view2131231119;

  private View view2131231121;

  private View view2131230878;

  private View view2131230884;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type. The quoted text names the field or method in that error.
    target.txt_sort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txt_sort'", MyTextView.class);
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", MyEditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_grid, "field 'img_grid' and method 'changeViewGrid'");
    target.img_grid = Utils.castView(view, R.id.img_grid, "field 'img_grid'", ImageView.class);
    view2131231119 = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so a double
    // tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeViewGrid();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_list, "field 'img_list' and method 'changeViewList'");
    target.img_list = Utils.castView(view, R.id.img_list, "field 'img_list'", ImageView.class);
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeViewList();
      }
    });
    target.dummy = Utils.findRequiredViewAsType(source, R.id.dummy, "field 'dummy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sort, "method 'sort'");
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_sort = null;
    target.txt_search = null;
    target.recyclerview = null;
    target.img_grid = null;
    target.img_list = null;
    target.dummy = null;

    view2131231119.setOnClickListener(null);
    view2131231119 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
  }
}
