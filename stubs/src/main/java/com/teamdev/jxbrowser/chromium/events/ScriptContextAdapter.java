// Stand-in for the older JxBrowser (Chromium) API: a script context listener to override as needed.
package com.teamdev.jxbrowser.chromium.events;

public class ScriptContextAdapter implements ScriptContextListener {
    @Override
    public void onScriptContextCreated(ScriptContextEvent event) {
        // an adapter does nothing unless overridden
    }
}
