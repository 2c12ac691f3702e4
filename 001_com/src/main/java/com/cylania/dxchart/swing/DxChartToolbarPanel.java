/*
 * Lays out the chart toolbar as one row, ROW_HEIGHT pixels tall, under a CompressibleLayout. The
 * library's symbol, indicator, price, tick, time frame, chart type, crosshair and drawing controls
 * go on the left, separated by fixed struts. The zoom controller and the Save and Load buttons go
 * on the right. The two buttons only fire SaveChartConfigurationToDisk and
 * LoadChartConfigurationFromDisk on the event bus.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.swing.chart.DefaultChartControls;
import com.devexperts.dxchartpro.swing.ui.CompressibleComponent;
import com.devexperts.dxchartpro.swing.ui.CompressibleConstraints;
import com.devexperts.dxchartpro.swing.ui.CompressibleLayout;
import com.devexperts.dxchartpro.theme.ThemeLookAndFeel;
import com.devexperts.dxchartpro.theme.ThemeLookAndFeelComponentType;
import com.cylania.dxchart.DxChartEventBus;
import com.cylania.dxchart.DxChartEventType;
import com.cylania.dxchart.DxChartUtil;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class DxChartToolbarPanel extends JPanel {

	public DxChartToolbarPanel(DefaultChartControls chartControls, DxChartEventBus eventBus) {

		super(new CompressibleLayout());
		ThemeLookAndFeel.addComponent(ThemeLookAndFeelComponentType.APP_BACKGROUND, this);

		// One constraints object is reused for every add. Its location stays LEFT until it is
		// switched to RIGHT just before the zoom controller.
		CompressibleConstraints cc = new CompressibleConstraints();
		cc.location = CompressibleConstraints.Location.LEFT;

		add(Box.createHorizontalStrut(LARGE_PADDING), cc);
		add(chartControls.getSymbolControl(), cc);
		add(Box.createHorizontalStrut(LARGE_PADDING), cc);

		// TODO: make this smaller or dynamic since it takes up so much space
		JComponent indicatorsControl = chartControls.getIndicatorsControl();
		// Fixed at 120 by 30 pixels; the height matches ROW_HEIGHT so the control lines up with
		// the rest of the row.
		indicatorsControl.setPreferredSize(new Dimension(120, ROW_HEIGHT));
		add(indicatorsControl, cc);
		add(Box.createHorizontalStrut(PADDING), cc);

		JComponent priceTypeControl = chartControls.getPriceTypeControl();
		add(priceTypeControl, cc);
		add(Box.createHorizontalStrut(PADDING), cc);

		JComponent priceRangeControl = chartControls.getPriceRangeControl();
		DxChartUtil.setComboBoxRender(priceRangeControl, 60);
		add(priceRangeControl, cc);

		JComponent tickControl = chartControls.getTickControl();
		DxChartUtil.setComboBoxRender(tickControl, 65);
		add(tickControl, cc);

		JComponent timeFrameControl = chartControls.getTimeFrameControl();
		DxChartUtil.setComboBoxRender(timeFrameControl, 70);
		add(timeFrameControl, cc);

		add(Box.createHorizontalStrut(LARGE_PADDING), cc);

		JComponent chartTypeControl = chartControls.getChartTypeControl();
		DxChartUtil.setComboBoxRender(chartTypeControl);
		add(chartTypeControl, cc);
		add(Box.createHorizontalStrut(LARGE_PADDING), cc);

		JComponent crosshairControl = chartControls.getCrosshairControl();
		DxChartUtil.setComboBoxRender(crosshairControl);
		add(crosshairControl, cc);
		add(Box.createHorizontalStrut(LARGE_PADDING), cc);

		JComponent drawingControl = chartControls.getDrawingControl();
		DxChartUtil.setComboBoxRender(drawingControl);
		// Assumes the drawing control's first child is a CompressibleComponent; any other
		// component there throws ClassCastException. The Dimension returned by
		// getCompressedSize(0) is edited in place below and never set back.
		CompressibleComponent dev_CompressibleComponent = (CompressibleComponent) drawingControl.getComponent(0);
		Dimension dev_compressedSize_drawingControl = dev_CompressibleComponent.getCompressedSize(0);
		// width in pixels the drawing control keeps when the layout compresses it
		dev_compressedSize_drawingControl.width = 150;
		add(drawingControl, cc);

		// Everything added from here on uses the RIGHT location.
		cc.location = CompressibleConstraints.Location.RIGHT;
		add(chartControls.getZoomController().getComponent(), cc);

		// Добавляем наши собственные кнопки Save/Load (настройки пользователя)
		add(Box.createHorizontalStrut(LARGE_PADDING), cc);
		JButton save = createButton("Save");
		// The button only raises an event. Saving, and loading for the button below, is done by
		// whatever listens on the bus.
		save.addActionListener(event -> eventBus.trigger(DxChartEventType.SaveChartConfigurationToDisk));
		add(save, cc);
		add(Box.createHorizontalStrut(LARGE_PADDING), cc);
		JButton load = createButton("Load");
		load.addActionListener(event -> eventBus.trigger(DxChartEventType.LoadChartConfigurationFromDisk));
		add(load, cc);
		add(Box.createHorizontalStrut(PADDING), cc);

		setPreferredSize(new Dimension(840, ROW_HEIGHT));
	}

	public static final int SMALL_PADDING = 3;
	/**
	 * Strut widths in pixels. PADDING follows the indicator, price type and Load controls.
	 * LARGE_PADDING sits around the symbol, chart type, crosshair, zoom and Save controls.
	 */
	public static final int PADDING = 5;
	public static final int LARGE_PADDING = 10;
	public static final int ROW_HEIGHT = 30;

	/**
	 * Gives each button 10-pixel side margins and a fixed size of 60 by 28, two pixels less than
	 * ROW_HEIGHT.
	 */
	public static JButton createButton(String text) {
		JButton button = new JButton(text);
		button.setMargin(new Insets(0, 10, 0, 10));
		button.setPreferredSize(new Dimension(60, 28));
		return button;
	}

}
