// Stand-in for the JxBrowser embedded Chromium engine: a download a page started.
package com.teamdev.jxbrowser.download;

public interface Download {
    DownloadTarget target();
}
