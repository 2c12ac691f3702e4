/*
 * Adapts the JavaFX WebView to WebViewProxy, loading pages through its WebEngine, with the context
 * menu turned off. Its tear-down and cache clearing do nothing.
 */
package com.cylania.desktop.control;

import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import netscape.javascript.JSObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebViewJfx extends WebViewProxy {

	private static final Logger logger = LoggerFactory.getLogger(WebViewJfx.class);
	
	private final WebEngine engine;
	
	private WebView webView;

	public WebViewJfx() {
		this(new WebView());
	}
	
	public WebViewJfx(WebView webView) {
		super(webView);
		this.webView = webView;
		
		this.webView.setContextMenuEnabled(false);
		
		engine = webView.getEngine();
		
		// Script alerts show no dialog; their text is only logged as an error.
		engine.setOnAlert(event -> {
			logger.error((String)event.getData());
		});
	}

	@Override
	public void loadUrl(String url) {
		engine.load(url);
	}

	@Override
	public void setWindowMember(String key, Object value) {
		// The member is set on the window object of whatever document is current when this runs.
		JSObject webWindow = (JSObject)engine.executeScript("window");
		webWindow.setMember(key, value);
	}

	@Override
	public void tearDown() {
		
	}

	@Override
	public void requestClearCache() {

	}
}
