// Stand-in for the JxBrowser embedded Chromium engine: the SameSite attribute of a cookie.
package com.teamdev.jxbrowser.cookie;

public enum SameSite {
    NONE
}
