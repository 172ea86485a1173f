/*
 * Wires RatingActivity to its layout. The constructor looks up eleven views (the background, five
 * star images and five rating labels) and stores them in the activity's fields. It then attaches
 * click listeners to seven buttons, which call rate1 through rate5, sendRating and onBackPressed.
 * Each button view is kept in its own field so unbind can later detach its listener. Binding must
 * happen after the activity's content view is set, because every lookup runs against that view
 * tree. unbind may run only once, and afterwards the activity's bound fields are null.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextView;

public class RatingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private RatingActivity target;

    /**
     * Each button view is kept only so unbind can remove its listener, one field per bound button,
     * in the order they are wired below.
     */
    private View view7f090218;
    private View view7f090219;
    private View view7f09021a;
    private View view7f09021b;
    private View view7f09021c;
    private View view7f0901d7;
    private View view7f09011d;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set or the
     * required lookups fail.
     */
    public RatingActivity_ViewBinding(RatingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RatingActivity_ViewBinding(final RatingActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
        // class; the quoted text names the field in that error message.
        target.relativeLayout_bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'relativeLayout_bg'", RelativeLayout.class);
        target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
        target.text_rate1 = Utils.findRequiredViewAsType(source, R.id.text_rate1, "field 'text_rate1'", MyTextView.class);
        target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
        target.text_rate2 = Utils.findRequiredViewAsType(source, R.id.text_rate2, "field 'text_rate2'", MyTextView.class);
        target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
        target.text_rate3 = Utils.findRequiredViewAsType(source, R.id.text_rate3, "field 'text_rate3'", MyTextView.class);
        target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
        target.text_rate4 = Utils.findRequiredViewAsType(source, R.id.text_rate4, "field 'text_rate4'", MyTextView.class);
        target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
        target.text_rate5 = Utils.findRequiredViewAsType(source, R.id.text_rate5, "field 'text_rate5'", MyTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_rate1, "method 'rate1'");
        view7f090218 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap calls rate1 once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.rate1();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rate2, "method 'rate2'");
        view7f090219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.rate2();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rate3, "method 'rate3'");
        view7f09021a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.rate3();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rate4, "method 'rate4'");
        view7f09021b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.rate4();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rate5, "method 'rate5'");
        view7f09021c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.rate5();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendRating'");
        view7f0901d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.sendRating();
            }
        });
        // The close button reuses the activity's back handling, so closing and pressing back
        // behave the same.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBackPressed'");
        view7f09011d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        RatingActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws here instead of touching
        // fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's references lets the view tree be collected once the activity is
        // gone.
        target.relativeLayout_bg = null;
        target.star1 = null;
        target.text_rate1 = null;
        target.star2 = null;
        target.text_rate2 = null;
        target.star3 = null;
        target.text_rate3 = null;
        target.star4 = null;
        target.text_rate4 = null;
        target.star5 = null;
        target.text_rate5 = null;

        // Removing each listener drops the anonymous listener's hold on the activity before the
        // view field itself is cleared.
        view7f090218.setOnClickListener(null);
        view7f090218 = null;
        view7f090219.setOnClickListener(null);
        view7f090219 = null;
        view7f09021a.setOnClickListener(null);
        view7f09021a = null;
        view7f09021b.setOnClickListener(null);
        view7f09021b = null;
        view7f09021c.setOnClickListener(null);
        view7f09021c = null;
        view7f0901d7.setOnClickListener(null);
        view7f0901d7 = null;
        view7f09011d.setOnClickListener(null);
        view7f09011d = null;
    }
}
