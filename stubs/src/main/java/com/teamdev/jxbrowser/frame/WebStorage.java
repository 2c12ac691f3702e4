// Stand-in for the JxBrowser embedded Chromium engine: the local storage of a frame.
package com.teamdev.jxbrowser.frame;

public interface WebStorage {
    void putItem(String key, String value);

    void removeItem(String key);
}
