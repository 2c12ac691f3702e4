// Stand-in for the dxChart library: the toolbar controls of a chart, bound to its state model and configuration.
package com.devexperts.dxchartpro.swing.chart;

import com.devexperts.dxchartpro.api.data.Aggregation;
import com.devexperts.dxchartpro.chart.ChartSpecification;
import com.devexperts.dxchartpro.chart.ViewportController;
import com.devexperts.dxchartpro.data.TimeFrame;
import com.devexperts.dxchartpro.data.TimePeriod;
import com.devexperts.dxchartpro.event.ConfigurationEvent;
import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;
import com.devexperts.dxchartpro.model.AggregationDropdownModel;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.model.ChartData;
import com.devexperts.dxchartpro.model.TimePeriodDropdownModel;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.statemodel.CoreChartStateKeys;
import com.devexperts.dxchartpro.swing.drawing.DrawingToolCombo;
import com.devexperts.dxchartpro.swing.tools.settings.tunable.CandleTunable;
import com.devexperts.dxchartpro.swing.ui.ChartPopup;
import com.devexperts.dxchartpro.swing.ui.CompressibleComboBox;
import com.devexperts.dxchartpro.swing.ui.EditableChartControl;
import com.devexperts.dxchartpro.swing.ui.Tunable;
import com.devexperts.dxchartpro.swing.ui.TuningButton;
import com.dxfeed.event.candle.CandlePrice;

import java.awt.FlowLayout;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

/**
 * Each selector is a panel holding its combo box: chart type (with the tuning button second),
 * crosshair mode, drawing tool, price type, and time frame (aggregation and period).
 */
public class DefaultChartControls implements ChartControlsContainer {
    private final JComponent symbolComponent;
    private final JButton indicatorsControl = new JButton("Indicators");
    private final JPanel priceTypeControl = row();
    private final JPanel timeFrameControl = row();
    private final JPanel chartTypeControl = row();
    private final JPanel crosshairControl = row();
    private final JPanel drawingControl = row();
    private final ZoomController zoomController;
    private final JScrollBar scrollbar = new JScrollBar(JScrollBar.HORIZONTAL, 100, 10, 0, 110);
    /** True while the combos show the configuration's time frame, which is then not written back. */
    private boolean showingTimeFrame;

    public DefaultChartControls(EditableChartControl<String> symbolControl,
                                GuiChartSpecification<? extends ChartControlsContainer> chartSpecification,
                                ChartStateModel chartStateModel, ChartConfiguration chartConfiguration, ChartData<?> chartData) {
        this(symbolControl.getComponent(), symbolControl::setValue, chartSpecification,
                (parent, tunable) -> chartSpecification.createSettingsPopup(parent, tunable, "Chart Settings", null),
                chartStateModel, chartConfiguration);
    }

