// Stand-in for the dxChart library (older API): the price series of a chart.
package com.devexperts.dxchartpro.indicator.symbol;

import com.devexperts.dxchartpro.core.indicators.symbol.settings.model.SymbolSettingsModel;

public class SymbolModel<S extends SymbolSettingsModel> extends com.devexperts.dxchartpro.core.indicators.symbol.SymbolModel<S> {
    public SymbolModel(S settings) {
        super(settings);
    }
}
