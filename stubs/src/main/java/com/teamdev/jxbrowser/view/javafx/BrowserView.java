// Stand-in for the JxBrowser embedded Chromium engine: the JavaFX node that shows a browser.
package com.teamdev.jxbrowser.view.javafx;

import com.teamdev.jxbrowser.browser.Browser;

import javafx.scene.layout.Region;

public final class BrowserView extends Region {
    /** Whether files may be dragged onto the view. */
    public static final class DragAndDrop {
        private boolean enabled;

        public void enable() {
            enabled = true;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    private final Browser browser;
    private final DragAndDrop dragAndDrop = new DragAndDrop();

    private BrowserView(Browser browser) {
        this.browser = browser;
    }

    public static BrowserView newInstance(Browser browser) {
        return new BrowserView(browser);
    }

    public Browser getBrowser() {
        return browser;
    }

    public DragAndDrop dragAndDrop() {
        return dragAndDrop;
    }
}