    /**
     * @param symbolShown told the configuration's symbol when it changes
     * @param tuningPopups makes the chart settings popup opened from the tuning button
     */
    protected DefaultChartControls(JComponent symbolComponent, Consumer<String> symbolShown, ChartSpecification chartSpecification,
                                   BiFunction<JComponent, Tunable<?, ?>, ? extends ChartPopup> tuningPopups,
                                   ChartStateModel chartStateModel, ChartConfiguration chartConfiguration) {
        this.symbolComponent = symbolComponent;
        this.zoomController = new ZoomController(new ViewportController(chartStateModel));
        symbolShown.accept(chartConfiguration.getSymbol());

        indicatorsControl.addActionListener(e -> chartStateModel.raiseAction(ChartControlsEvent.SHOW_INDICATORS_POPUP));

        priceTypeControl.add(new JComboBox<>(CandlePrice.values()));

        CompressibleComboBox<OhlcRepresentation> chartType = new CompressibleComboBox<>(OhlcRepresentation.values());
        bind(chartType, chartStateModel, CoreChartStateKeys.CHART_TYPE_KEY);
        chartTypeControl.add(chartType);
        TuningButton tuningButton = new TuningButton("...",
                () -> tuningPopups.apply(chartTypeControl, new CandleTunable(chartStateModel)).showPopup());
        chartTypeControl.add(tuningButton);

        CrosshairModeCombo crosshair = new CrosshairModeCombo();
        bind(crosshair, chartStateModel, CoreChartStateKeys.CROSSHAIR_MODE_KEY);
        crosshairControl.add(crosshair);

        DrawingToolCombo drawing = new DrawingToolCombo();
        bind(drawing, chartStateModel, CoreChartStateKeys.DRAWING_MODE_KEY);
        drawingControl.add(drawing);

        AggregationDropdownModel aggregations = new AggregationDropdownModel(chartSpecification);
        TimePeriodDropdownModel periods = new TimePeriodDropdownModel();
        JComboBox<Aggregation> aggregation = new JComboBox<>(aggregations.getItems().toArray(new Aggregation[0]));
        JComboBox<TimePeriod> period = new JComboBox<>(periods.getItems().toArray(new TimePeriod[0]));
        showTimeFrame(chartConfiguration.getTimeFrame(), aggregation, period);
        Runnable applyTimeFrame = () -> {
            if (showingTimeFrame) return;
            Aggregation a = (Aggregation) aggregation.getSelectedItem();
            TimePeriod p = (TimePeriod) period.getSelectedItem();
            TimeFrame selected = null == a || null == p ? null : new TimeFrame(a.getCandlePeriod(), p);
            if (null != selected && !selected.equals(chartConfiguration.getTimeFrame())) chartConfiguration.setTimeFrame(selected);
        };
        aggregation.addActionListener(e -> applyTimeFrame.run());
        period.addActionListener(e -> applyTimeFrame.run());
        timeFrameControl.add(aggregation);
        timeFrameControl.add(period);

        chartConfiguration.addModelListener((ConfigurationEvent event) -> SwingUtilities.invokeLater(() -> {
            if ("symbol".equals(event.getProperty())) {
                symbolShown.accept(chartConfiguration.getSymbol());
            } else if ("timeFrame".equals(event.getProperty())) {
                showTimeFrame(chartConfiguration.getTimeFrame(), aggregation, period);
            }
        }));
    }

    private static JPanel row() {
        return new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
    }

    /** The combo shows the state value and sets it when the user picks another. */
    private static <T> void bind(JComboBox<T> combo, ChartStateModel stateModel, CoreChartStateKeys key) {
        combo.setSelectedItem(stateModel.getProperty(key));
        combo.addActionListener(e -> stateModel.setProperty(key, combo.getSelectedItem()));
        stateModel.addStateListener(event -> {
            if (event.getChangedKey() == key) {
                SwingUtilities.invokeLater(() -> {
                    Object value = stateModel.getProperty(key);
                    if (!Objects.equals(value, combo.getSelectedItem())) combo.setSelectedItem(value);
                });
            }
        });
    }

    /**
     * Selects the time frame's aggregation and period; an aggregation the list lacks is added in its
     * place by length, a period it lacks ("Today") first.
     */
    private void showTimeFrame(TimeFrame timeFrame, JComboBox<Aggregation> aggregation, JComboBox<TimePeriod> period) {
        if (null == timeFrame) return;
        Aggregation a = Aggregation.valueOf(timeFrame.getAggregation().getValue(), timeFrame.getAggregation().getType());
        long length = timeFrame.getAggregation().getPeriodIntervalMillis();
        int at = 0;
        while (at < aggregation.getItemCount() && aggregation.getItemAt(at).getCandlePeriod().getPeriodIntervalMillis() < length) at++;
        showingTimeFrame = true;
        if (!a.equals(aggregation.getItemAt(at))) aggregation.insertItemAt(a, at);
        if (!Objects.equals(a, aggregation.getSelectedItem())) aggregation.setSelectedItem(a);
        if (((DefaultComboBoxModel<TimePeriod>) period.getModel()).getIndexOf(timeFrame.getTime()) < 0) period.insertItemAt(timeFrame.getTime(), 0);
        if (!Objects.equals(timeFrame.getTime(), period.getSelectedItem())) period.setSelectedItem(timeFrame.getTime());
        showingTimeFrame = false;
    }

    public JComponent getSymbolControl() {
        return symbolComponent;
    }

    public JComponent getIndicatorsControl() {
        return indicatorsControl;
    }

    public JComponent getPriceTypeControl() {
        return priceTypeControl;
    }

    public JComponent getTimeFrameControl() {
        return timeFrameControl;
    }

    public JComponent getChartTypeControl() {
        return chartTypeControl;
    }

    public JComponent getCrosshairControl() {
        return crosshairControl;
    }

    public JComponent getDrawingControl() {
        return drawingControl;
    }

    public ZoomController getZoomController() {
        return zoomController;
    }

    @Override
    public JScrollBar getScrollbar() {
        return scrollbar;
    }
}
