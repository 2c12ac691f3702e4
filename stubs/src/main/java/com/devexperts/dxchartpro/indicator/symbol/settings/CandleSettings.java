// Stand-in for the dxChart library (older API): settings of a price series drawn as candles, with or without wicks.
package com.devexperts.dxchartpro.indicator.symbol.settings;

import com.devexperts.dxchartpro.core.indicators.symbol.settings.model.CandleSettingsModel;

public class CandleSettings extends CandleSettingsModel {
    private boolean showWicks = true;

    public boolean isShowWicks() {
        return showWicks;
    }

    public void setShowWicks(boolean showWicks) {
        this.showWicks = showWicks;
    }
}
