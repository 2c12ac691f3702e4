/*
 * Hosts a web view that shows the fundamentals page for the selected underlying security. The page
 * reloads when the selection changes or when the light/dark scheme changes, and the dark flag is
 * passed as the inverse of isLightScheme. The web view arrives through a CompletableFuture, so
 * both the page loads and the adding of its node are chained on that future. Layout sizes the node
 * only once the future is done.
 */
package com.cylania.desktop.news;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.WebViewFactory;
import com.cylania.desktop.control.WebViewProxy;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.tw.service.TwFundamentalsService;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.model.Scheme;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.layout.Region;

import java.util.concurrent.CompletableFuture;

import javax.inject.Inject;

public class FundamentalsView extends Region {

	private final CompletableFuture<WebViewProxy> webView;

	/**
	 * The strong observer is kept in a field next to its weak wrapper, so the code that reacts to
	 * selection stays reachable as long as the view does.
	 */
	private final Observer<ChangeEvent> selectedSecurityObserver;
	private final WeakObserver<ChangeEvent> weakSelectedSecurityObserver;

	/**
	 * WeakChangeListener holds its listener only weakly, so this field is what keeps the scheme
	 * listener alive.
	 */
	private final ChangeListener<Scheme> colorSchemeListener;
	private final WeakChangeListener<Scheme> weakColorSchemeListener;

	@Inject
	public FundamentalsView(SelectedSecurityManager selectedSecurityManager,
			TwFundamentalsService fundamentalsService, WebViewFactory webViewFactory) {
		// The web view is built asynchronously; loads asked for before it exists run once it does.
		webView = webViewFactory.createWebView();
		// The event argument is ignored, which is why observe(null) can act as a manual reload.
		// The URL is worked out inside thenAccept, so it uses the selection and scheme current
		// when the web view is ready, not when the event fired.
		selectedSecurityObserver = event -> webView.thenAccept(view -> view.loadUrl(fundamentalsService.getFundamentalsUrl(selectedSecurityManager.getSelectedUnderlyingSecurity(), !ScenesManager.INSTANCE.isLightScheme())));
		weakSelectedSecurityObserver = selectedSecurityManager.selectedSecurityProperty().addWeakObserverAndTrigger(selectedSecurityObserver);

		// Reload the page so it follows the new light/dark scheme
		colorSchemeListener = (observable, oldValue, newValue) -> selectedSecurityObserver.observe(null);
		weakColorSchemeListener = new WeakChangeListener<>(colorSchemeListener);
		ScenesManager.INSTANCE.colorSchemeProperty().addListener(weakColorSchemeListener);

		selectedSecurityObserver.observe(null);

		// The node is added only after the future completes, and until then the region has no
		// children.
		webView.thenAccept(view -> getChildren().add(view.getNode()));
	}

	@Override
	protected void layoutChildren() {
		// getNow(null) returns null while the web view is still being built, so layout does
		// nothing until then. Afterwards the node fills the whole region, ignoring any insets.
		final WebViewProxy view = webView.getNow(null);
		if (null != view) {
			view.getNode().resizeRelocate(0, 0, getWidth(), getHeight());
		}
	}

}
