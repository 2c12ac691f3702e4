// Stand-in for the older JxBrowser (Chromium) API: a JavaScript value of a page.
package com.teamdev.jxbrowser.chromium;

public interface JSValue {
    JSObject asObject();
}
