/*
 * Auto-hiding popup that lists the builder controller's strategies in a styled vertical box. A
 * CollectionRenderingAdapter keeps the box's children in step with the controller's strategy list.
 * Each renderer it creates is given both this popup and the controller.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.javafx.util.CollectionRenderingAdapter;

import javafx.scene.layout.VBox;
import javafx.stage.Popup;

public class AllStrategiesPopup extends Popup {
    
    private final OrderEntryBuilderController builderController;
    private final VBox strategiesView;
    private final CollectionRenderingAdapter<StrategyEntry, StrategyCellRenderer, VBox> strategiesRenderingAdapter;

    public AllStrategiesPopup(OrderEntryBuilderController builderController) {
        this.builderController = builderController;
        this.strategiesView = new VBox();
        this.setAutoHide(true);
        strategiesView.getStyleClass().add("order-entry-builder-strategy-popup");
        
        // The factory ignores the parent it is given and passes this popup to every renderer, so
        // cells can refer back to the popup.
        strategiesRenderingAdapter = new CollectionRenderingAdapter<>(strategiesView, strategiesView.getChildren(), builderController.getStrategies().size(), (parent) -> {
            return new StrategyCellRenderer(this, builderController);
        });
        strategiesRenderingAdapter.setSource(builderController.getStrategies());
        
        this.getContent().addAll(strategiesView);
    }
}
