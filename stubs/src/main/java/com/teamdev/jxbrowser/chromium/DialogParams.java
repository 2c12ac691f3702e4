// Stand-in for the older JxBrowser (Chromium) API: a dialog a page raises (alert, confirm, ...).
package com.teamdev.jxbrowser.chromium;

public class DialogParams {
    private final String url;
    private final String message;

    public DialogParams(String url, String message) {
        this.url = url;
        this.message = message;
    }

    public String getURL() {
        return url;
    }

    public String getMessage() {
        return message;
    }
}
