/*
 * Downloads one URL to a local file on a background thread and reports progress and outcome to an
 * OnDownloadListener. Callers set the listener, an optional request header and an opaque object
 * before execute. onPreExecute signals the start, and doInBackground streams the body in 8 KB
 * chunks while publishing percent progress. onPostExecute then calls onComplete with the file path
 * and object on success, or onInterupt otherwise. Cancellation is checked between steps and after
 * each chunk.
 */
package com.mirono.obec2019.Util;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.mirono.obec2019.Listener.OnDownloadListener;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncDownloadTask extends AsyncTask<String, Integer, Boolean> {
    private static final String CLASS_NAME = "AsyncDownloadTask";
    private static final int P_UPDATE_PER_SECOND = 1;
    private static final String DOWNLOAD_URL = "http://download.thinkbroadband.com/5MB.zip";

    private Context context;
    private Activity activity;

    private File _outputFile;
    private FileOutputStream _fileOutputStream;
    private BufferedInputStream _bufferedInputStream;
    private OnDownloadListener listener;
    private volatile boolean running;
    /**
     * Connect timeout in milliseconds; no read timeout is set.
     */
    private int timeout = 10000;
    private byte[] buff = new byte[8192];

    private long _totalByte = 0;
    private long _currentByte = 0;

    private String filePath;
    private String link;
    /**
     * Request header name and value, sent only when both are non-empty.
     */
    String header = "";
    String value = "";
    /**
     * Opaque value handed back unchanged to onComplete.
     */
    String object = "";

    public AsyncDownloadTask(Activity activity, String filePath, String link) {
        this.filePath = filePath;
        this.link = link;
        this.activity = activity;
    }

    public OnDownloadListener getListener() {
        return listener;
    }

    public void setListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    public void setHeader(String header, String value) {
        this.header = header;
        this.value = value;
    }

    public void setObject(String object) {
        this.object = object;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStartConnection();
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // A task cancelled before it starts returns without opening a connection or the file.
        if (isCancelled()) {
            running = false;
            return false;
        }
        running = true;

        _outputFile = new File(filePath);
        try {
            URL url = new URL(link);

            HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
            httpConnection.setConnectTimeout(this.timeout);
            if (!this.header.isEmpty() && !this.value.isEmpty())
                httpConnection.setRequestProperty(header, value);

            if (isCancelled()) {
                return false;
            }

            httpConnection.setRequestMethod("GET");
            httpConnection.connect();

            if (isCancelled()) {
                return false;
            }

            int responseCode = httpConnection.getResponseCode();
            String responseMessage = httpConnection.getResponseMessage();

            // Statuses 400 and up are read from the error stream and logged; any other non-200
            // status, such as 204, is read from the normal stream and logged. Both fail the
            // download.
            if (responseCode >= 400) {
                String responseContent = convertStreamToString(httpConnection.getErrorStream());
                String errorString = "## responseCode = " + responseCode + "\n## responseMessage = " + responseMessage + "\n## responseContent = " + responseContent;
                System.out.println("## ERROR ##\n" + errorString);
                return false;
            } else if (responseCode != HttpURLConnection.HTTP_OK) {
                String responseContent = convertStreamToString(httpConnection.getInputStream());
                String errorString = "## responseCode = " + responseCode + "\n## responseMessage = " + responseMessage + "\n## responseContent = " + responseContent;
                System.out.println("## ERROR != 200 ##\n" + errorString);
                return false;
            }

            InputStream in = httpConnection.getInputStream();

            if (isCancelled()) {
                return false;
            }

            // A zero or unknown (-1) Content-Length fails the download, which keeps the percent
            // division below from dividing by zero or a negative total.
            int fileSize = httpConnection.getContentLength();
            if (fileSize <= 0)
                return false;

            _bufferedInputStream = new BufferedInputStream(in, 8192);
            _fileOutputStream = new FileOutputStream(_outputFile);

            _totalByte = httpConnection.getContentLength();
            _currentByte = 0;

            int readLen = 0;

            while ((readLen = _bufferedInputStream.read(buff)) != -1) {

                _fileOutputStream.write(buff, 0, readLen);
                _currentByte += readLen;

                // Percent from the bytes so far: 4096 of 8192 gives 50. The long multiply keeps
                // the math from overflowing int for files over about 21 MB.
                publishProgress((int) (_currentByte * 100 / _totalByte));

                // Cancelling stops after the current chunk, the partial file stays on disk, and
                // the short count below returns false.
                if (isCancelled()) {
                    break;
                }
            }

            _fileOutputStream.flush();
            _fileOutputStream.close();
            _bufferedInputStream.close();

            // Fewer bytes than Content-Length means a cancelled or truncated transfer.
            if (_currentByte < _totalByte) {
                return false;
            }

            // Success is reported only when a listener is set and the file on disk has exactly
            // Content-Length bytes; with no listener, the method falls through and returns false.
            if (listener != null) {
                long fileLength = _totalByte;
                return fileLength == -1 || _outputFile.length() == fileLength;
            }

        } catch (Exception e) {
            // Any exception (bad URL, connection or I/O failure) is only logged, and the task
            // returns false.
            String errorString = "## ERROR : " + e.getMessage();
            Log.e(CLASS_NAME, errorString);
        }
        running = false;

        return false;
    }

    @Override
    protected void onProgressUpdate(final Integer... downloadProgress) {
        if (listener != null) {
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        listener.onProgressUpdate(downloadProgress[0]);
                    }
                });
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean downloadResult) {
        // false covers every failure path: an HTTP error, a missing length, a short read, a size
        // mismatch, an exception or no listener.
        if (downloadResult) {
            Log.i(CLASS_NAME, "### Download Success. ###");
        } else {
            Log.w(CLASS_NAME, "### Download has interrupted. ###");
            if (listener != null)
                listener.onInterupt("Download has interrupted.");
            running = false;
        }
        if (listener != null && downloadResult)
            listener.onComplete(filePath, object);
    }

    /**
     * Reads the whole stream as UTF-8 text, one line at a time, each ending in a newline. A read
     * error returns the text gathered so far, and a failure to open the reader returns an empty
     * string.
     */
    private String convertStreamToString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line = null;
            try {
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            reader.close();
        } catch (Exception e) {
        }
        return sb.toString();
    }
}
