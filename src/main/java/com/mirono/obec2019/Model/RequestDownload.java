/*
 * A read-only pair of strings, dlKey and contentURL, with no setters.
 */
package com.mirono.obec2019.Model;

public class RequestDownload {

    String dlKey;
    String contentURL;

    public String getDlKey() {
        return dlKey;
    }

    public String getContentURL() {
        return contentURL;
    }
}
