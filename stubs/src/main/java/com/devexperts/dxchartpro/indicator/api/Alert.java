// Stand-in for the dxChart library: an alert an indicator raised on a chart.
package com.devexperts.dxchartpro.indicator.api;

import com.dxfeed.event.candle.CandleSymbol;

import java.time.Instant;

public class Alert {
    private final CandleSymbol candleSymbol;
    private final String text;
    private final Instant triggerTime;

    public Alert(CandleSymbol candleSymbol, String text, Instant triggerTime) {
        this.candleSymbol = candleSymbol;
        this.text = text;
        this.triggerTime = triggerTime;
    }

    public CandleSymbol getCandleSymbol() {
        return candleSymbol;
    }

    public String getText() {
        return text;
    }

    public Instant getTriggerTime() {
        return triggerTime;
    }
}
