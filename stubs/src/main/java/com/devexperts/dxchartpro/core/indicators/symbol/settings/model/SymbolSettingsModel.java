// Stand-in for the dxChart library: settings of a chart's price series, foremost how it is drawn.
package com.devexperts.dxchartpro.core.indicators.symbol.settings.model;

import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;

public class SymbolSettingsModel {
    private final OhlcRepresentation representation;

    public SymbolSettingsModel(OhlcRepresentation representation) {
        this.representation = representation;
    }

    public OhlcRepresentation getRepresentation() {
        return representation;
    }
}
