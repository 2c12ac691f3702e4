// Stand-in for the JxBrowser embedded Chromium engine: decides where a download is saved, or cancels it.
package com.teamdev.jxbrowser.browser.callback;

import com.teamdev.jxbrowser.download.Download;

import java.nio.file.Path;

@FunctionalInterface
public interface StartDownloadCallback {
    void on(Params params, Action action);

    interface Params {
        Download download();
    }

    interface Action {
        void download(Path target);

        void cancel();
    }
}
