package com.cylania.desktop.control;

import javafx.scene.layout.StackPane;

/**
 * Fills itself with a web view that loads the help URL once, when the factory has built the view.
 */
public class HelpPageView extends StackPane {

    public static final String HELP_URL = "http://help.example/";

    private WebViewProxy webView;

    public HelpPageView(WebViewFactory webViewFactory) {

        webViewFactory.createWebView().thenAccept(proxy -> {
            webView = proxy;

            getChildren().addAll(webView.getNode());

            webView.loadUrl(HELP_URL);
        });
    }
}
