/*
 * Keeps the analyze panel at the top of the trade footer and swaps the panels below it to match
 * the controller's footer visual mode. TRADE shows the mutators and controls panels at positions 1
 * and 2, CONFIRMATION shows the confirmation panel at position 1, and TRADE_COLLAPSED leaves only
 * the analyze panel. A listener and an initial call in the constructor keep the children in step
 * with the mode. Each panel is created once and is only added or removed, so its state survives
 * mode changes.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanel;
import com.cylania.desktop.trade.panel.OrderEntryAnalyzePanel;

import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.VBox;

/**
 * Footer of the trade panel; shows the panels matching the current {@link TradeFooterVisualMode}.
 */
public class TradePanelFooter extends VBox {

    private static final int ANALYZE_PANEL_INDEX = 0;

    private final OrderEntryAnalyzePanel analyzePanel = new OrderEntryAnalyzePanel();
    private final OrderEntryMutatorsPanel mutatorsPanel = new OrderEntryMutatorsPanel();
    private final OrderEntryControlsPanel controlsPanel = new OrderEntryControlsPanel();
    private final OrderEntryConfirmationPanel confirmationPanel = new OrderEntryConfirmationPanel();

    public TradePanelFooter() {
        this(DesktopApp.TRADING_CONFIG.getOrderEntryController());
    }

    public TradePanelFooter(final OrderEntryController orderEntryController) {
        getStyleClass().add("trade-panel-footer");
        
        // The analyze panel is never removed, so positions 1 and 2 below are always valid insert
        // points.
        getChildren().add(ANALYZE_PANEL_INDEX, analyzePanel);

        orderEntryController.footerVisualModeProperty().addListener((ChangeListener<TradeFooterVisualMode>) (observable, oldValue, newValue) -> handleVisualModeChanged(newValue));
        handleVisualModeChanged(orderEntryController.getFooterVisualMode());
    }

    private void handleVisualModeChanged(final TradeFooterVisualMode visualMode) {
        final ObservableList<Node> children = getChildren();
        if (TradeFooterVisualMode.TRADE == visualMode) {
            children.remove(confirmationPanel);
            // The mutators and controls panels are always added and removed together, so checking
            // one guards both. This stops a repeated TRADE event from adding them twice, which
            // JavaFX rejects as duplicate children.
            if (!children.contains(mutatorsPanel)) {
                children.add(1, mutatorsPanel);
                children.add(2, controlsPanel);
            }
        } else if (TradeFooterVisualMode.CONFIRMATION == visualMode) {
            children.removeAll(mutatorsPanel, controlsPanel);
            if (!children.contains(confirmationPanel)) {
                children.add(1, confirmationPanel);
            }
        } else if (TradeFooterVisualMode.TRADE_COLLAPSED == visualMode) {
            // A null mode matches no branch and leaves the children unchanged.
            children.removeAll(mutatorsPanel, controlsPanel, confirmationPanel);
        }
    }
}
