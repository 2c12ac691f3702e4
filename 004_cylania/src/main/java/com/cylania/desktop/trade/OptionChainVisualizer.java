package com.cylania.desktop.trade;

import com.cylania.desktop.DesktopApp;
import com.cylania.javafx.control.ModePane;

/**
 * Shows the option chain visualization for the order entry's current visual mode.
 */
public class OptionChainVisualizer extends ModePane<VisualMode> {
    public OptionChainVisualizer() {
        this(DesktopApp.TRADING_CONFIG.getOrderEntryController());
    }
    public OptionChainVisualizer(OrderEntryController orderEntryController) {
        // The node for each mode is built by VisualMode::createNode, starting from the
        // controller's current visual mode.
        super(VisualMode::createNode, orderEntryController.getOrderEntryVisualMode());

        getStyleClass().add("option-chain-visualizer");

        // make sure the visualizer ignores input except for direct interaction with children
        setPickOnBounds(false);

        // TODO unbind this
        currentModeProperty().bind(orderEntryController.orderEntryVisualModeProperty());
    }
}
