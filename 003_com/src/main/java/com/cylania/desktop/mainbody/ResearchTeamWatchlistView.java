package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.WebViewProxy;

import javafx.scene.layout.StackPane;

import javax.inject.Inject;

/**
 * Shows a fixed web page in a web view filling the pane; the web view is built in the background
 * and added once ready.
 */
public class ResearchTeamWatchlistView extends StackPane {
    private static final String WEB_URL = "https://research.example/output/watchlist.html";

    private WebViewProxy webView;

    @Inject
    public ResearchTeamWatchlistView(WebViewFactory webViewFactory) {
        // The factory completes on the JavaFX thread, so the view can be added straight away.
        webViewFactory.createWebView().thenAccept(view -> {
            webView = view;
            view.loadUrl(WEB_URL);
            getChildren().setAll(view.getNode());
        });
    }

    /**
     * Null until the web view is ready.
     */
    public WebViewProxy getWebView() {
        return webView;
    }
}
