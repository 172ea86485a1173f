// Stand-in for ExoPlayer 2.x's com.google.android.exoplayer2.source.MediaSource: what a player
// is prepared with. prepareSource (a simpler form than the library's) checks that the media can
// be opened; nothing is extracted or decoded here.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    void prepareSource() throws IOException;
}
