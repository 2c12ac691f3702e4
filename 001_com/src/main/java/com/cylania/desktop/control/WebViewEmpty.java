/*
 * A placeholder WebViewProxy that shows a label naming the operating system from the os.name
 * property and ignores every call. The factory falls back to it when neither browser view can be
 * built.
 */
package com.cylania.desktop.control;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

public class WebViewEmpty implements WebViewProxy {

    private final Node node = new StackPane(new Label("Web view is not supported on this particular installation of " + System.getProperty("os.name")));

    @Override
    public Node getNode() {
        return node;
    }

    @Override
    public void loadUrl(String url) {

    }

    @Override
    public void setWindowMember(String memberName, Object object) {

    }

    @Override
    public void requestClearCache() {

    }

    @Override
    public void postMessage(String message) {

    }

    @Override
    public void tearDown() {

    }
}
