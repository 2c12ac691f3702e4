/*
 * A chart factory built with every superclass constructor argument null; the cast selects the
 * constructor overload.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.HostSpecification;
import com.devexperts.dxchartpro.chart.ChartFactory;

public class DummyChartFactory extends ChartFactory {
    public DummyChartFactory() {
        super(null, null, (HostSpecification) null, null, null);
    }
}
