// Stand-in for ExoPlayer 2.x's com.google.android.exoplayer2.upstream.TransferListener: the
// callers pass null, so it is a type only.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
