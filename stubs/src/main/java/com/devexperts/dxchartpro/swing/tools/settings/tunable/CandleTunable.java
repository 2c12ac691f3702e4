// Stand-in for the dxChart library: the chart type settings a tuning popup edits; its package also holds the chart type icons.
package com.devexperts.dxchartpro.swing.tools.settings.tunable;

import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.statemodel.CoreChartStateKeys;
import com.devexperts.dxchartpro.swing.ui.Tunable;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CandleTunable implements Tunable<ChartStateModel, JComponent> {
    private final ChartStateModel stateModel;

    public CandleTunable(ChartStateModel stateModel) {
        this.stateModel = stateModel;
    }

    @Override
    public ChartStateModel getTunedObject() {
        return stateModel;
    }

    /** A chart type selector that sets the chart type of the state model. */
    @Override
    public JComponent createTuningComponent() {
        JComboBox<OhlcRepresentation> chartType = new JComboBox<>(OhlcRepresentation.values());
        chartType.setSelectedItem(stateModel.getProperty(CoreChartStateKeys.CHART_TYPE_KEY));
        chartType.addActionListener(e -> stateModel.setProperty(CoreChartStateKeys.CHART_TYPE_KEY, chartType.getSelectedItem()));
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(new JLabel("Chart type"));
        panel.add(chartType);
        return panel;
    }
}
