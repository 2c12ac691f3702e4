// Stand-in for the JxBrowser embedded Chromium engine: a message a page wrote to its console.
package com.teamdev.jxbrowser.browser.event;

public interface ConsoleMessage {
    String level();

    String source();

    int lineNumber();

    String message();
}
