/*
 * Lays out an order-entry control strip in four parts. A left column shows either a leg summary or
 * stock-only controls, a pricing panel in the middle takes the leftover width, an order-controls
 * panel on the right has a fixed width, and a bracket-order button sits at the bottom left. The
 * panel's fixed height follows the controller's good-till-cancelled-date and stop-order flags
 * through a weak change listener. Which left view shows, and whether the bracket button appears,
 * is recomputed on each structure-changed event through a weak observer.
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
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.bracket.BracketOrderEntryController;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

public class OrderEntryControlsPanel extends Region {
    /**
     * Both column widths include the 10-pixel gap that layoutChildren subtracts or adds beside
     * them.
     */
    private static final double LEFT_PANE_WIDTH = 330;
    private static final double RIGHT_PANE_WIDTH = 270;
    /**
     * Despite its name, this value is also the button's height and the size passed to prefWidth,
     * and it sets how far the summary is shortened.
     */
    public static final double BRACKET_BTN_WIDTH = 45;

    private final OrderLegsSummaryView summaryView;
    private final StockOnlyControlsView stockOnlyControls;
    private final OrderEntryPricingControlsPanel pricingControlsPanel;
    private final OrderEntryOrderControlsPanel orderControlsPanel;
    private final Button showBracketOrderPopupBtn = (Button) NodeUtil.addStyleClass(new Button("BRACKET"), "text-icon-button", "order-entry-bracket-button");

    private final OrderEntryController orderEntryController;
    private final BracketOrderEntryController bracketOrderEntryController;

    /**
     * The weak wrapper below refers only weakly to this lambda. Keeping it in a field keeps the
     * listener working for as long as the panel lives, while the controller's properties do not
     * hold the panel in memory.
     */
    private final ChangeListener<Boolean> heightListener = (obs, oldValue, newValue) -> updateHeight();
    private final WeakChangeListener<Boolean> weakHeightListener = new WeakChangeListener<>(heightListener);

    /**
     * This is the same pairing as the height listener: the field is the strong reference behind
     * the weak observer registered with the structure-changed tracker.
     */
    private final Observer<StructureChangedEvent> observer = event -> updateControls();
    private final WeakObserver<StructureChangedEvent> weakObserver = new WeakObserver<>(observer);

    @Inject
    public OrderEntryControlsPanel(
            final OrderEntryController orderEntryController,
            final BracketOrderEntryController bracketOrderEntryController,
            final Provider<OrderLegsSummaryView> orderLegsSummaryViewProvider,
            final Provider<OrderEntryOrderControlsPanel> orderEntryOrderControlsPanelProvider,
            final Provider<OrderEntryPricingControlsPanel> orderEntryPricingControlsPanelProvider,
            final Provider<StockOnlyControlsView> stockOnlyControlsViewProvider) {
        getStyleClass().add("order-controls-panel");
        this.bracketOrderEntryController = bracketOrderEntryController;
        this.orderEntryController = orderEntryController;

        orderControlsPanel = orderEntryOrderControlsPanelProvider.get();
        pricingControlsPanel = orderEntryPricingControlsPanelProvider.get();
        summaryView = orderLegsSummaryViewProvider.get();
        stockOnlyControls = stockOnlyControlsViewProvider.get();

        orderEntryController.hasGoodTillCancelledDateProperty().addListener(weakHeightListener);
        orderEntryController.stopOrderProperty().addListener(weakHeightListener);
        // Change listeners fire only on later changes, so the starting height has to be set here
        // by hand.
        updateHeight();
        stockOnlyControls.setVisible(false);

        // updateControls is not called during construction. The stock controls and bracket button
        // therefore stay hidden, and the summary stays shown, until the first structure-changed
        // event arrives.
        showBracketOrderPopupBtn.setVisible(false);

        orderEntryController.getStructureChangedTracker().addObserver(weakObserver);

        showBracketOrderPopupBtn.setOnAction(event -> {
            event.consume();
            bracketOrderEntryController.startFromOrderEntry();
        });

        // Children are drawn in list order, so the bracket button, added last, paints over the
        // summary where they overlap.
        getChildren().setAll(summaryView, stockOnlyControls, pricingControlsPanel, orderControlsPanel, showBracketOrderPopupBtn);
    }

    protected void updateControls() {
        final OrderEntry entry = orderEntryController.getOrderEntry();
        final OrderEntryLegAdapter stockLegAdapter = stockOnlyControls.getStockLegAdapter();

        // A null entry falls through to the summary branch, so the panel tolerates having no order
        // yet.
        if (null != entry && entry.isStockOnly()) {
            summaryView.setVisible(false);
            stockOnlyControls.setVisible(true);
            stockLegAdapter.setEntry((OrderEntryLeg) SecurityEntriesUtil.getStockEntry(entry.getLegs()));
        } else {
            summaryView.setVisible(true);
            stockOnlyControls.setVisible(false);
            // Passing null unhooks the stock-only adapter from any leg it was given earlier.
            stockLegAdapter.setEntry(null);
        }
        showBracketOrderPopupBtn.setVisible(bracketOrderEntryController.canStartFromOrderEntry());

    }

    protected void updateHeight() {
        // Each row counts 30 pixels plus 15 pixels of padding: 4 rows give 135, and either flag
        // raises it to 6 rows, giving 195.
        int numRows = 4;
        if (orderEntryController.hasGoodTillCancelledDate() || orderEntryController.isStopOrder()) {
            numRows = 6;
        }

        LayoutUtil.setFixedHeight(this, numRows * 30.0 + 15);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper insets = InsetsHelper.create(this);
        final double left = insets.getLeft();
        final double right = insets.getRight();
        final double height = getHeight();

        // Example: width 900 with left and right insets of 10 gives center 900 − 330 − 270 − 20 =
        // 280, leftPaneWidth 330 − 10 − 10 = 310, pricing at x 330 with width 290, and order
        // controls at x 630 with width 270, ending at 900.
        final double centerPanelWidth = getWidth() - LEFT_PANE_WIDTH - RIGHT_PANE_WIDTH - 2 * 10; // 2 * 10 hgap

        double x = left;
        final double leftPaneWidth = LEFT_PANE_WIDTH - left - 10;
        // A visible button shortens the left column by 30 pixels, e.g. 135 to 105. Both left views
        // get the same bounds because only one is visible at a time.
        double summaryHeight = showBracketOrderPopupBtn.isVisible() ? (height - (BRACKET_BTN_WIDTH - 15)) : height;
        summaryView.resizeRelocate(x, 0, leftPaneWidth, summaryHeight);
        stockOnlyControls.resizeRelocate(x, 0, leftPaneWidth, summaryHeight);

        x += leftPaneWidth + 10;
        pricingControlsPanel.resizeRelocate(x, 0, centerPanelWidth + right, height);

        x += centerPanelWidth + 10 + right;
        orderControlsPanel.resizeRelocate(x, 0, RIGHT_PANE_WIDTH, height);

        // The button's x is 0 rather than the left inset, and its bottom edge sits 10 pixels above
        // the bottom of the content area.
        showBracketOrderPopupBtn.resizeRelocate(0, insets.contentY + insets.contentHeight - BRACKET_BTN_WIDTH - 10, showBracketOrderPopupBtn.prefWidth(BRACKET_BTN_WIDTH), BRACKET_BTN_WIDTH);
    }
}
