/*
 * Chooses the web view implementation. It uses a JxBrowser view once that engine has finished
 * initializing, and a JavaFX WebView otherwise or if creating the JxBrowser view throws anything.
 */
package com.cylania.desktop.control;

import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WebViewFactory {

	private static final Logger logger = LoggerFactory.getLogger(WebViewFactory.class);
	
	private WebViewFactory() {
	}
	
	public static WebViewProxy createWebView(Node parent) {
		try {
			if (WebViewJxBrowser.isInitialized()) {
				return new WebViewJxBrowser(parent);
			} else {
				logger.info("JxBrowser failed to init quickly, using jfx browser instead");
			}
		} catch (Throwable t) {
			logger.error("Failed to create jxbrowser view", t);
		}
		return new WebViewJfx();
	}
}
