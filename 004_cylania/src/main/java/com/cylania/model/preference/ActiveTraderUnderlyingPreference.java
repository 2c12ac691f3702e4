/*
 * Holds settings for one traded symbol inside the active-trader group, named by joining "symbol"
 * and the symbol through PathUtil.append. Quantity step, price offset multiplier and zoom level
 * default to null, so their getters return boxed values that callers must check, while the price
 * step multiplier defaults to 1 and is read as an int.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderZoomLevel;

public class ActiveTraderUnderlyingPreference extends BaseNestedPreference {

    public static final String SYMBOL = "symbol";

    public enum Property implements Key {
        quantityStep,
        priceStepMultiplier,
        priceOffsetMultiplier,
        zoomLevel,
    }

    public ActiveTraderUnderlyingPreference(NestedField parent, String symbol) {
        // The symbol arrives already stripped of dots when created through
        // ActiveTraderPreference.getUnderlyingPreference.
        super(parent, PathUtil.append(SYMBOL, symbol));
    }

    private final IntegerField quantityStep = new IntegerField(this, Property.quantityStep, null);
    public Integer getQuantityStep() {
        return quantityStep.getValue();
    }
    public void setQuantityStep(Integer value) {
        quantityStep.setValue(value);
    }

    private final IntegerField priceStepMultiplier =
        new IntegerField(this, Property.priceStepMultiplier, 1);
    /**
     * Unboxing here works because the default is 1 and a null set falls back to it.
     */
    public int getPriceStepMultiplier() {
        return priceStepMultiplier.getValue();
    }
    public void setPriceStepMultiplier(Integer value) {
        priceStepMultiplier.setValue(value);
    }

    private final IntegerField priceOffsetMultiplier =
        new IntegerField(this, Property.priceOffsetMultiplier, null);
    /**
     * Default is null, so this returns null until a value is set; setting null afterward resets it
     * to null.
     */
    public Integer getPriceOffsetMultiplier() {
        return priceOffsetMultiplier.getValue();
    }
    public void setPriceOffsetMultiplier(Integer value) {
        priceOffsetMultiplier.setValue(value);
    }

    private final EnumField<ActiveTraderZoomLevel> zoomLevel = new EnumField<>(this, Property.zoomLevel, null);
    public ActiveTraderZoomLevel getZoomLevel() {
        return zoomLevel.getValue();
    }
    public void setZoomLevel(ActiveTraderZoomLevel value) {
        zoomLevel.setValue(value);
    }

}
