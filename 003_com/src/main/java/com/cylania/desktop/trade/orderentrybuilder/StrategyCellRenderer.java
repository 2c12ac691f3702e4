package com.cylania.desktop.trade.orderentrybuilder;

import javafx.event.EventHandler;

import com.cylania.javafx.control.CellRenderer;

/**
 * Cell in the all-strategies popup that hides the popup when a close event reaches it.
 */
public class StrategyCellRenderer extends StrategyView implements CellRenderer<StrategyEntry> {
    private final AllStrategiesPopup popup;
    /**
     * A single field instance, so that tearDownRenderer removes exactly the handler that
     * setUpRenderer added.
     */
    private final EventHandler<CloseAllStrategiesPopupEvent> handler = event -> {
        handleCloseEvent(event);
    };

    public StrategyCellRenderer(AllStrategiesPopup popup, OrderEntryBuilderController builderController) {
        super(builderController);
        this.popup = popup;
    }

    @Override
    protected boolean determineDisableState() {
        return false;
    }

    private void handleCloseEvent(CloseAllStrategiesPopupEvent closeAllStrategiesPopupEvent) {
        popup.hide();
    }

    public void setUpRenderer() {
        addEventHandler(CloseAllStrategiesPopupEvent.ACTION, handler);
    }

    @Override
    public StrategyEntry getItem() {
        return getStrategyEntry();
    }

    @Override
    public void updateItem(int index, StrategyEntry item) {
        setStrategyEntry(item);
    }

    public void tearDownRenderer() {
        removeEventHandler(CloseAllStrategiesPopupEvent.ACTION, handler);
    }
}
