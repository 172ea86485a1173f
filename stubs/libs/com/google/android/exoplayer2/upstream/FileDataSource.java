// Stand-in for ExoPlayer 2.x's com.google.android.exoplayer2.upstream.FileDataSource: reads a
// local file named by the DataSpec's Uri.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Opens the Uri's path read-only and returns the whole file length, ignoring the DataSpec's
 * position and length, which ExoPlayer's version honours.
 */
public final class FileDataSource implements DataSource {
    private RandomAccessFile file;

    public static class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }

    public long open(DataSpec dataSpec) throws FileDataSourceException {
        try {
            close();
            file = new RandomAccessFile(dataSpec.uri.getPath(), "r");
            return file.length();
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
    }

    public void close() throws FileDataSourceException {
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        } finally {
            file = null;
        }
    }
}
