/*
 * Keeps the price chart period under the name "chartSupport", defaulting to MONTH.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;
import com.cylania.ui.model.PriceHistoryChartPeriod;

public class ChartSupportPreference extends BaseNestedPreference {

    public enum Property implements Key {
        priceChartPeriod,
    }

    public ChartSupportPreference(NestedField parent) {
        super(parent, "chartSupport");
    }

    private final EnumField<PriceHistoryChartPeriod> priceChartPeriod =
        new EnumField<>(this, Property.priceChartPeriod, PriceHistoryChartPeriod.MONTH);
    public PriceHistoryChartPeriod getPriceChartPeriod() {
        return priceChartPeriod.getValue();
    }
    /**
     * A null period resets the field to MONTH rather than storing null.
     */
    public void setPriceChartPeriod(PriceHistoryChartPeriod flag) {
        priceChartPeriod.setValue(flag);
    }

}
