/*
 * Option trading control that stacks the option chain visualizer above a footer and covers both
 * with a loading overlay. It registers itself with the order entry controller and turns the
 * controller's error messages into alerts or notifications by status code. On every loading change
 * it shows or hides the overlay and swaps in a crypto warning or a no-options notice.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.Security;
import com.cylania.tw.util.TwErrorMessageUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.grid.CryptoWarningOverlay;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.control.util.AlertUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class OptionTradingView extends Control {

	private final LoadingOverlay loadingOverlay = new LoadingOverlay();
	private final OrderEntryController orderEntryController;
	private final OptionChainVisualizer optionChainVisualizer;
	private final TradePanelFooter footer;
	/**
	 * Unmanaged and mouse-transparent, so only layoutChildren places it and clicks pass through to
	 * the visualizer below.
	 */
	private final StackPane noOptions = NodeUtil.build(() -> {
		StackPane pane = new StackPane(new Label("No Options Are Available For This Symbol"));
		pane.setManaged(false);
		pane.setMouseTransparent(true);
		pane.getStyleClass().add("options-trading-no-options-pane");
		return pane;
	});
	private final CryptoWarningOverlay cryptoWarning;
	private final ProTableController proTableController;
	private final CurveController curveController;

	@Inject
	public OptionTradingView(ProTableController proTableController, OrderEntryController orderEntryController, CurveController curveController, Provider<TradePanelFooter> footerProvider, Provider<OptionChainVisualizer> optionChainVisualizerProvider, Provider<CryptoWarningOverlay> cryptoWarningOverlayProvider) {
		this.orderEntryController = orderEntryController;
		this.optionChainVisualizer = optionChainVisualizerProvider.get();
		this.proTableController = proTableController;
		this.curveController = curveController;
		this.footer = footerProvider.get();
		this.cryptoWarning = cryptoWarningOverlayProvider.get();
		orderEntryController.setOptionTradingView(this);
		loadingOverlay.setVisible(orderEntryController.getLoading());
		// Routing by status code: 400 shows the plain error message. Other codes up to 499, except
		// -1 and 401, show the detailed status, with separate handling for update and preflight
		// failures. 401 shows nothing. -1 and any code above 499 get the generic connection alert
		// with the code, so for example 503 falls into the last branch.
		orderEntryController.errorMessageProperty().addListener((observable, oldValue, newValue) -> {
			if (null != newValue) {
				final int errorCode = newValue.getStatusCode();
				if (errorCode == 400) {
					AlertUtil.error(newValue.getErrorMessage());
				} else if (-1 != errorCode && errorCode <= 499) {
					if (401 != errorCode) {
						if (TwErrorMessageUtil.isCannotUpdateOrder(newValue)) {
							HackNotifications.create().title("Order Rejected").text("There's an issue with order update. Please check your Internet and try again. ").show();
						} else if (TwErrorMessageUtil.isOrderPreflightFailure(newValue)) {
							showOrderRejectError("Please check preflight warnings before trying to place the order again. ", newValue.getDetailedStatus());
						} else {
							AlertUtil.error(newValue.getDetailedStatus());
						}
					}
				} else {
					AlertUtil.errorWithDetail("An unexpected error occurred: " + errorCode, "Please make sure you are connected to the Internet", newValue.getErrorMessage());
				}
			}
		});
		// The loading overlay is added last so that it draws over the visualizer and the footer.
		getChildren().addAll(optionChainVisualizer, footer, loadingOverlay);
		orderEntryController.loadingProperty().addListener((observable, oldValue, newValue) -> onEntryLoading(observable, oldValue, newValue));
		// Applies the current state once, because the listener fires only on later changes.
		onEntryLoading(orderEntryController.loadingProperty(), null, orderEntryController.getLoading());
	}

	private void showOrderRejectError(String baseMessage, String detailedStatus) {
		AlertUtil.errorWithDetail("Order Rejection", baseMessage, detailedStatus);
	}

	@Override
	protected Skin<?> createDefaultSkin() {
		return new OptionTradingPanelSkin(this, orderEntryController, curveController);
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);
		double x = helper.contentX;
		double y = helper.contentY;
		// The footer gets its preferred height and the visualizer gets the rest. For example, a
		// content height of 500 with a 40-pixel footer leaves 460 for the visualizer, and the
		// footer starts at y plus 460.
		double footerPanelHeight = footer.prefHeight(-1);
		final double visualizerHeight = helper.contentHeight - footerPanelHeight;
		optionChainVisualizer.resizeRelocate(x, y, helper.contentWidth, visualizerHeight);
		// Both notices get the visualizer's bounds so they cover it exactly, whether or not they
		// are currently children.
		noOptions.resizeRelocate(x, y, helper.contentWidth, visualizerHeight);
		cryptoWarning.resizeRelocate(x, y, helper.contentWidth, visualizerHeight);
		y += visualizerHeight;
		footer.resizeRelocate(x, y, helper.contentWidth, footerPanelHeight);
		// The overlay is sized by the helper rather than by the split above.
		helper.resizeRelocate(loadingOverlay);
	}

	private void onEntryLoading(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean loading) {
		loadingOverlay.setVisible(loading);
		final ObservableList<Node> children = getChildren();
		// Both notices are removed first so repeated calls never add duplicates, and while loading
		// none of them is shown.
		children.removeAll(noOptions, cryptoWarning);
		if (!loading) {
			final OrderEntryLoadingState loadingState = orderEntryController.getLoadingState();
			final OptionChain sourceOptionChain = loadingState.getOptionChain();
			final Security underlyingSecurity = loadingState.getUnderlyingSecurity();
			// A crypto underlying takes precedence: its warning replaces the no-options check and
			// the footer is hidden.
			if (null != underlyingSecurity && underlyingSecurity.getAssetType().isCrypto()) {
				children.add(cryptoWarning);
				footer.setVisible(false);
			} else {
				// A null or empty chain shows the no-options notice, and the footer stays visible
				// either way.
				if (null == sourceOptionChain || sourceOptionChain.isEmpty()) {
					children.add(noOptions);
				}
				footer.setVisible(true);
			}
		}
	}

}
