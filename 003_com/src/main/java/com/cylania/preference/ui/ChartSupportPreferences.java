/*
 * A top-level namespace with one enum field, the chart period. It is stored as a short string
 * through PRICE_CHART_PERIOD and defaults to MONTH. The getter and setter go straight to that
 * field, so setting a new period fires its change event and queues the stored string.
 */
package com.cylania.preference.ui;

import com.cylania.boule.Key;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.ui.model.PriceHistoryChartPeriod;
import com.cylania.util.BiMap;

/**
 * The period shown by the small price chart.
 */
public class ChartSupportPreferences extends NamespacePreferences {

    /**
     * Stored strings are DAY as "day", MONTH as "month" and YEAR as "year"; changing a string
     * changes what is written.
     */
    public static final BiMap<PriceHistoryChartPeriod, String> PRICE_CHART_PERIOD = BiMap.enums(PriceHistoryChartPeriod.class)
            .map(PriceHistoryChartPeriod.DAY, "day")
            .map(PriceHistoryChartPeriod.MONTH, "month")
            .map(PriceHistoryChartPeriod.YEAR, "year")
            .done();

    public enum Property implements Key {
        priceChartPeriod,
    }

    public ChartSupportPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
    }

    private final EnumField<PriceHistoryChartPeriod> priceChartPeriod =
            new EnumField<>(this, Property.priceChartPeriod, PriceHistoryChartPeriod.MONTH, PRICE_CHART_PERIOD);

    public PriceHistoryChartPeriod getPriceChartPeriod() {
        return priceChartPeriod.getValue();
    }

    public void setPriceChartPeriod(PriceHistoryChartPeriod period) {
        // Passing the current period returns at BaseField's identity check, so nothing fires and
        // nothing is queued.
        priceChartPeriod.setValue(period);
    }
}
