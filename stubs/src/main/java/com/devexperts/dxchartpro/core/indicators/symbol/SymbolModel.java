// Stand-in for the dxChart library: the price series of a chart, drawn as its settings say.
package com.devexperts.dxchartpro.core.indicators.symbol;

import com.devexperts.dxchartpro.core.indicators.symbol.settings.model.SymbolSettingsModel;
import com.devexperts.dxchartpro.indicator.IndicatorModel;

public class SymbolModel<S extends SymbolSettingsModel> extends IndicatorModel {
    private final S settings;

    public SymbolModel(S settings) {
        this.settings = settings;
    }

    public S getSettings() {
        return settings;
    }
}
