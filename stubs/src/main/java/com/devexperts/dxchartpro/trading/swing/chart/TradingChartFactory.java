// Stand-in for the dxChart library: makes trading charts.
package com.devexperts.dxchartpro.trading.swing.chart;

import com.devexperts.dxchartpro.dxfeed.CandleLoader;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.swing.HostSpecification;
import com.devexperts.dxchartpro.swing.chart.ChartFactory;
import com.dxfeed.api.DXFeed;

public class TradingChartFactory extends ChartFactory {
    public TradingChartFactory(DXFeed feed, TradingChartSpecification<?> chartSpecification, HostSpecification hostSpecification,
                               Indicators indicators, CandleLoader<?, ?> candleLoader, ChartInstrumentService chartInstrumentService) {
        super(feed, chartSpecification, hostSpecification, indicators, candleLoader, chartInstrumentService);
    }

    /** Call on the Swing event thread. */
    @Override
    public TradingChartController createChart(ChartConfiguration configuration) {
        return new TradingChartController(this, configuration);
    }
}
