/*
 * Lays out the order-entry controls in three columns. The left column holds a legs summary and a
 * set of stock-only controls, which share one slot and swap visibility. The center holds a pricing
 * panel that takes the spare width, and the right holds a fixed-width order controls panel. Height
 * is fixed, and it is recomputed whenever the controller's good-till-cancelled date, stop order or
 * order entry property changes. Structure changed events from the controller's tracker decide
 * which left-column view is shown.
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
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.StructureChangedEvent;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.bracket.BracketOrderEntryController;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;

/**
 * The panel that contains all the controls to support {@link OrderEntry}. It contains pre-defined
 * widths, a summary view, a set of pricing controls, and a set of order controls.
 */
public class OrderEntryControlsPanel extends Region {

    /**
     * Width of the left column, including the left inset; the summary and stock-only views get
     * this minus the inset and a 10 pixel gap.
     */
    private static final double LEFT_PANE_WIDTH = 330d;
    /**
     * Width given to the order controls panel at the right edge; the center panel absorbs any
     * other change in the panel's width.
     */
    private static final double RIGHT_PANE_WIDTH = 270d;

    private final OrderLegsSummaryView summaryView;
    private final StockOnlyControlsView stockOnlyControls;
    private final OrderEntryPricingControlsPanel pricingControlsPanel;
    private final OrderEntryOrderControlsPanel orderControlsPanel;
    private final OrderEntryController orderEntryController;

    /**
     * WeakChangeListener references its delegate only weakly, so keeping the lambda in a field is
     * what keeps it alive as long as this panel exists; the controller's properties hold only the
     * weak wrapper.
     */
    private final ChangeListener<Object> heightListener = (observable, oldValue, newValue) -> updateHeight();
    private final WeakChangeListener<Object> weakHeightListener = new WeakChangeListener<>(heightListener);
    /**
     * The observer lambda is kept in a field next to the WeakObserver wrapper that is registered
     * on the structure changed tracker.
     */
    private final Observer<StructureChangedEvent> observer = event -> updateControls();
    private final WeakObserver<StructureChangedEvent> weakObserver = new WeakObserver<>(observer);

    @SuppressWarnings("UnusedDeclaration")
    private final BracketOrderEntryController bracketOrderEntryController;

    /**
     * create a new instance.
     * @param orderEntryController the order entry controller.
     * @param bracketOrderEntryController the bracket order entry controller.
     * @param orderLegsSummaryViewProvider the provider to resolve a summary view.
     * @param orderEntryOrderControlsPanelProvider the provider to resolve an order controls panel.
     * @param orderEntryPricingControlsPanelProvider the provider to resolve a pricing controls
     *                                               panel.
     * @param stockOnlyControlsViewProvider the provider to resolve the stock-only controls.
     */
    @Inject
    public OrderEntryControlsPanel(
            OrderEntryController orderEntryController,
            BracketOrderEntryController bracketOrderEntryController,
            Provider<OrderLegsSummaryView> orderLegsSummaryViewProvider,
            Provider<OrderEntryOrderControlsPanel> orderEntryOrderControlsPanelProvider,
            Provider<OrderEntryPricingControlsPanel> orderEntryPricingControlsPanelProvider,
            Provider<StockOnlyControlsView> stockOnlyControlsViewProvider) {
        getStyleClass().add("order-controls-panel"); //$NON-NLS-1$

        this.bracketOrderEntryController = bracketOrderEntryController;
        this.orderEntryController = orderEntryController;
        this.orderControlsPanel = orderEntryOrderControlsPanelProvider.get();
        this.pricingControlsPanel = orderEntryPricingControlsPanelProvider.get();
        this.summaryView = orderLegsSummaryViewProvider.get();
        this.stockOnlyControls = stockOnlyControlsViewProvider.get();

        // A change to any of these three properties recomputes the height, because the number of
        // visible checkbox rows depends on them.
        orderEntryController.hasGoodTillCancelledDateProperty().addListener(weakHeightListener);
        orderEntryController.stopOrderProperty().addListener(weakHeightListener);
        orderEntryController.orderEntryProperty().addListener(weakHeightListener);

        // Sets the initial height, since the listeners above fire only on later changes.
        updateHeight();

        // The constructor does not call updateControls, so the summary view stays showing until
        // updateControls first runs.
        stockOnlyControls.setVisible(false);
        orderEntryController.getStructureChangedTracker()
                .addObserver(weakObserver);

        // The summary and stock-only views are both children and get the same bounds in
        // layoutChildren; only their visibility decides which one is seen.
        getChildren().setAll(
                summaryView,
                stockOnlyControls,
                pricingControlsPanel,
                orderControlsPanel
        );
    }

    /**
     * update whether stock-only controls should be displayed.
     */
    protected void updateControls() {
        // A null entry is handled like a multi-leg entry: the summary is shown and the stock
        // adapter is cleared.
        OrderEntry entry = orderEntryController.getOrderEntry();
        OrderEntryLegAdapter stockLegAdapter = stockOnlyControls.getStockLegAdapter();
        if(null!=entry && entry.isStockOnly()) {
            summaryView.setVisible(false);
            stockOnlyControls.setVisible(true);
            // The stock leg that SecurityEntriesUtil finds among the entry's legs is cast to
            // OrderEntryLeg and bound to the stock-only controls through their adapter.
            @SuppressWarnings("unchecked") OrderEntryLeg stockEntry =
                    (OrderEntryLeg) SecurityEntriesUtil.getStockEntry(entry.getLegs());
            stockLegAdapter.setEntry(stockEntry);
        } else {
            summaryView.setVisible(true);
            stockOnlyControls.setVisible(false);
            // Clearing the adapter's entry detaches the stock-only controls from the previous
            // stock leg once the structure is no longer stock-only.
            stockLegAdapter.setEntry(null);
        }
    }

    /**
     * update the height. it is fixed depending upon which checkboxes are currently visible.
     *
     * @see #layoutChildren()
     */
    protected void updateHeight() {
        // Each row counts 30 pixels plus 15 of padding. Four rows give 135; when a
        // good-till-cancelled date or a stop order adds rows, six rows give 195.
        int numRows = 4;
        if(orderEntryController.hasGoodTillCancelledDate() ||
                orderEntryController.isStopOrder()) {
            numRows = 6;
        }
        LayoutUtil.setFixedHeight(this, numRows*30d+15d);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        double left = helper.getLeft();
        double right = helper.getRight();
        double paneHeight = getHeight();

        // The center width is what remains after both fixed columns and two 10 pixel gaps; for
        // example, a 1000 pixel wide panel leaves 380.
        double centerWidth = getWidth() - LEFT_PANE_WIDTH - RIGHT_PANE_WIDTH - 20d; // 20 is the padding

        // The left inset is subtracted because x starts at that inset; with a left inset of 5, the
        // side views get 315.
        double sidePaneWidth = LEFT_PANE_WIDTH - left - 10d;

        double x = left;
        summaryView.resizeRelocate(x, 0d, sidePaneWidth, paneHeight);
        stockOnlyControls.resizeRelocate(x, 0d, sidePaneWidth, paneHeight);

        // Continuing the 1000 pixel example with insets of 5: the pricing panel starts at 330 and
        // gets 380 plus the right inset, 385. The order controls then start at 725 and end at 995.
        x += sidePaneWidth + 10d;
        pricingControlsPanel.resizeRelocate(x, 0d, centerWidth + right, paneHeight);

        x += centerWidth + 10d + right;
        orderControlsPanel.resizeRelocate(x, 0d, RIGHT_PANE_WIDTH, paneHeight);
    }
}
