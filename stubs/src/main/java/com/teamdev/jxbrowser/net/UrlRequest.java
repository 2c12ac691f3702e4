// Stand-in for the JxBrowser embedded Chromium engine: a URL request a browser is about to send.
package com.teamdev.jxbrowser.net;

public interface UrlRequest {
    String url();

    String method();
}
