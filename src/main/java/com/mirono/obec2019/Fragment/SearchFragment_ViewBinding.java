/*
 * Binds a SearchFragment to its layout. Four text views become fragment fields. Six clickable
 * views get debounced listeners that call chooseClass, chooseSubject, chooseDewie, search,
 * searchAdv and scanQR. The clickable views are not stored on the fragment, only in this binding's
 * slots. unbind() nulls the four fields and detaches the six listeners. Calling it a second time
 * throws.
 */
package com.mirono.obec2019.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyEditText;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * These slots are the only references to the clicked views, so unbind() can reach them to detach
   * their listeners.
   */
  private View btnClassView;

  private View btnSubjectView;

  private View btnDeweieView;

  private View btnSearchView;

  private View btnSearchAdvView;

  private View imgQrView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", MyEditText.class);
    target.txt_class = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'txt_class'", MyTextViewBold.class);
    target.txt_subject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txt_subject'", MyTextViewBold.class);
    target.txt_deweie = Utils.findRequiredViewAsType(source, R.id.txt_deweie, "field 'txt_deweie'", MyTextViewBold.class);
    // The description names only the method because no fragment field holds this view. A missing
    // id throws here with that text.
    view = Utils.findRequiredView(source, R.id.btn_class, "method 'chooseClass'");
    btnClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseClass();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_subject, "method 'chooseSubject'");
    btnSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseSubject();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deweie, "method 'chooseDewie'");
    btnDeweieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDewie();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'search'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_adv, "method 'searchAdv'");
    btnSearchAdvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchAdv();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_qr, "method 'scanQR'");
    imgQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanQR();
      }
    });
  }

  /**
   * Nulls the target first, so a second call hits the guard and throws. It then clears the four
   * fields.
   */
  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_search = null;
    target.txt_class = null;
    target.txt_subject = null;
    target.txt_deweie = null;

    // Each removal drops a listener that captures the fragment; the slot is then nulled.
    btnClassView.setOnClickListener(null);
    btnClassView = null;
    btnSubjectView.setOnClickListener(null);
    btnSubjectView = null;
    btnDeweieView.setOnClickListener(null);
    btnDeweieView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnSearchAdvView.setOnClickListener(null);
    btnSearchAdvView = null;
    imgQrView.setOnClickListener(null);
    imgQrView = null;
  }
}
