/*
 * Lays out an order entry form in three columns. The left column holds a legs summary or, for
 * stock-only orders, stock controls. Pricing controls fill the stretching middle column, and order
 * controls take a fixed width on the right. The panel listens to the order entry controller
 * through weak wrappers. It resets its fixed height on good-till-cancelled date, stop order or
 * order entry changes, and switches the left view on structure change events.
 */
package com.cylania.desktop.trade;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.control.OrderLegsSummaryView;
import com.cylania.desktop.trade.control.StockOnlyControlsView;
import com.cylania.desktop.trade.model.OrderEntryLegAdapter;
import com.cylania.desktop.trade.panel.OrderEntryOrderControlsPanel;
import com.cylania.desktop.trade.panel.OrderEntryPricingControlsPanel;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.StructureChangedEvent;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;

/**
 * Panel that lays out the order legs summary (or stock-only controls), the pricing controls and the order controls.
 */
public class OrderEntryControlsPanel extends Region {

    private static final double LEFT_PANE_WIDTH = 330;
    private static final double RIGHT_PANE_WIDTH = 270;

    private final OrderLegsSummaryView summaryView;
    private final StockOnlyControlsView stockOnlyControls;
    private final OrderEntryPricingControlsPanel pricingControlsPanel;
    private final OrderEntryOrderControlsPanel orderControlsPanel;
    private final OrderEntryController orderEntryController;

    /**
     * WeakChangeListener holds this lambda only weakly, so the field is what keeps it alive;
     * without it the listener could be collected and the height would stop updating.
     */
    private final ChangeListener<Object> heightListener = (obs, oldValue, newValue) -> updateHeight();
    private final WeakChangeListener<Object> weakHeightListener = new WeakChangeListener(heightListener);
    /**
     * Held in a field beside its WeakObserver wrapper, like the height listener.
     */
    private final Observer<StructureChangedEvent> observer = event -> updateControls();
    private final WeakObserver<StructureChangedEvent> weakObserver = new WeakObserver<>(observer);

    private final BracketOrderEntryController bracketOrderEntryController;

    @Inject
    public OrderEntryControlsPanel(
        OrderEntryController orderEntryController,
        BracketOrderEntryController bracketOrderEntryController,
        Provider<OrderLegsSummaryView> orderLegsSummaryViewProvider,
        Provider<OrderEntryOrderControlsPanel> orderEntryOrderControlsPanelProvider,
        Provider<OrderEntryPricingControlsPanel> orderEntryPricingControlsPanelProvider,
        Provider<StockOnlyControlsView> stockOnlyControlsViewProvider
    ) {
        getStyleClass().add("order-controls-panel");
        this.bracketOrderEntryController = bracketOrderEntryController;
        this.orderEntryController = orderEntryController;
        orderControlsPanel = orderEntryOrderControlsPanelProvider.get();
        pricingControlsPanel = orderEntryPricingControlsPanelProvider.get();
        summaryView = orderLegsSummaryViewProvider.get();
        stockOnlyControls = stockOnlyControlsViewProvider.get();

        orderEntryController.hasGoodTillCancelledDateProperty().addListener(weakHeightListener);
        orderEntryController.stopOrderProperty().addListener(weakHeightListener);
        orderEntryController.orderEntryProperty().addListener(weakHeightListener);
        // Sets the starting height, because the listeners fire only on later changes.
        updateHeight();

        // Starts hidden, leaving the summary showing until the first structure change event calls
        // updateControls.
        stockOnlyControls.setVisible(false);
        orderEntryController.getStructureChangedTracker().addObserver(weakObserver);
        getChildren().setAll(
            summaryView,
            stockOnlyControls,
            pricingControlsPanel,
            orderControlsPanel
        );
    }

    private void updateControls() {
        OrderEntry entry = orderEntryController.getOrderEntry();
        OrderEntryLegAdapter stockLegAdapter = stockOnlyControls.getStockLegAdapter();
        // A null entry is handled like a multi-leg order: the summary shows, and the stock adapter
        // is cleared.
        if (null == entry || !entry.isStockOnly()) {
            summaryView.setVisible(true);
            stockOnlyControls.setVisible(false);
            stockLegAdapter.setEntry(null);
        } else {
            summaryView.setVisible(false);
            stockOnlyControls.setVisible(true);
            stockLegAdapter.setEntry(SecurityEntriesUtil.getStockEntry(entry.getLegs()));
        }
    }

    protected void updateHeight() {
        // Rows are 30 px high with 15 px extra: 4 rows give 135, and 6 rows, used when a
        // good-till-cancelled date or stop order is set, give 195.
        int numRows = 4;
        if (orderEntryController.hasGoodTillCancelledDate() || orderEntryController.isStopOrder()) {
            numRows = 6;
        }
        LayoutUtil.setFixedHeight(this, 15 + numRows * 30);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        double paddingLeft = helper.getLeft();
        double paddingRight = helper.getRight();
        double height = getHeight();
        // The middle width is what is left after both fixed panes and 20 px of gaps; for example,
        // width 900 gives 900 - 330 - 270 - 20 = 280, and the value goes negative below 620.
        double centerPaneWidth = getWidth() - LEFT_PANE_WIDTH - RIGHT_PANE_WIDTH - 20;
        // The 330 includes the left padding and a 10 px gap, so with padding 8 both left views get
        // 312 px. They share these bounds, and visibility decides which one shows.
        double leftPaneWidth = LEFT_PANE_WIDTH - paddingLeft - 10;
        double x = paddingLeft;
        summaryView.resizeRelocate(x, 0, leftPaneWidth, height);
        stockOnlyControls.resizeRelocate(x, 0, leftPaneWidth, height);
        x += leftPaneWidth + 10;
        // The middle pane also takes the right padding. Continuing with width 900 and padding 8 on
        // each side, pricing starts at x 330 and is 288 px wide, and the order controls start at
        // 628.
        pricingControlsPanel.resizeRelocate(x, 0, centerPaneWidth + paddingRight, height);
        x += centerPaneWidth + 10 + paddingRight;
        orderControlsPanel.resizeRelocate(x, 0, RIGHT_PANE_WIDTH, height);
    }

}
