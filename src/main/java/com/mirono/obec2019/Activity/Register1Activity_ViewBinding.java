/*
 * Wires Register1Activity to its layout. The constructor stores the root layout and the header
 * image in the activity's fields. It then attaches click listeners to six buttons, which call
 * registerType1 through registerType5 and onBackPressed. Each button view is kept in a field so
 * unbind can detach its listener. unbind clears the activity's fields and may be called only once.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;

public class Register1Activity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private Register1Activity target;

    private View view7f09013f;
    private View view7f090140;
    private View view7f090141;
    private View view7f090142;
    private View view7f090143;
    private View view7f09011d;

    /**
     * Looks views up in the window's decor view, so setContentView must have run first.
     */
    public Register1Activity_ViewBinding(Register1Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Register1Activity_ViewBinding(final Register1Activity target, View source) {
        this.target = target;

        View view;
        // Throws if rootLayout or image_header is missing or has the wrong type; the quoted text
        // names the field in the error.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        target.image_header = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'image_header'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_type1, "method 'registerType1'");
        view7f09013f = view;
        // Debouncing drops a repeat click that arrives before the first has been handled, so a
        // double tap starts RegisterActivity once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.registerType1();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_type2, "method 'registerType2'");
        view7f090140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.registerType2();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_type3, "method 'registerType3'");
        view7f090141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.registerType3();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_type4, "method 'registerType4'");
        view7f090142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.registerType4();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_type5, "method 'registerType5'");
        view7f090143 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.registerType5();
            }
        });
        // btn_close goes through onBackPressed, so the fromMain check there applies to closing as
        // well as to the back key.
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
        Register1Activity target = this.target;
        // A second call finds target null and throws rather than dereferencing fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.image_header = null;

        // Each listener is removed before its field is nulled, since the anonymous listeners hold
        // a reference to the activity.
        view7f09013f.setOnClickListener(null);
        view7f09013f = null;
        view7f090140.setOnClickListener(null);
        view7f090140 = null;
        view7f090141.setOnClickListener(null);
        view7f090141 = null;
        view7f090142.setOnClickListener(null);
        view7f090142 = null;
        view7f090143.setOnClickListener(null);
        view7f090143 = null;
        view7f09011d.setOnClickListener(null);
        view7f09011d = null;
    }
}
