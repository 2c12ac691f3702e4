/*
 * Wraps the injected strategies container in an auto-hiding popup, styles it, makes it zoomable
 * through the window dimension manager and registers the popup's scene with the scenes manager.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;

import javafx.stage.Popup;

import javax.inject.Inject;


/**
 * Popup that shows every strategy (one cell per strategy) and, when asked, the advanced settings.
 */
public class AllStrategiesPopup extends Popup {
    private final AllStrategiesContainer strategiesView;
    
    @Inject
    public AllStrategiesPopup(WindowDimensionManager windowDimensionManager, AllStrategiesContainer allStrategiesContainer) {
        this.strategiesView = allStrategiesContainer;
        // Auto-hide makes the popup close when the user clicks outside it.
        setAutoHide(true);
        
        strategiesView.getStyleClass().add("order-entry-builder-strategy-popup");
        
        windowDimensionManager.setupZoomablePopup(this, strategiesView);

        ScenesManager.INSTANCE.register(getScene());
    }
}
