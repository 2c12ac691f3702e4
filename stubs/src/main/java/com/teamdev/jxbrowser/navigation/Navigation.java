// Stand-in for the JxBrowser embedded Chromium engine: the navigation (loading and history) of a browser.
package com.teamdev.jxbrowser.navigation;

import com.teamdev.jxbrowser.event.Observer;

public interface Navigation {
    void loadUrl(String url);

    void goBack();

    void goForward();

    boolean canGoBack();

    boolean canGoForward();

    boolean isLoading();

    <E> void on(Class<E> eventType, Observer<E> observer);

    /** Sets the callback of its type, replacing an earlier one. */
    <C> void set(Class<C> callbackType, C callback);
}
