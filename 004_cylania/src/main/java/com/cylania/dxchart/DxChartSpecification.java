/*
 * Supplies the chart library with this application's Swing pieces: chart panels, control sets,
 * settings and general popups, drawing and indicator settings factories, and infobox styling. The
 * library calls these methods as it builds and shows a chart; createControls passes this
 * specification into each DefaultChartControls, so the controls reach the same factories. Volume
 * display is switched on and the price axis multiplier is switched off.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.chart.ChartDrawingsSettingsFactory;
import com.devexperts.dxchartpro.chart.DefaultChartControls;
import com.devexperts.dxchartpro.chart.GuiChartSpecification;
import com.devexperts.dxchartpro.chart.InfoboxSettings;
import com.devexperts.dxchartpro.chart.SubgraphsPanel;
import com.devexperts.dxchartpro.chart.TuningPopup;
import com.devexperts.dxchartpro.chart.indicators.dialog.IndicatorSettingsUIFactory;
import com.devexperts.dxchartpro.chart.indicators.dialog.impl.DefaultIndicatorSettingsUIFactory;
import com.devexperts.dxchartpro.drawing.common.DrawingsSettingsFactory;
import com.devexperts.dxchartpro.indicator.api.ColorType;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.ui.ChartControl;
import com.devexperts.dxchartpro.ui.ChartPopup;
import com.devexperts.dxchartpro.ui.Colors;
import com.devexperts.dxchartpro.ui.Tunable;
import com.cylania.dxchart.swing.DxChartPanel;
import com.cylania.dxchart.swing.HackedDxTradeProTuningPopup;
import com.cylania.dxchart.swing.HackedSmartPopup;
import com.cylania.dxchart.swing.HackedWindowFocusListener;
import com.cylania.dxchart.swing.MiniDxChartPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class DxChartSpecification implements GuiChartSpecification<DefaultChartControls> {

    /**
     * Small 10-point plain font used for both the infobox widgets and its open and close icons.
     */
    public static final Font INFO_BOX_FONT = new Font("Sans", Font.PLAIN, 10);
    private final IndicatorSettingsUIFactory indicatorSettingsUiFactory = new DefaultIndicatorSettingsUIFactory();

    /**
     * Raw cast because ChartDrawingsSettingsFactory is not declared as a DrawingsSettingsFactory
     * of JComponent; the one instance is reused for every chart.
     */
    private final DrawingsSettingsFactory<JComponent> drawingsSettingsFactory = (DrawingsSettingsFactory) new ChartDrawingsSettingsFactory();

    @Override
    public JPanel createChartPanel(DefaultChartControls controls, SubgraphsPanel subgraphsPanel) {
        // A symbol control that is a JPanel selects the mini panel layout; any other kind of
        // symbol control gets the full DxChartPanel.
        if (controls.getSymbolControl() instanceof JPanel) {
            return new MiniDxChartPanel(controls, subgraphsPanel);
        }
        return new DxChartPanel(controls, subgraphsPanel);
    }

    @Override
    public DefaultChartControls createControls(ChartControl<ChartInstrument> spec, ChartConfiguration config, ChartStateModel model) {
        return new DefaultChartControls(spec, this, model, config);
    }

    @Override
    public DrawingsSettingsFactory<JComponent> getDrawingsSettingsFactory() {
        return drawingsSettingsFactory;
    }

    /**
     * The overload taking an untyped body and a close listener is not supported and throws
     * whenever it is called; only the Tunable overload builds a popup.
     */
    @Override
    public TuningPopup createSettingsPopup(JComponent owner, Object body, String title, ActionListener closeListener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public TuningPopup createSettingsPopup(JComponent owner, Tunable<?, ?> body, String title) {
        HackedDxTradeProTuningPopup popup = new HackedDxTradeProTuningPopup(owner, body);
        // Keeps the settings popup above other windows; the focus hook passes popup::close so the
        // popup can close itself when focus moves away.
        popup.setAlwaysOnTop(true);
        HackedWindowFocusListener.hackIt(popup, popup::close);
        return popup;
    }

    @Override
    public IndicatorSettingsUIFactory getIndicatorSettingsUIFactory() {
        return indicatorSettingsUiFactory;
    }

    @Override
    public boolean isVolumeEnabled() {
        return true;
    }

    @Override
    public boolean usePriceAxisMultiplier() {
        return false;
    }

    @Override
    public InfoboxSettings createDefaultInfoboxSettings() {
        InfoboxSettings res = new InfoboxSettings();
        // Black at alpha 0.1, a light tint behind the infobox text.
        res.setBgColor(new Color(0, 0, 0, 0.1f));
        // Main, disabled and selector text all use the axis foreground colour, so they match the
        // current chart theme and are not set to fixed values.
        res.setMainTextColor(Colors.getColor(ColorType.AXIS_FOREGROUND));
        res.setDisabledTextColor(Colors.getColor(ColorType.AXIS_FOREGROUND));
        res.setSelectorTextColor(Colors.getColor(ColorType.AXIS_FOREGROUND));
        res.setLinkTextColor(Color.CYAN);
        res.setLinkHoverTextColor(Color.YELLOW);
        res.setWidgetFont(INFO_BOX_FONT);
        res.setIconFont(INFO_BOX_FONT);
        // Plain ">" and "<" characters drawn in INFO_BOX_FONT act as the open and close icons.
        res.setOpenIcon(">");
        res.setCloseIcon("<");
        return res;
    }

    @Override
    public ChartPopup createPopup(Component parent, boolean undecorated, String title, int padding) {
        // General popups follow the same pattern as settings popups: fixed size, always on top,
        // and closed by the focus hook.
        var result = new HackedSmartPopup(parent);
        result.setTitle(title);
        result.setResizable(false);
        result.setUndecorated(undecorated);
        result.setPadding(padding);
        result.setAlwaysOnTop(true);
        HackedWindowFocusListener.hackIt(result, result::close);
        return result;
    }
}
