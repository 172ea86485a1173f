// Stand-in for ExoPlayer 2.x's com.google.android.exoplayer2.util.Util: the SDK level it reports.
package com.google.android.exoplayer2.util;

import android.os.Build;

public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
