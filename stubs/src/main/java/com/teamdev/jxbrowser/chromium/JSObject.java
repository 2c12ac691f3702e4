// Stand-in for the older JxBrowser (Chromium) API: a JavaScript object of a page.
package com.teamdev.jxbrowser.chromium;

public interface JSObject {
    boolean setProperty(String name, Object value);
}
