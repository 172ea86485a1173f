/*
 * Connects a UserFragment to the views under a root view and sends clicks on ten of them to
 * fragment methods; unbind undoes all of it. The constructor looks up each view by id, casts it to
 * its widget type and stores it in the fragment's fields. Each clickable view is also kept in a
 * field of this object so that unbind can detach its listener. Call the constructor once and then
 * unbind once: a second unbind throws IllegalStateException because target has already been set to
 * null.
 */
package com.mirono.obec2019.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private UserFragment target;

  /**
   * These hold the views that get click listeners, so unbind can remove those listeners, even on
   * buttons such as btn_edit that have no field in the fragment.
   */
  private View recordView;
  private View randomView;
  private View notificationView;
  private View editView;
  private View logoutView;
  private View changeServerView;
  private View examHistoryView;
  private View favoriteView;
  private View guideView;
  private View contactView;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is not found under source or if the view is not of
    // the given class; the quoted text is used only in that error message.
    target.image_profile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'image_profile'", ImageView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", MyTextViewBold.class);
    target.text_role = Utils.findRequiredViewAsType(source, R.id.text_role, "field 'text_role'", MyTextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.text_countDownload = Utils.findRequiredViewAsType(source, R.id.text_countDownload, "field 'text_countDownload'", MyTextViewBold.class);
    target.text_countContent = Utils.findRequiredViewAsType(source, R.id.text_countContent, "field 'text_countContent'", MyTextViewBold.class);
    target.text_countPoint = Utils.findRequiredViewAsType(source, R.id.text_countPoint, "field 'text_countPoint'", MyTextViewBold.class);
    target.text_countComment = Utils.findRequiredViewAsType(source, R.id.text_countComment, "field 'text_countComment'", MyTextViewBold.class);
    target.recyclerView_rank = Utils.findRequiredViewAsType(source, R.id.recyclerView_rank, "field 'recyclerView_rank'", RecyclerView.class);
    target.text_caption = Utils.findRequiredViewAsType(source, R.id.text_caption, "field 'text_caption'", MyTextView.class);
    // A single lookup serves both the btn_record field and the recordRank handler, which is why
    // the description names both.
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btn_record' and method 'recordRank'");
    target.btn_record = Utils.castView(view, R.id.btn_record, "field 'btn_record'", MyTextView.class);
    recordView = view;
    // DebouncingOnClickListener ignores further clicks that come in quick succession, so a fast
    // double tap runs recordRank once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordRank();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_random, "field 'btn_random' and method 'randomRank'");
    target.btn_random = Utils.castView(view, R.id.btn_random, "field 'btn_random'", MyTextView.class);
    randomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.randomRank();
      }
    });
    target.text_level = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'text_level'", MyTextView.class);
    // ToggleButton flips its checked state in performClick before it calls the click listener, so
    // setToggle_notification sees the new state.
    view = Utils.findRequiredView(source, R.id.toggle_notification, "field 'toggle_notification' and method 'setToggle_notification'");
    target.toggle_notification = Utils.castView(view, R.id.toggle_notification, "field 'toggle_notification'", ToggleButton.class);
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setToggle_notification();
      }
    });
    target.text_connectServer = Utils.findRequiredViewAsType(source, R.id.text_connectServer, "field 'text_connectServer'", MyTextView.class);
    // btn_edit has no field in the fragment, so only the view is kept, and only so that unbind can
    // clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'goEditProfile'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEditProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_server, "method 'changeServer'");
    changeServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeServer();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_examHistory, "method 'goExamHistory'");
    examHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goExamHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_favorite, "method 'goFavorite'");
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guide, "method 'goGuide'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGuide();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "method 'goContact'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goContact();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the fragment's fields can still be cleared after this.target is set
    // to null.
    UserFragment target = this.target;
    // A second call fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fragment's view fields to null lets the view tree be freed while the fragment
    // object stays alive.
    target.image_profile = null;
    target.text_name = null;
    target.text_role = null;
    target.lineChart = null;
    target.text_countDownload = null;
    target.text_countContent = null;
    target.text_countPoint = null;
    target.text_countComment = null;
    target.recyclerView_rank = null;
    target.text_caption = null;
    target.btn_record = null;
    target.btn_random = null;
    target.text_level = null;
    target.toggle_notification = null;
    target.text_connectServer = null;

    // Each anonymous listener holds the fragment, so the listener is removed before the view
    // reference is dropped; otherwise the view would keep the fragment reachable.
    recordView.setOnClickListener(null);
    recordView = null;
    randomView.setOnClickListener(null);
    randomView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    editView.setOnClickListener(null);
    editView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    changeServerView.setOnClickListener(null);
    changeServerView = null;
    examHistoryView.setOnClickListener(null);
    examHistoryView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    guideView.setOnClickListener(null);
    guideView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
