// Stand-in for the dxChart library (older API): makes charts of one specification over a feed.
package com.devexperts.dxchartpro.chart;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.HostSpecification;
import com.devexperts.dxchartpro.configuration.chart.dto.ChartConfigurationDto;
import com.devexperts.dxchartpro.configuration.chart.mapper.ChartConfigurationMapper;
import com.devexperts.dxchartpro.configuration.utils.GsonBuilderFactory;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.model.ChartConfigurationFactory;
import com.devexperts.dxchartpro.ui.ChartControl;
import com.dxfeed.api.DXFeed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ChartFactory {
    private final DXFeed feed;
    private final GuiChartSpecification<?> specification;
    private final HostSpecification hostSpecification;
    private final Indicators indicators;
    private final ChartInstrumentService chartInstrumentService;

    public ChartFactory(DXFeed feed, GuiChartSpecification<?> specification, HostSpecification hostSpecification,
                        Indicators indicators, ChartInstrumentService chartInstrumentService) {
        this.feed = feed;
        this.specification = specification;
        this.hostSpecification = hostSpecification;
        this.indicators = indicators;
        this.chartInstrumentService = chartInstrumentService;
    }

    /** Call on the Swing event thread. */
    public Chart createChart(ChartControl<ChartInstrument> symbolControl, ChartConfigurationFactory configurationFactory) {
        return new ChartController(this, symbolControl, configurationFactory.create(specification.createDefaultChartSettings()));
    }

    /** A chart of the stored configuration (JSON); unreadable text throws. */
    public Chart createChart(ChartControl<ChartInstrument> symbolControl, InputStream configuration) {
        ChartConfigurationDto dto = GsonBuilderFactory.getGsonBuilder().create()
                .fromJson(new InputStreamReader(configuration, StandardCharsets.UTF_8), ChartConfigurationDto.class);
        ChartConfiguration entity = null == dto ? new ChartConfiguration(specification.createDefaultChartSettings())
                : new ChartConfigurationMapper(indicators).mapDtoToEntity(dto);
        return new ChartController(this, symbolControl, entity);
    }

    GuiChartSpecification<?> getSpecification() {
        return specification;
    }

    Indicators getIndicators() {
        return indicators;
    }

    @Override
    public String toString() {
        return "charts over " + feed + " for " + hostSpecification + " with " + chartInstrumentService;
    }
}
