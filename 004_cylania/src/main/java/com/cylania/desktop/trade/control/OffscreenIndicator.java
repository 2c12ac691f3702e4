/*
 * A 5 px-radius circle used as a table cell renderer that only sets pseudo classes from the item's
 * security entry, leaving its look per indicator type and simplified asset type to CSS. Subclasses
 * supply how to reach the SecurityEntry inside their item type.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.model.OffscreenIndicatorType;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.SimplifiedAssetType;

import javafx.scene.shape.Circle;

public abstract class OffscreenIndicator <T> extends Circle implements CellRenderer <T>{

    public static final double RADIUS = 5.0;

    private T item;

    public OffscreenIndicator() {
        getStyleClass().addAll("order-entry-table-offscreen-indicator");
        setRadius(RADIUS);
        // A centre x equal to the radius puts the circle's left edge at x 0, and a centre y of 0
        // centres it on the origin line.
        setCenterX(RADIUS);
        setCenterY(0);
    }
    
    @Override
    public void setUpRenderer() {

    }
    
    @Override
    public T getItem() {
        return item;
    }
    
    @Override
    public void updateItem(int index, T item) {
        this.item = item;
        // A null item or one without a security entry clears both pseudo-class groups, so a reused
        // renderer keeps no earlier state.
        if(null == item || null == getSecurityEntry(item)) {
            OffscreenIndicatorType.HELPER.clearAll(this);
            EnumPseudo.SIMPLIFIED_ASSET_TYPE.clearAll(this);
        } else {
            SecurityEntry securityEntry = getSecurityEntry(item);
            OffscreenIndicatorType offscreenIndicatorType = OffscreenIndicatorType.determineType(securityEntry);
            OffscreenIndicatorType.HELPER.clearAndSet(this, offscreenIndicatorType);
            EnumPseudo.SIMPLIFIED_ASSET_TYPE.clearAndSet(this, SimplifiedAssetType.get(securityEntry.getSecurity()));
        }
    }
    
    @Override
    public void tearDownRenderer() {

    }

    public abstract SecurityEntry getSecurityEntry(T value);

}
