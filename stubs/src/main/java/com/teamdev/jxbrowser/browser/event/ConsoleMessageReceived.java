// Stand-in for the JxBrowser embedded Chromium engine: a page wrote to its console.
package com.teamdev.jxbrowser.browser.event;

public interface ConsoleMessageReceived {
    ConsoleMessage consoleMessage();
}
