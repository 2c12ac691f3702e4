/*
 * Mini slider for the order's stock leg. Both its leg and its price position are bound from a
 * StockLegPositionBinding. It is visible only while a stock leg exists and the curve is not in
 * LEGS mode. The asset-type hooks are empty, so the base class's pseudo-classes are the only
 * reaction to position type.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.curve.binding.StockLegPositionBinding;
import com.cylania.trade.model.AssetType;
import com.cylania.ui.orderEntry.curve.CurveVisibleState;
import com.cylania.ui.orderEntry.curve.ExpirationVisibilityMode;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;

public class StockMiniSlider extends MiniSlider {

    private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");
    private final OrderEntryController orderEntryController;
    private final CurveVisibleState visibleState;
    private final StockLegPositionBinding stockLegPositionBinding;

    public StockMiniSlider(CurveVirtualFlow curveVirtualFlow, CurveController curveController, StockLegPositionBinding stockLegPositionBinding) {
        super(curveVirtualFlow, curveController);

        this.orderEntryController = curveController.getOrderEntryController();
        this.visibleState = curveController.getVisibleState();
        this.stockLegPositionBinding = stockLegPositionBinding;

        // Starts hidden. Visibility is re-evaluated when the visible state's current mode
        // changes or when a stock leg comes or goes.
        setVisible(false);
        visibleState.addObserver(CurveVisibleState.Property.currentMode, event -> {
            updateVisibility();
        });
        stockLegPositionBinding.hasStockLegProperty().addListener((observable, oldValue, newValue) -> updateVisibility());

        // pricePosition is bound, so it follows the binding and is exposed read-only through
        // pricePositionProperty.
        pricePosition.bind(stockLegPositionBinding.pricePositionProperty());
        // Because the inherited entry property is bound, each change of stock leg also fires the
        // base class's entry listener and resets the selection state.
        orderEntryLegProperty().bind(stockLegPositionBinding.stockLegProperty());
    }

    /**
     * Checks are ordered: no stock leg hides the slider whatever the mode, and LEGS mode hides it
     * even when a stock leg exists.
     */
    protected void updateVisibility() {
        if (!stockLegPositionBinding.hasStockLeg()) {
            setVisible(false);
            return;
        }

        if (visibleState.getCurrentMode() == ExpirationVisibilityMode.LEGS) {
            setVisible(false);
            return;
        }

        setVisible(true);
    }

    /**
     * Empty on purpose for the stock slider: handleActionChanged in the base class still sets the
     * buy/sell pseudo-classes before calling these hooks.
     */
    @Override
    protected void handleShortAssetType(AssetType assetType) {
    }

    @Override
    protected void handleLongAssetType(AssetType assetType) {
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return pricePosition;
    }
}
