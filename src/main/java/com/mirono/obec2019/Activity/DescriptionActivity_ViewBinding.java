/*
 * Wires DescriptionActivity's view fields and ten click handlers to views found under a root view,
 * and releases them in unbind. Plain fields are looked up by id with a type check. A view that is
 * both a field and a click target is found once, cast to the field's type, kept in one of the
 * numbered View fields, and given a debouncing listener that calls the matching activity method.
 * Four buttons (rating, share, report, favorite) get a listener but no activity field. unbind
 * nulls each activity field, removes each stored listener, and may run only once.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.loicteillard.easytabs.EasyTabs;
import com.sdsmdg.harjot.materialshadows.MaterialShadowViewWrapper;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.CustomViewPager;
import com.mirono.obec2019.Widgets.FrameLayoutDisable;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Its null state marks the binding as already
   * cleared.
   */
  private DescriptionActivity target;

  /**
   * Each of the ten View fields here holds one clicked button, so unbind can detach its listener
   * even where the activity keeps no field for that button.
   */
  private View view2131230861;

  private View view2131230828;

  private View view2131230872;

  private View view2131230863;

  private View view2131230798;

  private View view2131230871;

  private View view2131230882;

  private View view2131230875;

  private View view2131230834;

  private View view2131230864;

  @UiThread
  public DescriptionActivity_ViewBinding(DescriptionActivity target) {
    // Searches the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DescriptionActivity_ViewBinding(final DescriptionActivity target, View source) {
    this.target = target;

    // Reused as a scratch reference for each click target in turn.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is of
    // another class, and the quoted text names the field in the message. So the layout must
    // provide every id bound below.
    target.image_bg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'image_bg'", ImageView.class);
    target.image_book = Utils.findRequiredViewAsType(source, R.id.image_book, "field 'image_book'", ImageView.class);
    target.book_shadow = Utils.findRequiredViewAsType(source, R.id.book_shadow, "field 'book_shadow'", MaterialShadowViewWrapper.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", MyTextViewBold.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'rating'", MaterialRatingBar.class);
    target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", MyTextView.class);
    target.text_download = Utils.findRequiredViewAsType(source, R.id.text_download, "field 'text_download'", MyTextView.class);
    // The field easyTabs is filled from id easyTab, so the field name and the id name differ here.
    target.easyTabs = Utils.findRequiredViewAsType(source, R.id.easyTab, "field 'easyTabs'", EasyTabs.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.image_android = Utils.findRequiredViewAsType(source, R.id.image_android, "field 'image_android'", ImageView.class);
    target.image_ios = Utils.findRequiredViewAsType(source, R.id.image_ios, "field 'image_ios'", ImageView.class);
    target.image_window = Utils.findRequiredViewAsType(source, R.id.image_window, "field 'image_window'", ImageView.class);
    target.image_web = Utils.findRequiredViewAsType(source, R.id.image_web, "field 'image_web'", ImageView.class);
    // Found once with a description naming both the field and the method, so a single lookup
    // serves the btn_online field and its click handler.
    view = Utils.findRequiredView(source, R.id.btn_online, "field 'btn_online' and method 'openOnline'");
    // castView throws if the view is not a LinearLayout, before any listener is attached.
    target.btn_online = Utils.castView(view, R.id.btn_online, "field 'btn_online'", LinearLayout.class);
    view2131230861 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is reset,
    // so rapid taps tend to reach openOnline once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOnline();
      }
    });
    target.ll_read_download = Utils.findRequiredViewAsType(source, R.id.ll_read_download, "field 'll_read_download'", FrameLayout.class);
    // btn_download follows the same find, cast, store and listen order, but is typed as
    // MaterialShadowViewWrapper, so the layout element must be that class.
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'downloadContent'");
    target.btn_download = Utils.castView(view, R.id.btn_download, "field 'btn_download'", MaterialShadowViewWrapper.class);
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downloadContent();
      }
    });
    target.lldownload = Utils.findRequiredViewAsType(source, R.id.lldownload, "field 'lldownload'", LinearLayout.class);
    target.img_download = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'img_download'", ImageView.class);
    target.txt_download = Utils.findRequiredViewAsType(source, R.id.txt_download, "field 'txt_download'", MyTextView.class);
    // btn_read is bound the same way and forwards clicks to readContent.
    view = Utils.findRequiredView(source, R.id.btn_read, "field 'btn_read' and method 'readContent'");
    target.btn_read = Utils.castView(view, R.id.btn_read, "field 'btn_read'", MaterialShadowViewWrapper.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readContent();
      }
    });
    target.llread = Utils.findRequiredViewAsType(source, R.id.llread, "field 'llread'", LinearLayout.class);
    target.img_read = Utils.findRequiredViewAsType(source, R.id.img_read, "field 'img_read'", ImageView.class);
    target.txt_read = Utils.findRequiredViewAsType(source, R.id.txt_read, "field 'txt_read'", MyTextView.class);
    // The downloaded, loading and online views are bound only as fields. No listener is set on
    // btn_downloaded or btn_loading here, so clicks on them reach no activity method through this
    // binding.
    target.ll_downloaded = Utils.findRequiredViewAsType(source, R.id.ll_downloaded, "field 'll_downloaded'", MaterialShadowViewWrapper.class);
    target.btn_downloaded = Utils.findRequiredViewAsType(source, R.id.btn_downloaded, "field 'btn_downloaded'", LinearLayout.class);
    target.img_downloaded = Utils.findRequiredViewAsType(source, R.id.img_downloaded, "field 'img_downloaded'", ImageView.class);
    target.txt_downloaded = Utils.findRequiredViewAsType(source, R.id.txt_downloaded, "field 'txt_downloaded'", MyTextView.class);
    target.btn_loading = Utils.findRequiredViewAsType(source, R.id.btn_loading, "field 'btn_loading'", LinearLayout.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", MaterialShadowViewWrapper.class);
    target.txt_progress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txt_progress'", MyTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.llonline = Utils.findRequiredViewAsType(source, R.id.llonline, "field 'llonline'", MaterialShadowViewWrapper.class);
    target.img_online = Utils.findRequiredViewAsType(source, R.id.img_online, "field 'img_online'", ImageView.class);
    target.txt_online = Utils.findRequiredViewAsType(source, R.id.txt_online, "field 'txt_online'", MyTextView.class);
    target.text_favorite = Utils.findRequiredViewAsType(source, R.id.text_favorite, "field 'text_favorite'", MyTextView.class);
    target.image_favorite = Utils.findRequiredViewAsType(source, R.id.image_favorite, "field 'image_favorite'", ImageView.class);
    // loading must be a FrameLayoutDisable in the layout, or the type check throws.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayoutDisable.class);
    // btn_play forwards to openVideoOnline through the same debounced path.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'openVideoOnline'");
    target.btn_play = Utils.castView(view, R.id.btn_play, "field 'btn_play'", ImageView.class);
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVideoOnline();
      }
    });
    // image_bgVideo and the linear_* containers and rootLayout are plain field bindings with no
    // handler.
    target.image_bgVideo = Utils.findRequiredViewAsType(source, R.id.image_bgVideo, "field 'image_bgVideo'", ImageView.class);
    target.linear_support = Utils.findRequiredViewAsType(source, R.id.linear_support, "field 'linear_support'", LinearLayout.class);
    target.linear_rating = Utils.findRequiredViewAsType(source, R.id.linear_rating, "field 'linear_rating'", LinearLayout.class);
    target.linear_btn_download = Utils.findRequiredViewAsType(source, R.id.linear_btn_download, "field 'linear_btn_download'", LinearLayout.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    // btn_back calls the activity's onBackPressed, so the on-screen back button and the system
    // back key share one method.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onBackPressed'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    // btn_qr is the last button that is both a field and a click target; its listener calls
    // openQR.
    view = Utils.findRequiredView(source, R.id.btn_qr, "field 'btn_qr' and method 'openQR'");
    target.btn_qr = Utils.castView(view, R.id.btn_qr, "field 'btn_qr'", ImageView.class);
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openQR();
      }
    });
    // From here on the buttons are bound for clicks only. The description names just the method,
    // there is no cast, and only the stored View field keeps a reference.
    view = Utils.findRequiredView(source, R.id.btn_rating, "method 'ratingContent'");
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ratingContent();
      }
    });
    // The share button forwards to shareContent and, like the rating button, has no activity
    // field.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'shareContent'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareContent();
      }
    });
    // The report button forwards to reportContent.
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'reportContent'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportContent();
      }
    });
    // The favorite button forwards to favoriteContent. Its text and image are bound separately
    // above as text_favorite and image_favorite.
    view = Utils.findRequiredView(source, R.id.btn_favorite, "method 'favoriteContent'");
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favoriteContent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DescriptionActivity target = this.target;
    // The target is copied to a local and then cleared, so a second unbind hits this exception
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views. The activity
    // must not use these fields after unbind, or it will get nulls.
    target.image_bg = null;
    target.image_book = null;
    target.book_shadow = null;
    target.text_name = null;
    target.rating = null;
    target.text_view = null;
    target.text_download = null;
    target.easyTabs = null;
    target.viewPager = null;
    target.image_android = null;
    target.image_ios = null;
    target.image_window = null;
    target.image_web = null;
    target.btn_online = null;
    target.ll_read_download = null;
    target.btn_download = null;
    target.lldownload = null;
    target.img_download = null;
    target.txt_download = null;
    target.btn_read = null;
    target.llread = null;
    target.img_read = null;
    target.txt_read = null;
    target.ll_downloaded = null;
    target.btn_downloaded = null;
    target.img_downloaded = null;
    target.txt_downloaded = null;
    target.btn_loading = null;
    target.ll_loading = null;
    target.txt_progress = null;
    target.progressBar = null;
    target.llonline = null;
    target.img_online = null;
    target.txt_online = null;
    target.text_favorite = null;
    target.image_favorite = null;
    target.loading = null;
    target.btn_play = null;
    target.image_bgVideo = null;
    target.linear_support = null;
    target.linear_rating = null;
    target.linear_btn_download = null;
    target.linear1 = null;
    target.rootLayout = null;
    target.btn_back = null;
    target.btn_qr = null;

    // Listeners are removed through the stored views, which covers the four click-only buttons the
    // activity cannot reach through any field. Each view field is then nulled too, so the binding
    // holds no views after unbind.
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
  }
}
