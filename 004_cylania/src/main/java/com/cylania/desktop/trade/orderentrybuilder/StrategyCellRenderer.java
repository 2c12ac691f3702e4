/*
 * Reuses a StrategyView as a list cell for the all-strategies popup, and updateItem feeds each
 * StrategyEntry into the view. Between setUpRenderer and tearDownRenderer, a
 * CloseAllStrategiesPopupEvent fired by the view's own doStrategy hides the popup, so pressing GO
 * in a cell closes the list.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.javafx.control.CellRenderer;

import javafx.event.EventHandler;

public class StrategyCellRenderer extends StrategyView implements CellRenderer<StrategyEntry> {

    private final AllStrategiesPopup popup;
    /**
     * The handler is kept in a field so that tearDownRenderer removes the exact instance
     * setUpRenderer added. A new lambda would not match.
     */
    private final EventHandler<CloseAllStrategiesPopupEvent> handler = e -> handleCloseEvent(e);

    public StrategyCellRenderer(AllStrategiesPopup popup, OrderEntryBuilderController builderController) {
        super(builderController);
        this.popup = popup;
    }

    /**
     * Cells are never disabled by the base view's checks. A cell with no matching play still does
     * nothing when pressed, because doStrategy returns early.
     */
    @Override protected boolean determineDisableState() {
        return false;
    }

    private void handleCloseEvent(CloseAllStrategiesPopupEvent closeAllStrategiesPopupEvent) {
        popup.hide();
    }

    @Override public void setUpRenderer() {
        addEventHandler(CloseAllStrategiesPopupEvent.ACTION, handler);
    }

    @Override public StrategyEntry getItem() {
        return getStrategyEntry();
    }

    @Override public void updateItem(int itemIndex, StrategyEntry strategyEntry) {
        setStrategyEntry(strategyEntry);
    }

    @Override public void tearDownRenderer() {
        removeEventHandler(CloseAllStrategiesPopupEvent.ACTION, handler);
    }
}
