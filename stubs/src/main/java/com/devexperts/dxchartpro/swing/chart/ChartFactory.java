// Stand-in for the dxChart library: makes Swing charts of one specification over a feed.
package com.devexperts.dxchartpro.swing.chart;

import com.devexperts.dxchartpro.dxfeed.CandleLoader;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.swing.HostSpecification;
import com.dxfeed.api.DXFeed;

public class ChartFactory {
    protected final DXFeed feed;
    protected final GuiChartSpecification<? extends ChartControlsContainer> chartSpecification;
    protected final HostSpecification hostSpecification;
    protected final Indicators indicators;
    protected final CandleLoader<?, ?> candleLoader;
    protected final ChartInstrumentService chartInstrumentService;

    public ChartFactory(DXFeed feed, GuiChartSpecification<? extends ChartControlsContainer> chartSpecification,
                        HostSpecification hostSpecification, Indicators indicators, CandleLoader<?, ?> candleLoader,
                        ChartInstrumentService chartInstrumentService) {
        this.feed = feed;
        this.chartSpecification = chartSpecification;
        this.hostSpecification = hostSpecification;
        this.indicators = indicators;
        this.candleLoader = candleLoader;
        this.chartInstrumentService = chartInstrumentService;
    }

    /** Call on the Swing event thread. */
    public ChartController createChart(ChartConfiguration configuration) {
        return new ChartController(this, configuration);
    }

    public DXFeed getFeed() { return feed; }
    public GuiChartSpecification<? extends ChartControlsContainer> getChartSpecification() { return chartSpecification; }
    public HostSpecification getHostSpecification() { return hostSpecification; }
    public Indicators getIndicators() { return indicators; }
    public ChartInstrumentService getChartInstrumentService() { return chartInstrumentService; }
}
