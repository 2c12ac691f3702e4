// Stand-in for the older JxBrowser (Chromium) API: listener of a browser's script contexts.
package com.teamdev.jxbrowser.chromium.events;

public interface ScriptContextListener {
    void onScriptContextCreated(ScriptContextEvent event);
}
