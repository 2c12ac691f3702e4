// Stand-in for the dxChart library: an indicator (study) charts can add, known by its name.
package com.devexperts.dxchartpro.indicator.api;

public interface IndicatorCalculatorFactory {
    String getName();
}
