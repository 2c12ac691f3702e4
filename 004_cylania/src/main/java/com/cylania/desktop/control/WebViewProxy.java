/*
 * Common base for the web view implementations. It holds the node to place in the scene, while
 * subclasses supply page loading, window members, cache clearing and tear-down.
 */
package com.cylania.desktop.control;

import com.cylania.boule.TearDownable;

import javafx.scene.Node;

public abstract class WebViewProxy implements TearDownable {

	private final Node webView;
	
	protected WebViewProxy(Node webView) {
		this.webView = webView;
	}
	
	public Node getNode() {
		return webView;
	}
	
	public abstract void loadUrl(String url);
	
	public abstract void setWindowMember(String key, Object value);

	public abstract void requestClearCache();
}
