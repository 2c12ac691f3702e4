/*
 * A fixed-height strip of order-entry controls with a laid-out row of four panes: a leg-summary
 * view and a stock-only view that share the left slot, then a pricing pane and an order pane. The
 * controller's structure-changed tracker drives updateControls, which shows exactly one of the two
 * left views. Two controller properties drive updateHeight. The controller is assigned before the
 * FXML load so that initialize can register on it. layoutChildren places every child by hand
 * instead of relying on the Pane's own layout.
 */
package com.cylania.desktop.trade;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.trade.control.OrderLegsSummaryView;
import com.cylania.desktop.trade.control.StockOnlyControlsView;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.desktop.trade.panel.OrderEntryOrderControlsPanel;
import com.cylania.desktop.trade.panel.OrderEntryPricingControlsPanel;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.layout.Pane;

public class OrderEntryControlsPanel extends Pane implements Initializable {
	private static final double LEFT_PANE_WIDTH = 330.;
	private static final double RIGHT_PANE_WIDTH = 270.;
	@FXML OrderLegsSummaryView summaryView;
	@FXML StockOnlyControlsView stockOnlyControls;
	@FXML OrderEntryPricingControlsPanel pricingControlsPanel;
	@FXML OrderEntryOrderControlsPanel orderControlsPanel;

	private final OrderEntryController orderEntryController;
	/**
	 * Listeners are held strongly in fields while the controller only sees the weak wrappers, so
	 * they keep working for as long as this panel is reachable.
	 */
	private final ChangeListener<Boolean> heightListener = (observable, oldValue, newValue) -> updateHeight();
	private final WeakChangeListener<Boolean> weakHeightListener = new WeakChangeListener<>(heightListener);
	private final Observer observer = event -> updateControls();
	private final WeakObserver weakObserver = new WeakObserver(observer);

	public OrderEntryControlsPanel() {
		this(DesktopApp.TRADING_CONFIG.getOrderEntryController());
	}

	public OrderEntryControlsPanel(OrderEntryController orderEntryController) {
		this.orderEntryController = orderEntryController;
		FxmlUtil.load(getClass(), "orderEntryControlsPanel.fxml", this, this);
		// Registered after the FXML load because updateControls touches the injected views.
		orderEntryController.getStructureChangedTracker().addObserver(weakObserver);
		NodeUtil.unmanage(getChildren());
	}

	/**
	 * If there is no order entry or it has non-stock legs, the summary is shown and the stock
	 * adapter is cleared; otherwise the stock view is bound to the entry's stock leg.
	 */
	protected void updateControls() {
		final OrderEntry orderEntry = orderEntryController.getOrderEntry();
		final OrderEntryLegAdapter stockLegAdapter = stockOnlyControls.getStockLegAdapter();
		if (null == orderEntry || !orderEntry.isStockOnly()) {
			summaryView.setVisible(true);
			stockOnlyControls.setVisible(false);
			stockLegAdapter.setEntry(null);
		} else {
			summaryView.setVisible(false);
			stockOnlyControls.setVisible(true);
			stockLegAdapter.setEntry(SecurityEntriesUtil.getStockEntry(orderEntry.getLegs()));
		}
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		orderEntryController.hasGoodTillCancelledDateProperty().addListener(weakHeightListener);
		orderEntryController.stopOrderProperty().addListener(weakHeightListener);
		updateHeight();
		// The stock-only view stays hidden until the first structure change runs updateControls.
		stockOnlyControls.setVisible(false);
	}

	/**
	 * The height is 15 pixels plus 30 per row, so 4 rows give 135 and 6 rows give 195. The two
	 * extra rows appear when either a good-till-cancelled date or a stop order is set.
	 */
	protected void updateHeight() {
		int numRows = 4;
		if (orderEntryController.hasGoodTillCancelledDate() || orderEntryController.isStopOrder()) {
			numRows = 6;
		}
		LayoutUtil.setFixedHeight(this, 15 + 30 * numRows);
	}

	@Override
	protected void layoutChildren() {
		final Insets insets = getInsets();
		double x = insets.getLeft();
		final double rx = insets.getRight();
		final double height = getHeight();
		// The pricing pane takes whatever width the two fixed side panes and two 10-pixel gaps
		// leave. For example, with a width of 900 and insets of 5 on each side, pricing is 280,
		// the left slot is 315 at x=5, pricing sits at 330 with width 285, and the order pane sits
		// at 625 and ends at 895.
		final double pricingControlsPanelWidth = getWidth() - LEFT_PANE_WIDTH - RIGHT_PANE_WIDTH - 20;
		final double leftPanelWidth = LEFT_PANE_WIDTH - x - 10;
		summaryView.resizeRelocate(x, 0, leftPanelWidth, height);
		// Both left views share one slot, and visibility decides which one shows.
		stockOnlyControls.resizeRelocate(x, 0, leftPanelWidth, height);
		x += leftPanelWidth + 10;
		pricingControlsPanel.resizeRelocate(x, 0, pricingControlsPanelWidth + rx, height);
		x += pricingControlsPanelWidth + 10 + rx;
		orderControlsPanel.resizeRelocate(x, 0, RIGHT_PANE_WIDTH, height);
	}
}
