// Stand-in for the JxBrowser embedded Chromium engine: how browsers of an engine render.
package com.teamdev.jxbrowser.engine;

public enum RenderingMode {
    OFF_SCREEN
}
