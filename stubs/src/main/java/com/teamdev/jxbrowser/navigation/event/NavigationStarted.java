// Stand-in for the JxBrowser embedded Chromium engine: a navigation started.
package com.teamdev.jxbrowser.navigation.event;

public interface NavigationStarted {
    String url();

    boolean isInMainFrame();
}
