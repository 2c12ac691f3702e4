// Stand-in for the dxChart library: settings of a price series drawn as candles.
package com.devexperts.dxchartpro.core.indicators.symbol.settings.model;

import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;

public class CandleSettingsModel extends SymbolSettingsModel {
    public CandleSettingsModel() {
        super(OhlcRepresentation.CANDLE);
    }
}
