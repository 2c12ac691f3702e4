// Stand-in for the older JxBrowser (Chromium) API: starts the Chromium engine; it is not part of this build, so initialize fails and the program uses its JavaFX WebView instead.
package com.teamdev.jxbrowser.chromium;

public final class BrowserCore {
    private BrowserCore() {}

    /** @throws IllegalStateException every time: no Chromium engine ships with this build */
    public static void initialize() {
        throw new IllegalStateException("No Chromium engine in this build");
    }
}
