package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.WebViewProxy;

import javafx.scene.layout.StackPane;

/**
 * Shows a fixed web page in a web view filling the pane.
 */
public class ResearchTeamWatchlistView extends StackPane {
    private static final String WEB_URL = "https://research.example/output/watchlist.html";

    private final WebViewProxy webView = WebViewFactory.createWebView();

    public ResearchTeamWatchlistView() {
        webView.loadUrl(WEB_URL);
        getChildren().add(webView.getNode());
    }
}
