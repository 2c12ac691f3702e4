/*
 * Exposes a PositionEntry as JavaFX properties by adding an average price and a price position to
 * the shared security-entry adapter. When the entry changes, the position-type and quantity
 * observers are moved from the old entry to the new one and the average-price adapter is pointed
 * at the new entry. The security, position-type and quantity handlers then run once so the
 * properties match the new entry at once. The price position follows the security: for option-like
 * asset types it holds the strike price, and otherwise it is bound to the average price.
 */
package com.cylania.desktop.trade.model;

import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;

public class PositionEntryAdapter extends SecurityEntryAdapter<PositionEntry> {
    private final DoubleProperty pricePosition;
    private final ReadOnlyPropertyAdapter<PositionEntry, Double> averagePrice;

    public PositionEntryAdapter(Object source) {
        super(source);
        averagePrice = new ReadOnlyPropertyAdapter<>(this, "averagePrice", PositionEntry.Property.averagePrice, PositionEntry::getAveragePrice);
        pricePosition = new SimpleDoubleProperty(source, "pricePosition");
        
        // The superclass registered its own entry listener first, so the security is already
        // refreshed when this one runs. Removing the observers from the old entry stops a replaced
        // entry from still writing into this adapter.
        entryProperty().addListener((observable, oldValue, newValue) -> {
            if(null != oldValue) {
                oldValue.removeObserver(PositionEntry.Property.positionType, handlePositionTypeChanged);
                oldValue.removeObserver(PositionEntry.Property.quantity, handleQuantityChanged);
            }
            
            averagePrice.setTargetBoule(newValue);
            
            if(null != newValue) {
                newValue.addObserver(PositionEntry.Property.positionType, handlePositionTypeChanged);
                newValue.addObserver(PositionEntry.Property.quantity, handleQuantityChanged);
                
                // manually trigger the initial handle
                handleSecurityChanged.observe(null);
                handlePositionTypeChanged.observe(null);
                handleQuantityChanged.observe(null);
            }
        });
        
        // A null security leaves the price position at its last value or binding.
        securityProperty().addListener((observable, oldValue, newValue) -> {
            if(null == newValue) return;
            if(newValue.getAssetType().isOptionLike()) {
                // Unbinding has to come first, because JavaFX throws when set is called on a bound
                // property.
                pricePosition.unbind();
                pricePosition.set(newValue.getStrikePrice());
            } else {
                pricePosition.bind(averagePrice);
            }
        });
    }
    
    public double getPricePosition() {
        return pricePosition.get();
    }
    
    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return pricePosition;
    }
}
