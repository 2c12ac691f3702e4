/*
 * Builds the main chart toolbar as a single row laid out by the charting library's
 * CompressibleLayout. Controls taken from DefaultChartControls are added in order with fixed
 * struts between them. The first group (symbol, indicators, price type, time frame, chart type,
 * crosshair, drawing) is added under LEFT constraints, and the rest (zoom, Save, Load) under
 * RIGHT. The Save and Load buttons only publish events on the DxChartEventBus, and the handlers
 * subscribed to those event types do the disk work.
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
    /**
     * Gap widths in pixels, used as horizontal struts here and in PairsChartToolbarPanel;
     * ROW_HEIGHT is the toolbar's preferred height.
     */
    public static final int SMALL_PADDING = 3;
    public static final int PADDING = 5;
    public static final int LARGE_PADDING = 10;
    public static final int ROW_HEIGHT = 30;

    public DxChartToolbarPanel(final DefaultChartControls chartControls, final DxChartEventBus eventBus) {
        super(new CompressibleLayout());
        // Registers the panel with the theme so that its background follows the app background
        // color.
        ThemeLookAndFeel.addComponent(ThemeLookAndFeelComponentType.APP_BACKGROUND, this);


        // One constraints object is passed to every add. Its location starts as LEFT and is
        // switched to RIGHT just before the zoom control, which is where the two groups divide.
        CompressibleConstraints cc = new CompressibleConstraints();

        cc.location = CompressibleConstraints.Location.LEFT;

        add(Box.createHorizontalStrut(LARGE_PADDING), cc);
        add(chartControls.getSymbolControl(), cc);

        add(Box.createHorizontalStrut(LARGE_PADDING), cc);

        {
            JComponent indicatorsControl = chartControls.getIndicatorsControl();
            // Fixed 120 px preferred width at the toolbar's row height for the indicators control.
            indicatorsControl.setPreferredSize(new Dimension(120, ROW_HEIGHT));
            add(indicatorsControl, cc);
            add(Box.createHorizontalStrut(PADDING), cc);
        }
        {
            JComponent priceTypeControl = chartControls.getPriceTypeControl();
            add(priceTypeControl, cc);
            add(Box.createHorizontalStrut(PADDING), cc);
        }
        {
            JComponent timeFrameControl = chartControls.getTimeFrameControl();
            // Time frame uses the two-argument overload with 70, while the chart type, crosshair
            // and drawing controls use the one-argument form.
            DxChartUtil.setComboBoxRender(timeFrameControl, 70);
            add(timeFrameControl, cc);
            add(Box.createHorizontalStrut(LARGE_PADDING), cc);
        }
        {
            JComponent chartTypeControl = chartControls.getChartTypeControl();
            DxChartUtil.setComboBoxRender(chartTypeControl);
            add(chartTypeControl, cc);
            add(Box.createHorizontalStrut(LARGE_PADDING), cc);
        }

        {
            JComponent crosshairControl = chartControls.getCrosshairControl();
            DxChartUtil.setComboBoxRender(crosshairControl);
            add(crosshairControl, cc);
            add(Box.createHorizontalStrut(LARGE_PADDING), cc);
        }

        {
            JComponent drawingControl = chartControls.getDrawingControl();
            DxChartUtil.setComboBoxRender(drawingControl);
            // Expects the drawing control's first child to be a CompressibleComponent; any other
            // type makes the cast throw ClassCastException. The width of compressed size 0 is then
            // set to 150.
            CompressibleComponent comp = (CompressibleComponent)drawingControl.getComponent(0);
            comp.getCompressedSize(0).width = 150;
            add(drawingControl, cc);
        }

        cc.location = CompressibleConstraints.Location.RIGHT;

        {
            add(chartControls.getZoomController().getComponent(), cc);
            add(Box.createHorizontalStrut(LARGE_PADDING), cc);
        }
        {
            JButton save = createButton("Save");
            save.addActionListener(event -> eventBus.trigger(DxChartEventType.SaveChartConfigurationToDisk));
            add(save, cc);

            add(Box.createHorizontalStrut(LARGE_PADDING), cc);
        }
        {
            JButton load = createButton("Load");
            load.addActionListener(event -> eventBus.trigger(DxChartEventType.LoadChartConfigurationFromDisk));
            add(load, cc);
            add(Box.createHorizontalStrut(PADDING), cc);
        }

        // 840 px preferred width at the shared row height.
        setPreferredSize(new Dimension(840, ROW_HEIGHT));
    }

    /**
     * Factory shared by Save and Load: 10 px side margins, no vertical margin, and a fixed 60x28
     * preferred size.
     */
    public static JButton createButton(String text) {
        JButton button = new JButton(text);
        final int padding = 10;
        button.setMargin(new Insets(0, padding, 0, padding));
        button.setPreferredSize(new Dimension(60, 28));
        return button;
    }
}
