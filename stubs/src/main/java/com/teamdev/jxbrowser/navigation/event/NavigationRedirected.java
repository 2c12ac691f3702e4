// Stand-in for the JxBrowser embedded Chromium engine: a navigation was redirected.
package com.teamdev.jxbrowser.navigation.event;

public interface NavigationRedirected {
    String destinationUrl();
}
