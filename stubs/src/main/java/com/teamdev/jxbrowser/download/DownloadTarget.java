// Stand-in for the JxBrowser embedded Chromium engine: where a download would be saved.
package com.teamdev.jxbrowser.download;

public interface DownloadTarget {
    String suggestedFileName();
}
