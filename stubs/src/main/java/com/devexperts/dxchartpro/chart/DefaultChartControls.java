// Stand-in for the dxChart library (older API): the toolbar controls of a chart, bound to its state model and configuration.
package com.devexperts.dxchartpro.chart;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.ui.ChartControl;
import com.devexperts.dxchartpro.ui.Tunable;

import java.awt.Component;

public class DefaultChartControls extends com.devexperts.dxchartpro.swing.chart.DefaultChartControls {
    /** The symbol control shows the instrument itself; the tuning popup comes from the specification. */
    public DefaultChartControls(ChartControl<ChartInstrument> symbolControl, GuiChartSpecification<?> specification,
                                ChartStateModel stateModel, ChartConfiguration configuration) {
        super(symbolControl.getComponent(), symbol -> symbolControl.getComponent().repaint(), specification,
                (parent, tunable) -> specification.createSettingsPopup(parent, asTunable(tunable), "Chart Settings"),
                stateModel, configuration);
    }

    private static Tunable<Object, Component> asTunable(com.devexperts.dxchartpro.swing.ui.Tunable<?, ?> tunable) {
        return new Tunable<>() {
            @Override
            public Object getTunedObject() {
                return tunable.getTunedObject();
            }

            @Override
            public Component createTuningComponent() {
                return tunable.createTuningComponent();
            }
        };
    }
}
