// Stand-in for the older JxBrowser (Chromium) API: how a browser is embedded.
package com.teamdev.jxbrowser.chromium;

public enum BrowserType {
    LIGHTWEIGHT,
    HEAVYWEIGHT
}
