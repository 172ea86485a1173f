/*
 * Binds the splash layout's root RelativeLayout and ImageView into SplashScreenActivity and nulls
 * both on unbind; both lookups are required, so construction fails if either id is missing from
 * the searched view.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
    private SplashScreenActivity target;

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
        target.image_splash = Utils.findRequiredViewAsType(source, R.id.image_splash, "field 'image_splash'", ImageView.class);
    }

    @Override
    public void unbind() {
        SplashScreenActivity target = this.target;
        // Unbinding twice throws here instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.image_splash = null;
    }
}
