// Stand-in for the JxBrowser embedded Chromium engine: the cookies of an engine.
package com.teamdev.jxbrowser.cookie;

import java.util.List;

public interface CookieStore {
    void set(Cookie cookie);

    List<Cookie> cookies();

    void delete(Cookie cookie);

    void deleteAll();

    /** Writes the cookies to the engine's user data directory. */
    void persist();
}
