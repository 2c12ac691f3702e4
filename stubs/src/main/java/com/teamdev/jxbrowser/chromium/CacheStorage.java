// Stand-in for the older JxBrowser (Chromium) API: the HTTP cache of a browser.
package com.teamdev.jxbrowser.chromium;

public interface CacheStorage {
    void clearCache();
}
