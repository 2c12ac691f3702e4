// Stand-in for the dxChart library: colors of the trading layer of charts.
package com.devexperts.dxchartpro.trading.theme;

import com.devexperts.dxchartpro.theme.color.ChartColor;

public final class TradingTheme {
    /** Color of orders and positions drawn faded. */
    public static final ChartColor FADED_COLOR = ChartColor.valueOf(96, 96, 96);

    private TradingTheme() {}
}
