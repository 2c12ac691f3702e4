// Stand-in for the dxChart library: how a kind of Swing chart is laid out and set up; C is its controls type.
package com.devexperts.dxchartpro.swing.chart;

import com.devexperts.dxchartpro.api.model.DefaultTickPeriods;
import com.devexperts.dxchartpro.chart.ChartSpecification;
import com.devexperts.dxchartpro.drawing.common.DrawingsSettingsFactory;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.model.ChartData;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.swing.chart.context.ChartContextMenuFactory;
import com.devexperts.dxchartpro.swing.chart.indicators.dialog.IndicatorSettingsUIFactory;
import com.devexperts.dxchartpro.swing.ui.ChartPopup;
import com.devexperts.dxchartpro.swing.ui.SmartPopup;
import com.devexperts.dxchartpro.swing.ui.Tunable;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public interface GuiChartSpecification<C extends ChartControlsContainer> extends ChartSpecification {
    C createControls(ChartConfiguration chartConfiguration, ChartStateModel chartStateModel, ChartData<?> chartData);

    /** Lays out the controls around the plot area. */
    JPanel createChartPanel(C chartControls, SubgraphsPanel subgraphsPanel);

    DrawingsSettingsFactory<JComponent> getDrawingsSettingsFactory();

    TuningPopup createSettingsPopup(JComponent parent, Object tunedObject, String title, ActionListener removeListener, Icon icon);

    TuningPopup createSettingsPopup(JComponent parent, Tunable<?, ?> tunable, String title, Icon icon);

    IndicatorSettingsUIFactory getIndicatorSettingsUIFactory(ChartConfiguration chartConfiguration);

    boolean isVolumeEnabled();

    boolean usePriceAxisMultiplier();

    InfoboxSettings createDefaultInfoboxSettings();

    /** A focus-closing popup with the title and padding. */
    default ChartPopup createPopup(Component parent, boolean undecorated, String title, int padding, Icon icon) {
        SmartPopup popup = new SmartPopup(parent);
        popup.setTitle(title);
        popup.setUndecorated(undecorated);
        popup.setPadding(padding);
        if (icon instanceof javax.swing.ImageIcon) popup.setIconImage(((javax.swing.ImageIcon) icon).getImage());
        return popup;
    }

    /** Tick counts of tick charts, smallest first. */
    default List<Integer> getTickPeriods() {
        return List.of(DefaultTickPeriods.PERIODS);
    }

    /** The context menu of the chart; null for a chart without one. */
    default ChartContextMenuFactory createChartContextMenuFactory() {
        return null;
    }
}
