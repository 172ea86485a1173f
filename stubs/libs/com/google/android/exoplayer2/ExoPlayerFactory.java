// Stand-in for ExoPlayer 2.x's com.google.android.exoplayer2.ExoPlayerFactory (2.9-2.11 API).
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    /**
     * The player returned here decodes and renders nothing.
     */
    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer();
    }
}
