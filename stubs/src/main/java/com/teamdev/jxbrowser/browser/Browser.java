// Stand-in for the JxBrowser embedded Chromium engine: one browser (a page with its history) of an engine.
package com.teamdev.jxbrowser.browser;

import com.teamdev.jxbrowser.engine.Engine;
import com.teamdev.jxbrowser.event.Observer;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.navigation.Navigation;

import java.util.Optional;

public interface Browser {
    Engine engine();

    void userAgent(String userAgent);

    BrowserSettings settings();

    /** Sets the callback of its type, replacing an earlier one. */
    <C> void set(Class<C> callbackType, C callback);

    <E> void on(Class<E> eventType, Observer<E> observer);

    String url();

    Optional<Frame> mainFrame();

    Navigation navigation();

    boolean isClosed();

    void close();
}
