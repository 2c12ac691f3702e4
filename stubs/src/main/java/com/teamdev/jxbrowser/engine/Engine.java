// Stand-in for the JxBrowser embedded Chromium engine: the engine; it is not part of this build, so newInstance fails and the program uses its JavaFX WebView instead.
package com.teamdev.jxbrowser.engine;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.cookie.CookieStore;
import com.teamdev.jxbrowser.net.HttpCache;
import com.teamdev.jxbrowser.net.Network;

public interface Engine {
    /**
     * Always throws: no Chromium engine ships with this build.
     *
     * @throws IllegalStateException every time
     */
    static Engine newInstance(EngineOptions options) {
        throw new IllegalStateException("No Chromium engine in this build (options: " + options + ")");
    }

    Browser newBrowser();

    CookieStore cookieStore();

    HttpCache httpCache();

    Network network();

    boolean isClosed();

    void close();
}
