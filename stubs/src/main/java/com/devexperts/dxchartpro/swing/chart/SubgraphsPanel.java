// Stand-in for the dxChart library: the plot area of a chart. The stand-in draws no candles: it shows the symbol, its last price, chart type and time frame as a placeholder.
package com.devexperts.dxchartpro.swing.chart;

import com.devexperts.dxchartpro.api.trading.integration.WaterMarkPaintStrategy;
import com.devexperts.dxchartpro.core.ChartCanvas;
import com.devexperts.dxchartpro.swing.drawing.ActivatableDrawing;
import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.CrosshairMode;
import com.devexperts.dxchartpro.theme.ThemeLoader;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

public class SubgraphsPanel extends JPanel {
    private final ChartController controller;
    private volatile WaterMarkPaintStrategy waterMark;
    private volatile Point crosshair;
    private final List<ActivatableDrawing<?>> drawings = new CopyOnWriteArrayList<>();

    public SubgraphsPanel(ChartController controller) {
        this.controller = controller;
        setFocusable(true);
    }

    public void setWaterMarkPaintStrategy(WaterMarkPaintStrategy waterMark) {
        this.waterMark = waterMark;
        repaint();
    }

    /** A drawing painted over the placeholder, e.g. the trading labels panel. */
    public void addDrawing(ActivatableDrawing<?> drawing) {
        drawings.add(drawing);
        repaint();
    }

    /** Where the crosshair is drawn; null for none. */
    public void setCrosshair(Point crosshair) {
        this.crosshair = crosshair;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        Color background = ThemeLoader.getCurrentTheme().getAppBackgroundColor().toColor();
        Color text = ThemeLoader.getCurrentTheme().getNeutralColor().toColor();
        graphics.setColor(background);
        graphics.fillRect(0, 0, getWidth(), getHeight());
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            WaterMarkPaintStrategy w = waterMark;
            if (null != w) w.drawWaterMark(new ChartCanvas(g, getWidth(), getHeight()));
            for (ActivatableDrawing<?> drawing : drawings) drawing.paint(new ChartCanvas(g, getWidth(), getHeight()));

            Font font = controller.getInfoboxSettings().getWidgetFont();
            g.setFont(font);
            g.setColor(text);
            FontMetrics metrics = g.getFontMetrics();
            int y = metrics.getAscent() + 4;
            for (String line : List.of(controller.describeSymbol(), controller.describeView())) {
                g.drawString(line, 6, y);
                y += metrics.getHeight();
            }

            Point p = crosshair;
            if (null != p && controller.getCrosshairMode() != CrosshairMode.NO && controller.getCrosshairMode() != CrosshairMode.NO_CROSS_NO_DATABOX) {
                g.drawLine(0, p.y, getWidth(), p.y);
                g.drawLine(p.x, 0, p.x, getHeight());
            }
        } finally {
            g.dispose();
        }
    }
}
