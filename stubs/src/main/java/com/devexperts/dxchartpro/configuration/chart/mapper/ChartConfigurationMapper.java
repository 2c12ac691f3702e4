// Stand-in for the dxChart library: converts between chart configurations and their stored form.
package com.devexperts.dxchartpro.configuration.chart.mapper;

import com.devexperts.dxchartpro.chart.settings.ChartSettings;
import com.devexperts.dxchartpro.configuration.chart.dto.ChartConfigurationDto;
import com.devexperts.dxchartpro.core.indicators.symbol.SymbolModel;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;
import com.devexperts.dxchartpro.model.ChartConfiguration;

public class ChartConfigurationMapper {
    private final Indicators indicators;

    /** The indicators the configurations are read for; stored configurations name no studies. */
    public ChartConfigurationMapper(Indicators indicators) {
        this.indicators = indicators;
    }

    /** Unset fields keep the configuration defaults; an unknown chart type throws IllegalArgumentException. */
    public ChartConfiguration mapDtoToEntity(ChartConfigurationDto dto) {
        ChartConfiguration configuration = new ChartConfiguration(null == dto.chartSettings ? new ChartSettings() : dto.chartSettings);
        if (null != dto.symbol) configuration.setSymbol(dto.symbol);
        if (null != dto.timeFrame) configuration.setTimeFrame(dto.timeFrame);
        if (null != dto.chartType) configuration.setDefaultModel(configuration.findModel(OhlcRepresentation.valueOf(dto.chartType)));
        return configuration;
    }

    public ChartConfigurationDto mapEntityToDto(ChartConfiguration configuration) {
        ChartConfigurationDto dto = new ChartConfigurationDto();
        dto.symbol = configuration.getSymbol();
        dto.timeFrame = configuration.getTimeFrame();
        SymbolModel<?> model = configuration.getDefaultModel();
        dto.chartType = null == model ? null : model.getSettings().getRepresentation().name();
        dto.chartSettings = configuration.getChartSettings();
        return dto;
    }

    public Indicators getIndicators() {
        return indicators;
    }
}
