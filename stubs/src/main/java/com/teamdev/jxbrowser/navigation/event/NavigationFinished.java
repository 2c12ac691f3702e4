// Stand-in for the JxBrowser embedded Chromium engine: a navigation finished.
package com.teamdev.jxbrowser.navigation.event;

public interface NavigationFinished {
    String url();

    boolean isInMainFrame();
}
