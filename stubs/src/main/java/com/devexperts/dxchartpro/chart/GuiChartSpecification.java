// Stand-in for the dxChart library (older API): how a kind of chart is laid out and set up; C is its controls type.
package com.devexperts.dxchartpro.chart;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.chart.indicators.dialog.IndicatorSettingsUIFactory;
import com.devexperts.dxchartpro.chart.settings.ChartSettings;
import com.devexperts.dxchartpro.drawing.common.DrawingsSettingsFactory;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.ui.ChartControl;
import com.devexperts.dxchartpro.ui.ChartPopup;
import com.devexperts.dxchartpro.ui.Tunable;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

public interface GuiChartSpecification<C extends DefaultChartControls> extends ChartSpecification {
    JPanel createChartPanel(C controls, SubgraphsPanel subgraphsPanel);

    C createControls(ChartControl<ChartInstrument> symbolControl, ChartConfiguration configuration, ChartStateModel stateModel);

    DrawingsSettingsFactory<JComponent> getDrawingsSettingsFactory();

    TuningPopup createSettingsPopup(JComponent owner, Object body, String title, ActionListener closeListener);

    TuningPopup createSettingsPopup(JComponent owner, Tunable<?, ?> body, String title);

    IndicatorSettingsUIFactory getIndicatorSettingsUIFactory();

    boolean isVolumeEnabled();

    boolean usePriceAxisMultiplier();

    InfoboxSettings createDefaultInfoboxSettings();

    ChartPopup createPopup(Component parent, boolean undecorated, String title, int padding);

    /** Settings of a new chart: a labels panel of 160 pixels, no paddings. */
    default ChartSettings createDefaultChartSettings() {
        return new ChartSettings();
    }
}
