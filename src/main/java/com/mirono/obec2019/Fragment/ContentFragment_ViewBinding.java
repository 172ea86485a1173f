/*
 * Looks up the views of ContentFragment's layout inside a given root view, stores them in the
 * fragment's fields and wires their click handlers, then undoes all of it in unbind. The
 * constructor does every lookup at once. An id absent from the root, or a view of an unexpected
 * class, stops binding with an exception named after the field or method in the description
 * string. Thirteen views get a debouncing click listener that calls one choose method on the
 * fragment, and this class keeps its own reference to each so unbind can detach them. After unbind
 * the instance is spent, and a second call throws.
 */
package com.mirono.obec2019.Fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class ContentFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private ContentFragment target;
    /**
     * Clickable views are kept here as well as in the fragment's fields, because unbind nulls
     * those fields first and still needs these references to remove the listeners.
     */
    private View bookButton;
    private View videoButton;
    private View soundButton;
    private View picButton;
    private View examButton;
    private View appButton;
    private View flashButton;
    private View templateButton;
    private View newTab;
    private View downloadTab;
    private View ratingTab;
    private View allTab;
    /**
     * btn_cate has no matching field on the fragment, so this is the only reference through which
     * its listener can later be removed.
     */
    private View cateButton;

    /**
     * Runs every lookup eagerly, so source must already be the inflated layout holding all the ids
     * below; target must be non-null, since its fields are written directly.
     */
    public ContentFragment_ViewBinding(final ContentFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType combines the lookup with a checked cast; the quoted text only
        // names the field in the exception thrown on failure.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.llmenu = Utils.findRequiredViewAsType(source, R.id.llmenu, "field 'llmenu'", HorizontalScrollView.class);
        // The same local view is reused for each clickable: it is found untyped, cast into the
        // fragment field, kept in this class's own field and then given a listener.
        view = Utils.findRequiredView(source, R.id.btn_book, "field 'btn_book' and method 'chooseBook'");
        target.btn_book = Utils.castView(view, R.id.btn_book, "field 'btn_book'", ImageView.class);
        bookButton = view;
        // The anonymous listener captures target, so while it stays attached the view holds the
        // fragment; ButterKnife's debouncing base class forwards a tap to doClick and ignores one
        // that comes too soon after the previous tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseBook();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_video, "field 'btn_video' and method 'chooseVideo'");
        target.btn_video = Utils.castView(view, R.id.btn_video, "field 'btn_video'", ImageView.class);
        videoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseVideo();

            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sound, "field 'btn_sound' and method 'chooseSound'");
        target.btn_sound = Utils.castView(view, R.id.btn_sound, "field 'btn_sound'", ImageView.class);
        soundButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseSound();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pic, "field 'btn_pic' and method 'choosePic'");
        target.btn_pic = Utils.castView(view, R.id.btn_pic, "field 'btn_pic'", ImageView.class);
        picButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choosePic();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_exam, "field 'btn_exam' and method 'chooseExam'");
        target.btn_exam = Utils.castView(view, R.id.btn_exam, "field 'btn_exam'", ImageView.class);
        examButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseExam();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_app, "field 'btn_app' and method 'chooseApp'");
        target.btn_app = Utils.castView(view, R.id.btn_app, "field 'btn_app'", ImageView.class);
        appButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseApp();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btn_flash' and method 'chooseFlash'");
        target.btn_flash = Utils.castView(view, R.id.btn_flash, "field 'btn_flash'", ImageView.class);
        flashButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseFlash();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_template, "field 'btn_template' and method 'chooseTemplate'");
        target.btn_template = Utils.castView(view, R.id.btn_template, "field 'btn_template'", ImageView.class);
        templateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseTemplate();
            }
        });
        // The bar frames are only looked up and get no listener, so unbind just nulls their
        // fields.
        target.bar_book = Utils.findRequiredViewAsType(source, R.id.bar_book, "field 'bar_book'", FrameLayout.class);
        target.bar_video = Utils.findRequiredViewAsType(source, R.id.bar_video, "field 'bar_video'", FrameLayout.class);
        target.bar_sound = Utils.findRequiredViewAsType(source, R.id.bar_sound, "field 'bar_sound'", FrameLayout.class);
        target.bar_pic = Utils.findRequiredViewAsType(source, R.id.bar_pic, "field 'bar_pic'", FrameLayout.class);
        target.bar_exam = Utils.findRequiredViewAsType(source, R.id.bar_exam, "field 'bar_exam'", FrameLayout.class);
        target.bar_app = Utils.findRequiredViewAsType(source, R.id.bar_app, "field 'bar_app'", FrameLayout.class);
        target.bar_flash = Utils.findRequiredViewAsType(source, R.id.bar_flash, "field 'bar_flash'", FrameLayout.class);
        target.bar_template = Utils.findRequiredViewAsType(source, R.id.bar_template, "field 'bar_template'", FrameLayout.class);
        // Each tab text is cast to MyTextViewBold; a tap reaches the fragment only through the
        // choose method named in the description, and the clicked view p0 is not passed on.
        view = Utils.findRequiredView(source, R.id.txt_tab1, "field 'txt_tab1' and method 'chooseNew'");
        target.txt_tab1 = Utils.castView(view, R.id.txt_tab1, "field 'txt_tab1'", MyTextViewBold.class);
        newTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseNew();

            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tab3, "field 'txt_tab3' and method 'chooseDownload'");
        target.txt_tab3 = Utils.castView(view, R.id.txt_tab3, "field 'txt_tab3'", MyTextViewBold.class);
        downloadTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseDownload();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tab4, "field 'txt_tab4' and method 'chooseRating'");
        target.txt_tab4 = Utils.castView(view, R.id.txt_tab4, "field 'txt_tab4'", MyTextViewBold.class);
        ratingTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseRating();

            }
        });
        view = Utils.findRequiredView(source, R.id.txt_tab5, "field 'txt_tab5' and method 'chooseAll'");
        target.txt_tab5 = Utils.castView(view, R.id.txt_tab5, "field 'txt_tab5'", MyTextViewBold.class);
        allTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseAll();
            }
        });
        // txt_cate is a plain lookup; taps for categories come from the separate btn_cate view
        // bound next.
        target.txt_cate = Utils.findRequiredViewAsType(source, R.id.txt_cate, "field 'txt_cate'", MyTextViewBold.class);
        // Only the listener is bound here; no cast is made because the view is never stored in the
        // fragment.
        view = Utils.findRequiredView(source, R.id.btn_cate, "method 'chooseCate'");
        cateButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseCate();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the rest of the method can
        // still reach the fragment.
        ContentFragment target = this.target;
        // A second call finds the field already null and throws instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.container = null;
        target.llmenu = null;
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
        target.txt_tab1 = null;
        target.txt_tab3 = null;
        target.txt_tab4 = null;
        target.txt_tab5 = null;
        target.txt_cate = null;
        // Removing each listener drops the reference from the view back to the fragment captured
        // at binding time; nulling the field right after leaves this instance holding no views
        // either.
        bookButton.setOnClickListener(null);
        bookButton = null;
        videoButton.setOnClickListener(null);
        videoButton = null;
        soundButton.setOnClickListener(null);
        soundButton = null;
        picButton.setOnClickListener(null);
        picButton = null;
        examButton.setOnClickListener(null);
        examButton = null;
        appButton.setOnClickListener(null);
        appButton = null;
        flashButton.setOnClickListener(null);
        flashButton = null;
        templateButton.setOnClickListener(null);
        templateButton = null;
        newTab.setOnClickListener(null);
        newTab = null;
        downloadTab.setOnClickListener(null);
        downloadTab = null;
        ratingTab.setOnClickListener(null);
        ratingTab = null;
        allTab.setOnClickListener(null);
        allTab = null;
        cateButton.setOnClickListener(null);
        cateButton = null;
    }
}
