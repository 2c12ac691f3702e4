package com.cylania.desktop.control;

import javafx.scene.layout.StackPane;

/**
 * Fills itself with a web view that loads the help URL once, at construction.
 */
public class HelpPageView extends StackPane {

    public static final String HELP_URL = "http://help.example/";

    private final WebViewProxy webView;

    public HelpPageView() {

        webView = WebViewFactory.createWebView(this);

        getChildren().addAll(webView.getNode());

        webView.loadUrl(HELP_URL);
    }
}
