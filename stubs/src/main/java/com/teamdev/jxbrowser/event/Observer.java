// Stand-in for the JxBrowser embedded Chromium engine: receives the events of one type a browser or navigation raises.
package com.teamdev.jxbrowser.event;

@FunctionalInterface
public interface Observer<E> {
    void on(E event);
}
