// Stand-in for the JxBrowser embedded Chromium engine: a JavaScript object of a page.
package com.teamdev.jxbrowser.js;

public interface JsObject {
    void putProperty(String name, Object value);
}
