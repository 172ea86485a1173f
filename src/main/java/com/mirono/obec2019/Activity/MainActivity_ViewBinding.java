package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.notificationbadge.NotificationBadge;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnMenuHomeView;
  private View btnMenuContentView;
  private View btnMenuSearchView;
  private View btnMenuUserView;
  private View imageProfileView;
  private View btnShelfView;
  private View btnNotiView;
  private View btnDeleteView;
  private View btnMoveView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.fragment_container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragment_container'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_menu_home, "field 'btn_menu_home' and method 'goHome'");
    target.btn_menu_home = Utils.castView(view, R.id.btn_menu_home, "field 'btn_menu_home'", MyTextView.class);
    btnMenuHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_content, "field 'btn_menu_content' and method 'goContent'");
    target.btn_menu_content = Utils.castView(view, R.id.btn_menu_content, "field 'btn_menu_content'", MyTextView.class);
    btnMenuContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goContent();
      }
    });
    target.btn_menu_shelf = Utils.findRequiredViewAsType(source, R.id.btn_menu_shelf, "field 'btn_menu_shelf'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_menu_search, "field 'btn_menu_search' and method 'goSearch'");
    target.btn_menu_search = Utils.castView(view, R.id.btn_menu_search, "field 'btn_menu_search'", MyTextView.class);
    btnMenuSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_menu_user, "field 'btn_menu_user' and method 'goUser1'");
    target.btn_menu_user = Utils.castView(view, R.id.btn_menu_user, "field 'btn_menu_user'", MyTextView.class);
    btnMenuUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUser1();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_profile, "field 'image_profile' and method 'goUser2'");
    target.image_profile = Utils.castView(view, R.id.image_profile, "field 'image_profile'", ImageView.class);
    imageProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUser2();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shelf, "field 'btn_shelf' and method 'gotoShelf'");
    target.btn_shelf = Utils.castView(view, R.id.btn_shelf, "field 'btn_shelf'", ImageView.class);
    btnShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoShelf();
      }
    });
    target.linear_menu = Utils.findRequiredViewAsType(source, R.id.linear_menu, "field 'linear_menu'", LinearLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.shelf_edit_menu = Utils.findRequiredViewAsType(source, R.id.shelf_edit_menu, "field 'shelf_edit_menu'", RelativeLayout.class);
    target.action_bar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'action_bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_noti, "field 'btn_noti' and method 'goNotification'");
    target.btn_noti = Utils.castView(view, R.id.btn_noti, "field 'btn_noti'", ImageView.class);
    btnNotiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNotification();
      }
    });
    target.badge_noti = Utils.findRequiredViewAsType(source, R.id.badge_noti, "field 'badge_noti'", NotificationBadge.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'deleteShelfEvent'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteShelfEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_move, "method 'moveShelfEvent'");
    btnMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveShelfEvent();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_container = null;
    target.btn_menu_home = null;
    target.btn_menu_content = null;
    target.btn_menu_shelf = null;
    target.btn_menu_search = null;
    target.btn_menu_user = null;
    target.image_profile = null;
    target.btn_shelf = null;
    target.linear_menu = null;
    target.line2 = null;
    target.shelf_edit_menu = null;
    target.action_bar = null;
    target.btn_noti = null;
    target.badge_noti = null;

    btnMenuHomeView.setOnClickListener(null);
    btnMenuHomeView = null;
    btnMenuContentView.setOnClickListener(null);
    btnMenuContentView = null;
    btnMenuSearchView.setOnClickListener(null);
    btnMenuSearchView = null;
    btnMenuUserView.setOnClickListener(null);
    btnMenuUserView = null;
    imageProfileView.setOnClickListener(null);
    imageProfileView = null;
    btnShelfView.setOnClickListener(null);
    btnShelfView = null;
    btnNotiView.setOnClickListener(null);
    btnNotiView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnMoveView.setOnClickListener(null);
    btnMoveView = null;
  }
}
