// Stand-in for the dxChart library (older API): the indicators dialog of a chart: the names of the available indicators.
package com.devexperts.dxchartpro.chart.indicators.dialog.impl;

import com.devexperts.dxchartpro.chart.indicators.dialog.IndicatorSettingsUIFactory;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.model.ChartConfiguration;

import javax.swing.JComponent;

public class DefaultIndicatorSettingsUIFactory implements IndicatorSettingsUIFactory {
    private final com.devexperts.dxchartpro.swing.chart.indicators.dialog.impl.DefaultIndicatorSettingsUIFactory delegate =
            new com.devexperts.dxchartpro.swing.chart.indicators.dialog.impl.DefaultIndicatorSettingsUIFactory(new ChartConfiguration());

    @Override
    public JComponent createIndicatorsComponent(Indicators indicators) {
        return delegate.createIndicatorsComponent(indicators);
    }
}
