// Stand-in for the JxBrowser embedded Chromium engine: the title of a page changed.
package com.teamdev.jxbrowser.browser.event;

public interface TitleChanged {
    String title();
}
