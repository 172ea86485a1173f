/*
 * Binds the layout's videoView PlayerView into VideoPreviewActivity's vw_video field and nulls it
 * on unbind; the lookup is required, so a missing id or another view type fails construction.
 */
package com.mirono.obec2019.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.mirono.obec2019.R;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
    private VideoPreviewActivity target;

    public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target, View source) {
        this.target = target;

        target.vw_video = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'vw_video'", PlayerView.class);
    }

    @Override
    public void unbind() {
        VideoPreviewActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vw_video = null;
    }
}
