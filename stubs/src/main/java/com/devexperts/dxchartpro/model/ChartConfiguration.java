// Stand-in for the dxChart library: what a chart shows (symbol, time frame, chart type) and its settings; listeners hear every change.
package com.devexperts.dxchartpro.model;

import com.devexperts.dxchartpro.base.ModelListener;
import com.devexperts.dxchartpro.base.ModelSupport;
import com.devexperts.dxchartpro.chart.settings.ChartSettings;
import com.devexperts.dxchartpro.core.indicators.symbol.SymbolModel;
import com.devexperts.dxchartpro.core.indicators.symbol.settings.model.CandleSettingsModel;
import com.devexperts.dxchartpro.core.indicators.symbol.settings.model.SymbolSettingsModel;
import com.devexperts.dxchartpro.event.ConfigurationEvent;
import com.devexperts.dxchartpro.data.TimeFrame;
import com.devexperts.dxchartpro.data.TimePeriod;
import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;

import com.dxfeed.event.candle.CandlePeriod;
import com.dxfeed.event.candle.CandleType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Holds one price series model per chart type, the candle one with candle settings; the default
 * model is the chart type shown, in the main subgraph.
 */
public class ChartConfiguration {
    private final ModelSupport listeners = new ModelSupport();
    private final ChartSettings chartSettings;
    private final List<SymbolModel<?>> symbolModels = new ArrayList<>();
    private final SubgraphModel mainSubgraph;
    private String symbol = "";
    /** Daily candles over one year unless set. */
    private TimeFrame timeFrame = new TimeFrame(CandlePeriod.valueOf(1, CandleType.DAY), new TimePeriod(1, "Y", Calendar.HOUR_OF_DAY, 1));
    private SymbolModel<?> defaultModel;

    public ChartConfiguration() {
        this(new ChartSettings());
    }

    public ChartConfiguration(ChartSettings chartSettings) {
        this.chartSettings = chartSettings;
        for (OhlcRepresentation representation : OhlcRepresentation.values()) {
            symbolModels.add(representation == OhlcRepresentation.CANDLE
                    ? new SymbolModel<>(new CandleSettingsModel())
                    : new SymbolModel<>(new SymbolSettingsModel(representation)));
        }
        defaultModel = findModel(OhlcRepresentation.CANDLE);
        mainSubgraph = new SubgraphModel(defaultModel);
    }

    public ChartSettings getChartSettings() {
        return chartSettings;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
        listeners.fire(new ConfigurationEvent(this, "symbol"));
    }

    public TimeFrame getTimeFrame() {
        return timeFrame;
    }

    public void setTimeFrame(TimeFrame timeFrame) {
        this.timeFrame = timeFrame;
        listeners.fire(new ConfigurationEvent(this, "timeFrame"));
    }

    public List<SymbolModel<?>> getSymbolModels() {
        return Collections.unmodifiableList(symbolModels);
    }

    public SymbolModel<?> getDefaultModel() {
        return defaultModel;
    }

    /** Shows the model in the main subgraph; null leaves the chart type unset. */
    public void setDefaultModel(SymbolModel<?> defaultModel) {
        this.defaultModel = defaultModel;
        if (null != defaultModel) mainSubgraph.setIndicatorModels(defaultModel);
        listeners.fire(new ConfigurationEvent(this, "defaultModel"));
    }

    /** The model drawn as the representation, or null. */
    public SymbolModel<?> findModel(OhlcRepresentation representation) {
        for (SymbolModel<?> model : symbolModels) {
            if (model.getSettings().getRepresentation() == representation) return model;
        }
        return null;
    }

    public SubgraphModel[] getSubgraphModels() {
        return new SubgraphModel[]{mainSubgraph};
    }

    public void addModelListener(ModelListener<?> listener) {
        listeners.add(listener);
    }

    public void removeModelListener(ModelListener<?> listener) {
        listeners.remove(listener);
    }
}
