// Stand-in for the JxBrowser embedded Chromium engine: decides whether the browser offers to save a password.
package com.teamdev.jxbrowser.browser.callback;

@FunctionalInterface
public interface SavePasswordCallback {
    void on(Params params, Action action);

    interface Params {
        String url();
    }

    interface Action {
        /** Saves nothing and does not ask. */
        void ignore();
    }
}
