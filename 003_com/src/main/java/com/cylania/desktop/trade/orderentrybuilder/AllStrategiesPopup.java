package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;

import javafx.stage.Popup;

import javax.inject.Inject;

import com.cylania.javafx.control.SimpleCollectionPane;

/**
 * Popup that lists every strategy entry from the builder controller, one cell per entry.
 */
public class AllStrategiesPopup extends Popup {
    private final SimpleCollectionPane<StrategyEntry, StrategyCellRenderer> strategiesView = new SimpleCollectionPane<>();
    
    @Inject
    public AllStrategiesPopup(OrderEntryBuilderController builderController, WindowDimensionManager windowDimensionManager) {
        // Auto-hide lets a click outside the popup dismiss it without extra handling.
        setAutoHide(true);
        
        strategiesView.getStyleClass().add("order-entry-builder-strategy-popup");
        // Each cell gets this popup so that it can hide it when a close event reaches the cell.
        strategiesView.setCellFactory(pane -> new StrategyCellRenderer(this, builderController));
        strategiesView.setItems(builderController.getStrategies());
        
        windowDimensionManager.setupZoomablePopup(this, strategiesView);

        ScenesManager.INSTANCE.register(getScene());
    }
}
