/*
 * Fills this stack pane with a web view made by WebViewFactory, which is pointed at the constant
 * address once in the constructor and whose node is added as the only child.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.WebViewProxy;

import javafx.scene.layout.StackPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResearchTeamWatchlistView extends StackPane {

    private static final Logger logger = LoggerFactory.getLogger(ResearchTeamWatchlistView.class);
    
    private static final String WEB_URL = "https://watchlist.example/output/watchlist.html";
	private final WebViewProxy webView;
	
	public ResearchTeamWatchlistView() {
		webView = WebViewFactory.createWebView(this);
		webView.loadUrl(WEB_URL);
	    getChildren().add(webView.getNode());
	}

}
