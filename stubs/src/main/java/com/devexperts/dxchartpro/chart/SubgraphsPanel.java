// Stand-in for the dxChart library (older API): the plot area of a chart. The stand-in draws no candles: it shows the instrument and time frame as a placeholder.
package com.devexperts.dxchartpro.chart;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.model.ChartConfiguration;
import com.devexperts.dxchartpro.theme.ThemeLoader;
import com.devexperts.dxchartpro.ui.ChartControl;

import java.awt.Graphics;

import javax.swing.JPanel;

public class SubgraphsPanel extends JPanel {
    private final ChartConfiguration configuration;
    private final ChartControl<ChartInstrument> symbolControl;

    public SubgraphsPanel(ChartConfiguration configuration, ChartControl<ChartInstrument> symbolControl) {
        this.configuration = configuration;
        this.symbolControl = symbolControl;
        configuration.addModelListener(event -> repaint());
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(ThemeLoader.getCurrentTheme().getAppBackgroundColor().toColor());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(ThemeLoader.getCurrentTheme().getNeutralColor().toColor());
        ChartInstrument instrument = symbolControl.getValue();
        int line = g.getFontMetrics().getHeight();
        g.drawString(null == instrument ? "No symbol" : instrument.getSymbol(), 6, line);
        g.drawString(configuration.getTimeFrame() + " (chart stand-in: candles are not drawn)", 6, 2 * line);
    }
}
