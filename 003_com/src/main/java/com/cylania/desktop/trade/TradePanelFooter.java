/*
 * Footer below the trade panel whose children follow the footer visual mode: the analyze panel
 * always comes first, followed by the mutators and controls panels, the confirmation panel, or
 * nothing. A listener on the mode property swaps the children, and the constructor applies the
 * current mode once so the first layout matches. Preferred height and layout both depend on which
 * panels are currently children.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.confirmation.OrderEntryConfirmationPanel;
import com.cylania.desktop.trade.panel.OrderEntryAnalyzePanel;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;

public class TradePanelFooter extends Region {

    private static final int ANALYZE_PANEL_INDEX = 0;
    private final OrderEntryAnalyzePanel analyzePanel;
    private final OrderEntryMutatorsPanel mutatorsPanel;
    private final OrderEntryControlsPanel controlsPanel;
    private final OrderEntryConfirmationPanel confirmationPanel;

    @Inject
    public TradePanelFooter(OrderEntryController orderEntryController,
                            Provider<OrderEntryAnalyzePanel> orderEntryAnalyzePanelProvider,
                            Provider<OrderEntryControlsPanel> orderEntryControlsPanelProvider,
                            Provider<OrderEntryMutatorsPanel> orderEntryMutatorsPanelProvider,
                            Provider<OrderEntryConfirmationPanel> orderEntryConfirmationPanelProvider) {
        confirmationPanel = orderEntryConfirmationPanelProvider.get();
        analyzePanel = orderEntryAnalyzePanelProvider.get();
        controlsPanel = orderEntryControlsPanelProvider.get();
        mutatorsPanel = orderEntryMutatorsPanelProvider.get();

        getStyleClass().add("trade-panel-footer");
        // The mode handler depends on this panel sitting at index 0 when it inserts the others at
        // 1 and 2.
        getChildren().add(ANALYZE_PANEL_INDEX, analyzePanel);

        orderEntryController.footerVisualModeProperty().addListener((observable, oldValue, newValue) ->
                handleVisualModeChanged(newValue));
        handleVisualModeChanged(orderEntryController.getFooterVisualMode());
    }

    /**
     * Only mutatorsPanel's presence is checked, because mutators and controls are always added and
     * removed together. A mode not named here, or null, leaves the children unchanged.
     */
    private void handleVisualModeChanged(TradeFooterVisualMode visualMode) {
        ObservableList<Node> children = getChildren();
        if (TradeFooterVisualMode.TRADE == visualMode) {
            children.remove(confirmationPanel);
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
            children.removeAll(mutatorsPanel, controlsPanel, confirmationPanel);
        }
    }

    @Override
    protected double computePrefHeight(double width) {
        Insets insets = getInsets();
        double height = insets.getTop() + insets.getBottom();
        double contentWidth = width - insets.getLeft() - insets.getRight();
        // 30 is the fixed analyze band, matching layoutChildren, and the mutators band adds 60.
        // With zero insets, trade mode and a controls panel preferring 100, the result is 30 + 60
        // + 100 = 190; collapsed mode gives 30.
        height += 30.0;
        ObservableList<Node> children = getChildren();
        if (children.contains(confirmationPanel)) {
            height += confirmationPanel.prefHeight(contentWidth);
        }
        if (children.contains(mutatorsPanel)) {
            height += 60.0;
            height += controlsPanel.prefHeight(contentWidth);
        }
        return height;
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;
        y = helper.topToBottom(analyzePanel, y, 30.0);
        ObservableList<Node> children = getChildren();
        if (children.contains(confirmationPanel)) {
            // The confirmation panel fills everything below the analyze band; otherwise the
            // mutators get a 60-high band and the controls take the rest.
            helper.topToBottom(confirmationPanel, y, helper.remainingHeightBottom(y));
        } else {
            y = helper.topToBottom(mutatorsPanel, y, 60.0);
            helper.topToBottom(controlsPanel, y, helper.remainingHeightBottom(y));
        }
    }

}
