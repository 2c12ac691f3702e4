// Stand-in for the older JxBrowser (Chromium) API: a Chromium browser. A browser needs the engine, which BrowserCore never starts in this build, so the constructor fails.
package com.teamdev.jxbrowser.chromium;

import com.teamdev.jxbrowser.chromium.events.ScriptContextListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Browser {
    private final BrowserType type;
    private final List<ScriptContextListener> scriptContextListeners = new CopyOnWriteArrayList<>();
    private DialogHandler dialogHandler;
    private String url;
    private boolean disposed;

    /** @throws IllegalStateException since the engine is not started */
    public Browser(BrowserType type) {
        BrowserCore.initialize();
        this.type = type;
    }

    public void setDialogHandler(DialogHandler handler) {
        this.dialogHandler = handler;
    }

    public void loadURL(String url) {
        this.url = url;
    }

    public void addScriptContextListener(ScriptContextListener listener) {
        scriptContextListeners.add(listener);
    }

    /** The script runs in the page's engine; with none, there is no value. */
    public JSValue executeJavaScriptAndReturnValue(String script) {
        throw new IllegalStateException("No page to run the script in: " + script);
    }

    public CacheStorage getCacheStorage() {
        return () -> { };
    }

    public void dispose() {
        disposed = true;
        scriptContextListeners.clear();
    }

    @Override
    public String toString() {
        return type + " browser at " + url + (disposed ? " (disposed)" : "") + (null == dialogHandler ? "" : " with dialog handler");
    }
}
