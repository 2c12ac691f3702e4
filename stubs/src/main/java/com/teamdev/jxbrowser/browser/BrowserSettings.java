// Stand-in for the JxBrowser embedded Chromium engine: display settings of a browser.
package com.teamdev.jxbrowser.browser;

public interface BrowserSettings {
    void enableTransparentBackground();

    void showScrollbars();
}
