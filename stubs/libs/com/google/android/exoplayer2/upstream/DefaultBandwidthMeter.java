// Stand-in for ExoPlayer 2.x's com.google.android.exoplayer2.upstream.DefaultBandwidthMeter: the
// caller only keeps an unused instance, and nothing is transferred through it here.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements TransferListener {
}
