/*
 * A StrategyView used as a list cell in the all-strategies popup, where updateItem shows a config
 * and getItem returns it. Between setUpRenderer and tearDownRenderer it listens for
 * CloseAllStrategiesPopupEvent and hides its window.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import javafx.event.EventHandler;

import com.cylania.javafx.control.CellRenderer;

import tasty.ui.orderentry.StrategyBuilderManager;

public class StrategyCellRenderer extends StrategyView implements CellRenderer<StrategyBuilderManager.StrategyConfig> {
    /**
     * Held in a field so tearDownRenderer removes the exact instance that setUpRenderer added.
     */
    private final EventHandler<CloseAllStrategiesPopupEvent> handler = event -> {
        handleCloseEvent(event);
    };

    public StrategyCellRenderer(OrderEntryBuilderController builderController) {
        super(builderController, true);
    }

    /**
     * Cells are never disabled by this check, whatever state the base view would compute.
     */
    @Override
    protected boolean determineDisableState() {
        return false;
    }

    private void handleCloseEvent(CloseAllStrategiesPopupEvent closeAllStrategiesPopupEvent) {
        // The cell sits in the all-strategies popup, which is its window.
        if (null != getScene() && null != getScene().getWindow()) {
            getScene().getWindow().hide();
        }
    }

    public void setUpRenderer() {
        addEventHandler(CloseAllStrategiesPopupEvent.ACTION, handler);
    }

    @Override
    public StrategyBuilderManager.StrategyConfig getItem() {
        return getStrategyConfig();
    }

    @Override
    public void updateItem(int index, StrategyBuilderManager.StrategyConfig item) {
        setStrategyConfig(item);
    }

    public void tearDownRenderer() {
        removeEventHandler(CloseAllStrategiesPopupEvent.ACTION, handler);
    }
}
