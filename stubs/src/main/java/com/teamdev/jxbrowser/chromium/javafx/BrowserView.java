// Stand-in for the older JxBrowser (Chromium) API: the JavaFX node that shows a Chromium browser.
package com.teamdev.jxbrowser.chromium.javafx;

import com.teamdev.jxbrowser.chromium.Browser;

import javafx.scene.layout.Region;

public class BrowserView extends Region {
    private final Browser browser;

    public BrowserView(Browser browser) {
        this.browser = browser;
    }

    public Browser getBrowser() {
        return browser;
    }
}
