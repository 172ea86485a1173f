/*
 * Connects a HomeFragment to the views of its inflated layout. The constructor looks up each
 * required view by id under source and stores it in the matching fragment field. For the thirteen
 * clickable image views (five hashtag images and eight content buttons) it also installs a
 * debounced listener that calls the fragment's handler method. The binding keeps the target and
 * those thirteen views so that unbind() can later null every fragment field and detach every
 * listener. Build it once after the layout is inflated and call unbind() once; a second call
 * throws.
 */
package com.mirono.obec2019.Fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs. unbind() also uses it as its "already cleared"
   * flag.
   */
  private HomeFragment target;

  /**
   * Each of these slots keeps one clicked view so unbind() can remove its listener. The anonymous
   * listeners capture target, so removing them drops that reference.
   */
  private View imageHashtag1View;

  private View imageHashtag2View;

  private View imageHashtag3View;

  private View imageHashtag4View;

  private View imageHashtag5View;

  private View btnContentBookView;

  private View btnContentVideoView;

  private View btnContentPictureView;

  private View btnContentSoundView;

  private View btnContentAppView;

  private View btnContentExamView;

  private View btnContentTemplateView;

  private View btnContentFlashView;

  /**
   * source must be the root of the fragment's layout. Each required lookup throws an
   * IllegalStateException, whose message includes the description string, as soon as an id is
   * missing. A layout without one of these ids therefore fails here, and the fields after it are
   * left unset.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for every clickable view, because each one is needed twice: once to cast into the
    // fragment field and once to attach the listener.
    View view;
    // findRequiredViewAsType looks up and casts in one step. A layout that uses a different widget
    // type for one of these ids fails here, not later inside the fragment.
    target.recyclerView_RecommendBook = Utils.findRequiredViewAsType(source, R.id.recyclerView_RecommendBook, "field 'recyclerView_RecommendBook'", RecyclerView.class);
    target.recyclerView_RecommendVideo = Utils.findRequiredViewAsType(source, R.id.recyclerView_RecommendVideo, "field 'recyclerView_RecommendVideo'", RecyclerView.class);
    target.recyclerView_InterestingContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_InterestingContent, "field 'recyclerView_InterestingContent'", RecyclerView.class);
    target.recyclerView_recent = Utils.findRequiredViewAsType(source, R.id.recyclerView_recent, "field 'recyclerView_recent'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ViewPager.class);
    // Clickable views use two steps, findRequiredView and then castView. This keeps the raw View
    // for the listener and the slot. The description names both the field and the method, so an
    // error for a missing id reports both users of it.
    view = Utils.findRequiredView(source, R.id.image_hashtag1, "field 'image_hashtag1' and method 'goHashTag1'");
    target.image_hashtag1 = Utils.castView(view, R.id.image_hashtag1, "field 'image_hashtag1'", ImageView.class);
    // Kept in a slot because unbind() nulls the fragment field before it removes listeners.
    // Without the slot it could no longer reach this view.
    imageHashtag1View = view;
    // DebouncingOnClickListener routes clicks to doClick and drops taps that arrive in quick
    // succession. A fast double tap therefore runs goHashTag1 once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the captured final constructor parameter, not this.target. The listener
        // therefore keeps reaching the fragment even after unbind() clears the field, until the
        // listener itself is removed.
        target.goHashTag1();
      }
    });
    // Text fields have no click handler, so they get no slot and need no listener
    // cleanup.
    target.text_hashtag1 = Utils.findRequiredViewAsType(source, R.id.text_hashtag1, "field 'text_hashtag1'", MyTextView.class);
    target.text_numContent1 = Utils.findRequiredViewAsType(source, R.id.text_numContent1, "field 'text_numContent1'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.image_hashtag2, "field 'image_hashtag2' and method 'goHashTag2'");
    target.image_hashtag2 = Utils.castView(view, R.id.image_hashtag2, "field 'image_hashtag2'", ImageView.class);
    imageHashtag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHashTag2();
      }
    });
    target.text_hashtag2 = Utils.findRequiredViewAsType(source, R.id.text_hashtag2, "field 'text_hashtag2'", MyTextView.class);
    target.text_numContent2 = Utils.findRequiredViewAsType(source, R.id.text_numContent2, "field 'text_numContent2'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.image_hashtag3, "field 'image_hashtag3' and method 'goHashTag3'");
    target.image_hashtag3 = Utils.castView(view, R.id.image_hashtag3, "field 'image_hashtag3'", ImageView.class);
    imageHashtag3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHashTag3();
      }
    });
    target.text_hashtag3 = Utils.findRequiredViewAsType(source, R.id.text_hashtag3, "field 'text_hashtag3'", MyTextView.class);
    target.text_numContent3 = Utils.findRequiredViewAsType(source, R.id.text_numContent3, "field 'text_numContent3'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.image_hashtag4, "field 'image_hashtag4' and method 'goHashTag4'");
    target.image_hashtag4 = Utils.castView(view, R.id.image_hashtag4, "field 'image_hashtag4'", ImageView.class);
    imageHashtag4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHashTag4();
      }
    });
    target.text_hashtag4 = Utils.findRequiredViewAsType(source, R.id.text_hashtag4, "field 'text_hashtag4'", MyTextView.class);
    target.text_numContent4 = Utils.findRequiredViewAsType(source, R.id.text_numContent4, "field 'text_numContent4'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.image_hashtag5, "field 'image_hashtag5' and method 'goHashTag5'");
    target.image_hashtag5 = Utils.castView(view, R.id.image_hashtag5, "field 'image_hashtag5'", ImageView.class);
    imageHashtag5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goHashTag5();
      }
    });
    target.text_hashtag5 = Utils.findRequiredViewAsType(source, R.id.text_hashtag5, "field 'text_hashtag5'", MyTextView.class);
    target.text_numContent5 = Utils.findRequiredViewAsType(source, R.id.text_numContent5, "field 'text_numContent5'", MyTextView.class);
    // The eight content buttons follow the same pattern as the hashtag images, but have no paired
    // text views.
    view = Utils.findRequiredView(source, R.id.btn_content_book, "field 'btn_content_book' and method 'goContentBook'");
    target.btn_content_book = Utils.castView(view, R.id.btn_content_book, "field 'btn_content_book'", ImageView.class);
    btnContentBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContentBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_content_video, "field 'btn_content_video' and method 'goContentVideo'");
    target.btn_content_video = Utils.castView(view, R.id.btn_content_video, "field 'btn_content_video'", ImageView.class);
    btnContentVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContentVideo();
      }
    });
    // This button dispatches to goContentPic, even though its id says picture. The id, the
    // description and the method name must stay in step if either side changes.
    view = Utils.findRequiredView(source, R.id.btn_content_picture, "field 'btn_content_picture' and method 'goContentPic'");
    target.btn_content_picture = Utils.castView(view, R.id.btn_content_picture, "field 'btn_content_picture'", ImageView.class);
    btnContentPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContentPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_content_sound, "field 'btn_content_sound' and method 'goContentSound'");
    target.btn_content_sound = Utils.castView(view, R.id.btn_content_sound, "field 'btn_content_sound'", ImageView.class);
    btnContentSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContentSound();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_content_app, "field 'btn_content_app' and method 'goContentApp'");
    target.btn_content_app = Utils.castView(view, R.id.btn_content_app, "field 'btn_content_app'", ImageView.class);
    btnContentAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContentApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_content_exam, "field 'btn_content_exam' and method 'goContentExam'");
    target.btn_content_exam = Utils.castView(view, R.id.btn_content_exam, "field 'btn_content_exam'", ImageView.class);
    btnContentExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContentExam();
      }
    });
    // Unlike its siblings, this button calls goTemplate rather than a goContent method. A rename
    // on the fragment side has to be matched here.
    view = Utils.findRequiredView(source, R.id.btn_content_template, "field 'btn_content_template' and method 'goTemplate'");
    target.btn_content_template = Utils.castView(view, R.id.btn_content_template, "field 'btn_content_template'", ImageView.class);
    btnContentTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goTemplate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_content_flash, "field 'btn_content_flash' and method 'goContentFlash'");
    target.btn_content_flash = Utils.castView(view, R.id.btn_content_flash, "field 'btn_content_flash'", ImageView.class);
    btnContentFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goContentFlash();
      }
    });
  }

  /**
   * Runs in a fixed order: the guard first, then the fragment fields, then the listeners.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind() ends here with an exception, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the binding counts as released even if a later line throws.
    this.target = null;

    // After this, fragment code that touches any bound view gets a NullPointerException. Handlers
    // that could run late must therefore avoid these fields.
    target.recyclerView_RecommendBook = null;
    target.recyclerView_RecommendVideo = null;
    target.recyclerView_InterestingContent = null;
    target.recyclerView_recent = null;
    target.banner = null;
    target.image_hashtag1 = null;
    target.text_hashtag1 = null;
    target.text_numContent1 = null;
    target.image_hashtag2 = null;
    target.text_hashtag2 = null;
    target.text_numContent2 = null;
    target.image_hashtag3 = null;
    target.text_hashtag3 = null;
    target.text_numContent3 = null;
    target.image_hashtag4 = null;
    target.text_hashtag4 = null;
    target.text_numContent4 = null;
    target.image_hashtag5 = null;
    target.text_hashtag5 = null;
    target.text_numContent5 = null;
    target.btn_content_book = null;
    target.btn_content_video = null;
    target.btn_content_picture = null;
    target.btn_content_sound = null;
    target.btn_content_app = null;
    target.btn_content_exam = null;
    target.btn_content_template = null;
    target.btn_content_flash = null;

    // Removing each listener drops the anonymous class that holds the fragment. Nulling the slot
    // then releases the view itself.
    imageHashtag1View.setOnClickListener(null);
    imageHashtag1View = null;
    imageHashtag2View.setOnClickListener(null);
    imageHashtag2View = null;
    imageHashtag3View.setOnClickListener(null);
    imageHashtag3View = null;
    imageHashtag4View.setOnClickListener(null);
    imageHashtag4View = null;
    imageHashtag5View.setOnClickListener(null);
    imageHashtag5View = null;
    btnContentBookView.setOnClickListener(null);
    btnContentBookView = null;
    btnContentVideoView.setOnClickListener(null);
    btnContentVideoView = null;
    btnContentPictureView.setOnClickListener(null);
    btnContentPictureView = null;
    btnContentSoundView.setOnClickListener(null);
    btnContentSoundView = null;
    btnContentAppView.setOnClickListener(null);
    btnContentAppView = null;
    btnContentExamView.setOnClickListener(null);
    btnContentExamView = null;
    btnContentTemplateView.setOnClickListener(null);
    btnContentTemplateView = null;
    btnContentFlashView.setOnClickListener(null);
    btnContentFlashView = null;
  }
}
