/*
 * A chart configuration that, when built from given settings, makes the first symbol model with
 * candle settings the default; the no-argument constructor leaves the inherited default.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.chart.settings.ChartSettings;
import com.devexperts.dxchartpro.indicator.symbol.SymbolModel;
import com.devexperts.dxchartpro.indicator.symbol.settings.CandleSettings;
import com.devexperts.dxchartpro.model.ChartConfiguration;

public class DxChartConfiguration extends ChartConfiguration {
    public DxChartConfiguration() {
    }

    public DxChartConfiguration(ChartSettings chartSettings) {
        super(chartSettings);
        setDefaultModel(candleSettingsSymbolModel());
    }

    private SymbolModel<?> candleSettingsSymbolModel() {
        for (SymbolModel<?> symbolModel : getSymbolModels()) {
            if (symbolModel.getSettings() instanceof CandleSettings) {
                return symbolModel;
            }
        }
        // With no candle model, null goes to setDefaultModel.
        return null;
    }
}
