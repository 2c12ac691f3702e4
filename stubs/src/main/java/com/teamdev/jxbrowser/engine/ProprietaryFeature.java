// Stand-in for the JxBrowser embedded Chromium engine: codecs an engine may be started with.
package com.teamdev.jxbrowser.engine;

public enum ProprietaryFeature {
    AAC,
    H_264
}
