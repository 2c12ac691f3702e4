// Stand-in for the dxChart library: a fixed set of indicators, e.g. the user's scripted studies.
package com.devexperts.dxchartpro.indicator.storage;

import com.devexperts.dxchartpro.indicator.api.IndicatorCalculatorFactory;

import java.util.List;

public class StaticIndicatorStorage {
    private final List<IndicatorCalculatorFactory> indicators;

    public StaticIndicatorStorage(List<IndicatorCalculatorFactory> indicators) {
        this.indicators = List.copyOf(indicators);
    }

    public List<IndicatorCalculatorFactory> getIndicators() {
        return indicators;
    }
}
