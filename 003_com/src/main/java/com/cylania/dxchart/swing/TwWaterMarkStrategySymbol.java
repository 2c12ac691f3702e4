/*
 * Draws the chart instrument's symbol as a centred watermark. The constructor registers the object
 * as a listener on the state model. Each change of the instrument key rebuilds a cached display
 * symbol. drawWaterMark only reads that cache and draws nothing until a non-null instrument has
 * arrived. close removes the listener.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.api.trading.integration.WaterMarkPaintStrategy;
import com.devexperts.dxchartpro.core.ChartCanvas;
import com.devexperts.dxchartpro.core.ChartFont;
import com.devexperts.dxchartpro.statemodel.ChartStateEvent;
import com.devexperts.dxchartpro.statemodel.ChartStateListener;
import com.devexperts.dxchartpro.statemodel.ChartStateModel;
import com.devexperts.dxchartpro.statemodel.CoreChartStateKeys;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.trade.util.TwSymbolUtil;

/**
 * Show name of instrument watermark.
 */
public class TwWaterMarkStrategySymbol implements WaterMarkPaintStrategy, ChartStateListener {
    private final ChartStateModel model;
    private static final ChartFont FONT = new ChartFont(24);
    private String symbol;


    public TwWaterMarkStrategySymbol(ChartStateModel model) {
        this.model = model;
        model.addStateListener(this);
    }

    @Override
    public void modelChanged(ChartStateEvent<?> chartStateEvent) {
        // Events for other keys leave the cached symbol unchanged; a null instrument clears it so
        // nothing is drawn.
        if(CoreChartStateKeys.INSTRUMENT_KEY == chartStateEvent.getChangedKey()) {
            ChartInstrument chartInstrument = (ChartInstrument) chartStateEvent.getNewValue();
            if(null == chartInstrument) {
                symbol = null;
                return;
            }
            String dxSymbol = chartInstrument.getSymbol();
            // The raw symbol is parsed by DXSymbolUtil and the result translated by TwSymbolUtil
            // into the text that is drawn.
            symbol = TwSymbolUtil.INSTANCE.translate(DXSymbolUtil.INSTANCE.parse(dxSymbol));
        }
    }

    @Override
    public void drawWaterMark(ChartCanvas chartCanvas) {
        if(null == symbol) {
            return;
        }
        double width  = chartCanvas.getStringsWidth(symbol);
        double height = chartCanvas.getStringsHeight(symbol);
        // The cast binds to the difference before the division by 2, so it is integer division:
        // canvas width 801 and text width 100.0 give 701, then 350.
        int x = (int) (chartCanvas.getWidth() - width) / 2;
        int y = (int) (chartCanvas.getHeight() - height) / 2;
        // The color is the same gray used for trading label text, with the alpha from TEXT_ALPHA.
        chartCanvas.setColor(TwChartTradingPainter.labelTextColor, TastychartsBranding.TEXT_ALPHA);
        // The previous font is saved and restored after drawing so later painting on the same
        // canvas keeps its font.
        ChartFont previousFont = chartCanvas.getFont();
        chartCanvas.setFont(FONT);
        chartCanvas.drawString(symbol, x, y);
        chartCanvas.setFont(previousFont);
    }

    @Override
    public void close() {
        model.removeStateListener(this);
    }
}
