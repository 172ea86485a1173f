// Stand-in for ExoPlayer 2.x's com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory:
// makes HTTP sources that send the user agent and the default request properties.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;
    private final HttpDataSource.RequestProperties defaultRequestProperties = new HttpDataSource.RequestProperties();

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener) {
        this.userAgent = userAgent;
    }

    public HttpDataSource.RequestProperties getDefaultRequestProperties() {
        return defaultRequestProperties;
    }

    public HttpDataSource createDataSource() {
        // Headers are copied when the source is made, while ExoPlayer reads the default properties
        // at each open.
        final Map<String, String> headers = defaultRequestProperties.getSnapshot();
        return new HttpDataSource() {
            private HttpURLConnection connection;

            public long open(DataSpec dataSpec) throws IOException {
                connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    close();
                    // ExoPlayer throws InvalidResponseCodeException, an IOException subclass,
                    // where this stub throws a plain IOException.
                    throw new IOException("Response code: " + code);
                }
                return connection.getContentLengthLong();
            }

            public void close() {
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            }
        };
    }
}
