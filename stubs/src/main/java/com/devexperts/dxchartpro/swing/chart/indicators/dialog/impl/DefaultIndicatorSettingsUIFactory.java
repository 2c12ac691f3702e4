// Stand-in for the dxChart library: the indicators dialog of a chart: the names of the available indicators.
package com.devexperts.dxchartpro.swing.chart.indicators.dialog.impl;

import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.swing.chart.indicators.dialog.IndicatorSettingsUIFactory;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class DefaultIndicatorSettingsUIFactory implements IndicatorSettingsUIFactory {
    private final ChartConfiguration chartConfiguration;

    public DefaultIndicatorSettingsUIFactory(ChartConfiguration chartConfiguration) {
        this.chartConfiguration = chartConfiguration;
    }

    @Override
    public JComponent createIndicatorsComponent(Indicators indicators) {
        List<String> names = null == indicators ? List.of() : new ArrayList<>(indicators.getCalculators().keySet());
        if (names.isEmpty()) return new JLabel("No indicators for " + chartConfiguration.getSymbol());
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return new JScrollPane(new JList<>(names.toArray(new String[0])));
    }
}
