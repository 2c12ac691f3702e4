// Stand-in for the JxBrowser embedded Chromium engine: a frame of a page.
package com.teamdev.jxbrowser.frame;

public interface Frame {
    boolean isMain();

    WebStorage localStorage();

    /** The script's result: a JsObject for objects, a String, Double or Boolean for primitives, or null. */
    <T> T executeJavaScript(String script);
}
