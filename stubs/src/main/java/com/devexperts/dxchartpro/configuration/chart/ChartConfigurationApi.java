// Stand-in for the dxChart library: writes a chart configuration in its stored JSON form.
package com.devexperts.dxchartpro.configuration.chart;

import com.devexperts.dxchartpro.configuration.chart.mapper.ChartConfigurationMapper;
import com.devexperts.dxchartpro.configuration.utils.GsonBuilderFactory;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.model.ChartConfiguration;

import java.io.IOException;
import java.io.Writer;

public final class ChartConfigurationApi {
    private ChartConfigurationApi() {}

    public static void saveChartConfiguration(Writer writer, ChartConfiguration configuration, Indicators indicators) throws IOException {
        GsonBuilderFactory.getGsonBuilder().create()
                .toJson(new ChartConfigurationMapper(indicators).mapEntityToDto(configuration), writer);
        writer.flush();
    }
}
