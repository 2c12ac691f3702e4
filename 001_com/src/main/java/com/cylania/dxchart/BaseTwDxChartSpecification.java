/*
 * Plugs this application's parts into the dxchart trading chart: its own cursor label, trading
 * painter, watermark strategy and infobox look. All popups are kept always on top, and each is
 * given a hide action through HackedWindowFocusListener.hackIt. Subclasses supply the symbol
 * control and the chart configuration resource. createControls asks the subclass for a symbol
 * control each time it builds a DefaultChartControls.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.api.trading.integration.ChartTradingPaintStrategy;
import com.devexperts.dxchartpro.api.trading.integration.WaterMarkPaintStrategy;
import com.devexperts.dxchartpro.drawing.common.DrawingsSettingsFactory;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.model.ChartData;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.swing.chart.ChartDrawingsSettingsFactory;
import com.devexperts.dxchartpro.swing.chart.DefaultChartControls;
import com.devexperts.dxchartpro.swing.chart.DxTuningPopup;
import com.devexperts.dxchartpro.swing.chart.InfoboxSettings;
import com.devexperts.dxchartpro.swing.chart.TuningPopup;
import com.devexperts.dxchartpro.swing.chart.indicators.dialog.IndicatorSettingsUIFactory;
import com.devexperts.dxchartpro.swing.chart.indicators.dialog.impl.DefaultIndicatorSettingsUIFactory;
import com.devexperts.dxchartpro.swing.chart.shortcuts.ShortcutsManager;
import com.devexperts.dxchartpro.swing.ui.ChartPopup;
import com.devexperts.dxchartpro.swing.ui.EditableChartControl;
import com.devexperts.dxchartpro.swing.ui.SmartPopup;
import com.devexperts.dxchartpro.swing.ui.Tunable;
import com.devexperts.dxchartpro.trading.swing.chart.TradingChartSpecification;
import com.devexperts.dxchartpro.trading.swing.chart.mouse.CursorDrawingLabel;
import com.cylania.dxchart.swing.HackedWindowFocusListener;
import com.cylania.dxchart.swing.TwChartTradingPaintStrategy;
import com.cylania.dxchart.swing.TwCursorDrawingLabel;
import com.cylania.dxchart.swing.TwWaterMarkStrategySymbol;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;

public abstract class BaseTwDxChartSpecification implements TradingChartSpecification<DefaultChartControls> {

	public static final int TRADING_LABELS_PANEL_WIDTH = 200;
	public static final int MINI_TRADING_LABELS_PANEL_WIDTH = 160;

	/**
	 * A single drawings settings factory per specification instance, returned to every caller of
	 * getDrawingsSettingsFactory.
	 */
	private final DrawingsSettingsFactory<JComponent> drawingsSettingsFactory = new ChartDrawingsSettingsFactory();  

	protected abstract EditableChartControl<String> createSymbolControl();

	public CursorDrawingLabel createTradingCursorLabel() {
		return new TwCursorDrawingLabel();
	}
	
	@Override
	public ChartTradingPaintStrategy createChartTradingPainter() {
		return new TwChartTradingPaintStrategy();
	}

	@Override
	public DefaultChartControls createControls(ChartConfiguration chartConfiguration, ChartStateModel chartStateModel,
			ChartData<?> chartData, ShortcutsManager shortcutsManager) {
		return new DefaultChartControls(createSymbolControl(), this, chartStateModel, chartConfiguration, chartData, shortcutsManager);
	}

	public DrawingsSettingsFactory<JComponent> getDrawingsSettingsFactory() {
		return drawingsSettingsFactory;
	}

	public TuningPopup createSettingsPopup(final JComponent component, final Object settings,
			final String title, final ActionListener removeListener, final Icon icon) {
		// The Object-settings overload always throws, so callers must use the Tunable overload
		// below.
		throw new UnsupportedOperationException();
	}

	public TuningPopup createSettingsPopup(final JComponent component, final Tunable<?, ?> settings,
			final String title, final Icon icon) {
		// The tuning popup is made always on top, and hackIt receives an action that hides it.
		final DxTuningPopup dxTradeProTuningPopup = new DxTuningPopup(component, settings, title); 
		dxTradeProTuningPopup.setAlwaysOnTop(true);
		HackedWindowFocusListener.hackIt(dxTradeProTuningPopup, () -> dxTradeProTuningPopup.setVisible(false));
		return dxTradeProTuningPopup;
	}

	public IndicatorSettingsUIFactory getIndicatorSettingsUIFactory(ChartConfiguration chartConfiguration) {
		return new DefaultIndicatorSettingsUIFactory(chartConfiguration);
	}

	/**
	 * Volume is always enabled and the price axis multiplier is always off for charts using this
	 * specification.
	 */
	public boolean isVolumeEnabled() {
		return true;
	}

	public boolean usePriceAxisMultiplier() {
		return false;
	}

	public InfoboxSettings createDefaultInfoboxSettings() {
		InfoboxSettings infoboxSettings = new InfoboxSettings();

		// The widget and the icons share the main chart font, and plain ">" and "<" characters
		// serve as the open and close icons.
		infoboxSettings.setWidgetFont(DxChartUtil.MAIN_CHART_FONT);
		infoboxSettings.setIconFont(DxChartUtil.MAIN_CHART_FONT);
		infoboxSettings.setOpenIcon(">");
		infoboxSettings.setCloseIcon("<");
		
		return infoboxSettings;
	}
	
	@Override
	public ChartPopup createPopup(Component parent, boolean cancelTransparent, String title, int width, Icon icon) {
		// Starts from the interface's default popup; only a SmartPopup gets the always-on-top and
		// hide setup, and any other type is returned unchanged.
		ChartPopup result = TradingChartSpecification.super.createPopup(parent, cancelTransparent, title, width, icon);
		
		if (result instanceof SmartPopup) {
			SmartPopup popup = (SmartPopup) result;
			popup.setAlwaysOnTop(true);
			HackedWindowFocusListener.hackIt(popup, () -> popup.setVisible(false));
		}
		return result;
	}

	public abstract String getChartConfigurationResource();

	public WaterMarkPaintStrategy createWaterMarkPaintStrategy(ChartStateModel chartStateModel) {
		// A new watermark strategy bound to the given chart state model is created on each call.
		return new TwWaterMarkStrategySymbol(chartStateModel);
	}
}
