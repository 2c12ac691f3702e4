// Stand-in for the dxChart library: the instrument a chart shows (symbol, type, price step, schedule, price types).
package com.devexperts.dxchartpro;

import com.devexperts.dxchartpro.model.ChartInstrumentType;
import com.dxfeed.event.candle.CandlePrice;
import com.dxfeed.glossary.PriceIncrements;
import com.dxfeed.schedule.Schedule;

import java.util.Set;

public class ChartInstrument {
    private final String symbol;
    private final ChartInstrumentType type;
    private final PriceIncrements priceIncrements;
    private final Schedule schedule;
    private final Set<CandlePrice> priceTypes;

    public ChartInstrument(String symbol, ChartInstrumentType type, PriceIncrements priceIncrements, Schedule schedule,
                           Set<CandlePrice> priceTypes) {
        this.symbol = symbol;
        this.type = type;
        this.priceIncrements = priceIncrements;
        this.schedule = schedule;
        this.priceTypes = priceTypes;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public String toString() {
        return symbol + " " + type + " step " + priceIncrements + " " + schedule + " " + priceTypes;
    }
}
