/*
 * Shows a loading overlay first, then replaces it with a web view showing a fixed watchlist page.
 * The swap happens only when the factory's asynchronous creation completes.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.WebViewProxy;
import com.cylania.desktop.trade.LoadingOverlay;

import javafx.scene.layout.StackPane;

import javax.inject.Inject;

public class ResearchTeamWatchlistView extends StackPane {
    private static final String WEB_URL = "https://research.example/output/watchlist.html";
    private WebViewProxy webView;

    @Inject
    public ResearchTeamWatchlistView(final WebViewFactory webViewFactory) {
        // Show a loading overlay until the web view is ready
        getChildren().setAll(new LoadingOverlay());
        // thenAccept runs only on successful completion, so if web view creation fails, the
        // overlay stays in place.
        webViewFactory.createWebView().thenAccept(webViewProxy -> {
            webView = webViewProxy;
            webView.loadUrl(WEB_URL);
            getChildren().setAll(webView.getNode());
        });
    }
}
