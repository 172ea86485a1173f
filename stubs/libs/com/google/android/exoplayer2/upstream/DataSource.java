// Stand-in for ExoPlayer 2.x's com.google.android.exoplayer2.upstream.DataSource: a readable
// source of media bytes, and the factory a media source gets its sources from.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the source at dataSpec and returns its length in bytes, or -1 if unknown. */
    long open(DataSpec dataSpec) throws IOException;

    void close() throws IOException;
}
