// Stand-in for ExoPlayer 2.x's com.google.android.exoplayer2.upstream.DefaultDataSourceFactory:
// reads file Uris (and plain paths) from disk and everything else through the base factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import java.io.IOException;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, TransferListener listener, DataSource.Factory baseDataSourceFactory) {
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    public DataSource createDataSource() {
        return new DataSource() {
            private DataSource source;

            public long open(DataSpec dataSpec) throws IOException {
                String scheme = dataSpec.uri.getScheme();
                // Content, asset and raw resource Uris go to the base factory here; ExoPlayer's
                // DefaultDataSource reads those itself.
                source = scheme == null || scheme.equals("file") ? new FileDataSource() : baseDataSourceFactory.createDataSource();
                return source.open(dataSpec);
            }

            public void close() throws IOException {
                if (source != null) {
                    source.close();
                }
            }
        };
    }
}
