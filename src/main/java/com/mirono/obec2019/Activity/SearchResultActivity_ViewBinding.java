/*
 * Connects a SearchResultActivity to its layout: a title, eight media-type ImageView buttons each
 * paired with a FrameLayout bar, a RecyclerView, a progress overlay, category, sort and result
 * labels, and the layout-switch, category and sort buttons. Every lookup in the constructor is
 * required, so a layout that lacks any listed id, or has a view of another type there, makes
 * construction throw. Each of the eleven clickable views gets a debounced listener that calls one
 * no-argument method on the activity. unbind reverses all of this once, clearing the activity's
 * fields and then removing each listener through the view references kept in this object.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.FrameLayoutDisable;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class SearchResultActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set in the constructor and nulled by the first unbind; a null here means
     * the bindings are already cleared.
     */
    private SearchResultActivity target;

    /**
     * These fields keep each clickable view so unbind can still detach its listener after the
     * activity's own field is nulled; viewBtnSort has no activity field at all and exists only
     * here.
     */
    private View viewBtnBook;
    private View viewBtnVideo;
    private View viewBtnSound;
    private View viewBtnPic;
    private View viewBtnExam;
    private View viewBtnApp;
    private View viewBtnFlash;
    private View viewBtnTemplate;
    private View viewBtnListGrid;
    private View viewBtnCate;
    private View viewBtnSort;

    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // Searching from the decor view covers the entire window content, so this form binds an
        // activity after its setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn: it is found once, cast into the activity field,
        // stored in a view field here, then given its listener.
        View view;
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", MyTextViewBold.class);
        // The description names both the field and the method, so a missing view reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.btn_book, "field 'btn_book' and method 'chooseBook'");
        // Casts the view already found above instead of looking the id up a second time.
        target.btn_book = Utils.castView(view, R.id.btn_book, "field 'btn_book'", ImageView.class);
        viewBtnBook = view;
        // ButterKnife's debouncing listener ignores a rapid repeat click, so a double tap does not
        // call chooseBook twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseBook();
            }
        });
        // The video, sound, picture, exam, app, flash and template buttons repeat the book
        // pattern, each binding an ImageView field and its own choose method.
        view = Utils.findRequiredView(source, R.id.btn_video, "field 'btn_video' and method 'chooseVideo'");
        target.btn_video = Utils.castView(view, R.id.btn_video, "field 'btn_video'", ImageView.class);
        viewBtnVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseVideo();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sound, "field 'btn_sound' and method 'chooseSound'");
        target.btn_sound = Utils.castView(view, R.id.btn_sound, "field 'btn_sound'", ImageView.class);
        viewBtnSound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseSound();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pic, "field 'btn_pic' and method 'choosePic'");
        target.btn_pic = Utils.castView(view, R.id.btn_pic, "field 'btn_pic'", ImageView.class);
        viewBtnPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosePic();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exam, "field 'btn_exam' and method 'chooseExam'");
        target.btn_exam = Utils.castView(view, R.id.btn_exam, "field 'btn_exam'", ImageView.class);
        viewBtnExam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseExam();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_app, "field 'btn_app' and method 'chooseApp'");
        target.btn_app = Utils.castView(view, R.id.btn_app, "field 'btn_app'", ImageView.class);
        viewBtnApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btn_flash' and method 'chooseFlash'");
        target.btn_flash = Utils.castView(view, R.id.btn_flash, "field 'btn_flash'", ImageView.class);
        viewBtnFlash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseFlash();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_template, "field 'btn_template' and method 'chooseTemplate'");
        target.btn_template = Utils.castView(view, R.id.btn_template, "field 'btn_template'", ImageView.class);
        viewBtnTemplate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseTemplate();
            }
        });
        // The eight bars are plain fields with no click handling, so each is found and cast in one
        // step.
        target.bar_book = Utils.findRequiredViewAsType(source, R.id.bar_book, "field 'bar_book'", FrameLayout.class);
        target.bar_video = Utils.findRequiredViewAsType(source, R.id.bar_video, "field 'bar_video'", FrameLayout.class);
        target.bar_sound = Utils.findRequiredViewAsType(source, R.id.bar_sound, "field 'bar_sound'", FrameLayout.class);
        target.bar_pic = Utils.findRequiredViewAsType(source, R.id.bar_pic, "field 'bar_pic'", FrameLayout.class);
        target.bar_exam = Utils.findRequiredViewAsType(source, R.id.bar_exam, "field 'bar_exam'", FrameLayout.class);
        target.bar_app = Utils.findRequiredViewAsType(source, R.id.bar_app, "field 'bar_app'", FrameLayout.class);
        target.bar_flash = Utils.findRequiredViewAsType(source, R.id.bar_flash, "field 'bar_flash'", FrameLayout.class);
        target.bar_template = Utils.findRequiredViewAsType(source, R.id.bar_template, "field 'bar_template'", FrameLayout.class);
        // The list, the RelativeLayout named dummy and the progress overlay are likewise
        // field-only views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.dummy = Utils.findRequiredViewAsType(source, R.id.dummy, "field 'dummy'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayoutDisable.class);
        // The category, sort and result labels share the MyTextViewBold type with txt_title.
        target.txt_cate = Utils.findRequiredViewAsType(source, R.id.txt_cate, "field 'txt_cate'", MyTextViewBold.class);
        target.txt_sort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txt_sort'", MyTextViewBold.class);
        target.txt_result = Utils.findRequiredViewAsType(source, R.id.txt_result, "field 'txt_result'", MyTextViewBold.class);
        // switchLayout is the only handler here that is not a choose method.
        view = Utils.findRequiredView(source, R.id.btn_list_grid, "field 'btn_list_grid' and method 'switchLayout'");
        target.btn_list_grid = Utils.castView(view, R.id.btn_list_grid, "field 'btn_list_grid'", ImageView.class);
        viewBtnListGrid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cate, "field 'btn_cate' and method 'chooseCate'");
        // Unlike the other buttons, btn_cate is cast to LinearLayout, so the view with this id
        // must be a LinearLayout or a subclass of it.
        target.btn_cate = Utils.castView(view, R.id.btn_cate, "field 'btn_cate'", LinearLayout.class);
        viewBtnCate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseCate();
            }
        });
        // btn_sort is bound for its click only; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.btn_sort, "method 'chooseSort'");
        viewBtnSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseSort();
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later unbind hits the check above.
        this.target = null;

        // Nulls every activity field set in the constructor, in the same order, so the activity
        // keeps no references to these views after unbinding.
        target.txt_title = null;
        target.btn_book = null;
        target.btn_video = null;
        target.btn_sound = null;
        target.btn_pic = null;
        target.btn_exam = null;
        target.btn_app = null;
        target.btn_flash = null;
        target.btn_template = null;
        target.bar_book = null;
        target.bar_video = null;
        target.bar_sound = null;
        target.bar_pic = null;
        target.bar_exam = null;
        target.bar_app = null;
        target.bar_flash = null;
        target.bar_template = null;
        target.recyclerView = null;
        target.dummy = null;
        target.progressBar = null;
        target.txt_cate = null;
        target.txt_sort = null;
        target.txt_result = null;
        target.btn_list_grid = null;
        target.btn_cate = null;

        // Listeners are removed through the kept views, because the activity fields were just
        // nulled and btn_sort never had one.
        viewBtnBook.setOnClickListener(null);
        viewBtnBook = null;
        viewBtnVideo.setOnClickListener(null);
        viewBtnVideo = null;
        viewBtnSound.setOnClickListener(null);
        viewBtnSound = null;
        viewBtnPic.setOnClickListener(null);
        viewBtnPic = null;
        viewBtnExam.setOnClickListener(null);
        viewBtnExam = null;
        viewBtnApp.setOnClickListener(null);
        viewBtnApp = null;
        viewBtnFlash.setOnClickListener(null);
        viewBtnFlash = null;
        viewBtnTemplate.setOnClickListener(null);
        viewBtnTemplate = null;
        viewBtnListGrid.setOnClickListener(null);
        viewBtnListGrid = null;
        viewBtnCate.setOnClickListener(null);
        viewBtnCate = null;
        viewBtnSort.setOnClickListener(null);
        viewBtnSort = null;
    }
}
