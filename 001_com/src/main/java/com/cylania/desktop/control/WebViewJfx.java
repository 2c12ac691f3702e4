/*
 * A WebViewProxy backed by the JavaFX WebView and its WebEngine. It loads URLs, exposes Java
 * objects on the page's window object, and posts messages by running a window.postMessage script.
 * Cache clearing and teardown do nothing. The WebEngine calls must be made on the JavaFX
 * application thread.
 */
package com.cylania.desktop.control;

import javafx.scene.Node;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import netscape.javascript.JSObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebViewJfx implements WebViewProxy {

    private static final Logger logger = LoggerFactory.getLogger(WebViewJfx.class);

    private final WebEngine engine;
    private final WebView webView = new WebView();

    public WebViewJfx() {
        webView.setContextMenuEnabled(false);
        engine = webView.getEngine();
        // Page alert() calls are sent to the error log instead of showing a dialog.
        engine.setOnAlert(event -> {
            logger.error(event.getData());
        });
    }

    @Override
    public void loadUrl(String url) {
        engine.load(url);
    }

    @Override
    public void setWindowMember(String memberName, Object object) {
        // After this, page scripts can reach the object as window.memberName.
        JSObject webWindow = (JSObject) engine.executeScript("window");
        webWindow.setMember(memberName, object);
    }

    @Override
    public void tearDown() {
        // no op
    }

    @Override
    public void requestClearCache() {
        // no op
    }

    @Override
    public void postMessage(String message) {
        engine.executeScript(WebViewProxy.createPostMessage(message));
    }

    @Override
    public Node getNode() {
        return webView;
    }
}
