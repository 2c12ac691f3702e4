// Stand-in for the JxBrowser embedded Chromium engine: handles a JavaScript alert of a page.
package com.teamdev.jxbrowser.browser.callback;

@FunctionalInterface
public interface AlertCallback {
    void on(Params params, Action action);

    interface Params {
        String message();
    }

    interface Action {
        /** Closes the alert. */
        void ok();
    }
}
