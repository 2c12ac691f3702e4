/*
 * Paints trading overlays on a chart canvas: dashed price lines for positions and working orders,
 * semi-transparent labels with a colored account strip and a quantity and price text, a square
 * cancel button, and small up and down arrow triangles. Each price-based method maps the action's
 * price through the axis value transformer with the provider's reference price and then to a pixel
 * row, so the line, label and cancel button for one action land on the same y. Colors come from
 * getLineColor, chosen by the kind of trading object and whether its state is ACTIVE. All members
 * are static and hold no mutable state.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrder;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartPosition;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradeGroupType;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartTradingAction;
import com.devexperts.dxchartpro.api.trading.dataModel.Trading;
import com.devexperts.dxchartpro.core.ChartCanvas;
import com.devexperts.dxchartpro.core.ChartPolygon;
import com.devexperts.dxchartpro.core.ChartRectangle;
import com.devexperts.dxchartpro.drawing.LineStyle;
import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.IndicatorPlotLineStyle;
import com.devexperts.dxchartpro.subgraph.PriceFormatter;
import com.devexperts.dxchartpro.subgraph.priceaxis.PriceAxisConverter;
import com.devexperts.dxchartpro.subgraph.priceaxis.ReferencePriceProvider;
import com.devexperts.dxchartpro.theme.color.ChartColor;
import com.devexperts.dxchartpro.trading.drawing.impl.ChartTradingStrategyHelper;
import com.cylania.dxchart.InstrumentUtil;

import java.util.Map;

import com.cylania.util.MapBuilder;
import tasty.ui.account.BouleColor;

/**
 * All members are static, so the single constant carries no state of its own.
 */
public enum TwChartTradingPainter {
    $;

    public static final ChartColor BLACK = ChartColor.valueOf(0, 0, 0);
    public static final ChartColor WHITE = ChartColor.valueOf(255, 255, 255);
    public static final ChartColor YELLOW = ChartColor.valueOf(220, 216, 93);
    public static final ChartColor GRAY_MEDIUM = ChartColor.valueOf(128, 128, 128);
    public static final ChartColor GRAY_DARKEST = ChartColor.valueOf(51, 51, 51);
    public static final ChartColor ORANGE = ChartColor.valueOf(218, 108, 45);
    public static final ChartColor GREEN_PRIMARY = ChartColor.valueOf(93, 177, 1);
    public static final ChartColor RED_PRIMARY = ChartColor.valueOf(217, 20, 1);
    /**
     * Colors of specific objects
     */
    static final ChartColor labelTextColor = GRAY_MEDIUM,
                            positionColor = ChartColor.valueOf(175, 175, 170),
                            orderWorkingColor = ChartColor.valueOf(154, 151, 45),
                            primaryBorderColor = ChartColor.valueOf(102, 102, 102),
                            highlightBorderColor = WHITE,
                            activeTraderWorkingHighlightColor = YELLOW,
                            orderCancelledColor = ORANGE;
    /**
     * Keys are BouleColor names, matched exactly against the second ';'-separated field of a
     * position code in getAccountColor; any value not listed here falls back to BLACK.
     */
    static final Map<String, ChartColor> accountIndicatorColorMap = new MapBuilder<String, ChartColor>()
                                            .map(BouleColor.BLACK.getName(), BLACK)
                                            .map(BouleColor.RED.getName(), ChartColor.valueOf(210, 46, 96))
                                            .map(BouleColor.PURPLE.getName(), ChartColor.valueOf(129, 0, 119))
                                            .map(BouleColor.ORANGE.getName(), ChartColor.valueOf(218, 108, 45))
                                            .map(BouleColor.BLUE.getName(), ChartColor.valueOf(0, 98, 158))
                                            .map(BouleColor.YELLOW.getName(), YELLOW)
                                            .build();
    /**
     * Geometry of the elements
     */
    static final int PADDING                 = 5;
    static final int LARGE_PADDING           = 10;
    static final int BUTTON_WIDTH            = 10;
    static final int BUTTON_HEIGHT           = 7;
    public static final int LABEL_HEIGHT            = 17;
    /**
     * 17/2 truncates to 8, so a label whose top is priceY-8 covers rows priceY-8 through priceY+8,
     * centring the 17-pixel box exactly on the price row.
     */
    public static final int HALF_LABEL_HEIGHT = LABEL_HEIGHT/2;
    public static final int ACCT_INDICATOR_WIDTH = 3;
    /**
     * Label background color and transparency
     */
    static final ChartColor LABEL_BACKGROUND_COLOR = GRAY_DARKEST;
    /**
     * The 85 percent opacity is converted once by the helper; only the label background fill uses
     * it.
     */
    static final int LABEL_BACKGROUND_ALPHA = ChartTradingStrategyHelper.getAlphaFromPercent(85);

    /**
     * Positions are checked before orders, each switching between a highlight color for ACTIVE and
     * a plain color for every other state; any other Trading type gets primaryBorderColor whatever
     * its state.
     */
    public static ChartColor getLineColor(Trading trading, ChartTradingStrategyHelper.State state) {
        if(trading instanceof ChartPosition) {
            switch (state) {
                case ACTIVE: return highlightBorderColor;
                default: return positionColor;
            }
        } else if(trading instanceof ChartOrder) {
            switch (state) {
                case ACTIVE: return activeTraderWorkingHighlightColor;
                default: return orderWorkingColor;
            }
        }
        return primaryBorderColor;
    }

    /**
     * Draws the price line in two segments, from the left edge to labelsPaneX and from the right
     * end of the labels pane to width, leaving a gap where the label sits; for example,
     * labelsPaneX 300, labelsPaneWidth 120 and width 800 give 0..300 and 420..800. The returned y
     * lets callers place other elements on the same row.
     */
    public static int drawLine(ChartCanvas g,
                               int width,
                               ChartTradingAction trading,
                               ChartColor chartColor,
                               PriceAxisConverter priceAxisConverter,
                               ReferencePriceProvider provider,
                               int labelsPaneX,
                               int labelsPaneWidth)
    {
        double reference = provider.getReferencePrice();
        // The price is first mapped by the axis value transformer relative to the reference price,
        // so the line follows the axis scale, then converted to pixels and truncated to int.
        int y = (int) priceAxisConverter.convertPriceToPixels(priceAxisConverter.getValueTransformer()
                .getTransformedValue(trading.getPrice(), reference));
        LineStyle lineStyle = getLineStyle(trading);
        // The stroke set here stays on the canvas after return; drawLabelBorder sets its own solid
        // stroke so the dashes do not carry into the border.
        g.setStroke(lineStyle.getLineStyle().getLineStroke(), lineStyle.getWidth());
        g.setColor(chartColor);
        g.drawLine(0, y, labelsPaneX, y);
        g.drawLine(labelsPaneX+labelsPaneWidth, y, width, y);
        return y;
    }

    /**
     * The returned rectangle is the background area, the full 17-pixel-high box of the label.
     */
    public static ChartRectangle drawLabel(ChartCanvas g, int x, int width, ChartTradingAction action,
                                              PriceAxisConverter priceAxisConverter, ReferencePriceProvider provider,
                                              ChartTradingStrategyHelper.State state) {
        double reference = provider.getReferencePrice();
        int priceY = (int) priceAxisConverter.convertPriceToPixels(priceAxisConverter.getValueTransformer()
                .getTransformedValue(action.getPrice(), reference));
        int topY = priceY-HALF_LABEL_HEIGHT;
        // Background, then indicator and text, then border: the border is drawn last so the fill
        // does not cover it. The border call takes priceY rather than topY because drawLabelBorder
        // subtracts HALF_LABEL_HEIGHT itself.
        ChartRectangle r = drawLabelBackground(g, x, topY, width, state);
        doDrawLabel(g, x, topY, action, priceAxisConverter.getPriceFormatter(), state);
        drawLabelBorder(action, g, x, priceY, width, state);
        return r;
    }

    /**
     *
     * @param g graphics
     * @param x left side of the label
     * @param y top side of the label
     * @param width total width of the label
     * @return full area of the full label
     */
    public static ChartRectangle drawLabelBackground(ChartCanvas g, int x, int y, int width,
                                              ChartTradingStrategyHelper.State state) {
        ChartRectangle r = new ChartRectangle(x, y, width, LABEL_HEIGHT, 0);
        g.setColor(LABEL_BACKGROUND_COLOR, LABEL_BACKGROUND_ALPHA);
        g.fillRect(r);
        return r;
    }

    /**
     * Draws the label itself, with the account indicator , description of the action and no border
     * @param g graphics
     * @param x left side of the label
     * @param y top side of the label
     */
    public static void doDrawLabel(ChartCanvas g, int x, int y,
                                   ChartTradingAction action,
                                   PriceFormatter priceFormatter,
                                   ChartTradingStrategyHelper.State state) {
        drawAccountIndicator(g, x, y, action, state);
        // Text color follows the line color for the same action and state, with the state's alpha.
        g.setColor(getLineColor(action, state), state.getAlpha());
        // The text starts past the account strip plus padding (x+3+5 = x+8); its baseline sits at
        // y+8+4 = y+12 inside the 17-pixel label.
        g.drawString(getDescription(action, priceFormatter), x + ACCT_INDICATOR_WIDTH + PADDING, y + HALF_LABEL_HEIGHT + 4);
    }

    /**
     * Graphics of the little vertical colored line on the left
     */
    public static void drawAccountIndicator(ChartCanvas g, int x, int y, ChartTradingAction action,
                                  ChartTradingStrategyHelper.State state) {
        g.setColor(getAccountColor(action), state.getAlpha());
        // Inset by one pixel on the top, left and bottom: with top y the fill covers rows y+1 to
        // y+15 and columns x+1 to x+3, leaving the outer rows and column for the border.
        g.fillRect(x + 1, y + 1, ACCT_INDICATOR_WIDTH, LABEL_HEIGHT - 2);
    }

    /**
     * The position code is split on ';' and the field at index 1 is looked up in
     * accountIndicatorColorMap; a code with no ';' gives one part and so BLACK, as does an unknown
     * field.
     */
    private static ChartColor getAccountColor(ChartTradingAction action) {
        String positionCode = action.getGroupKey().getPositionCode();
        String[] parts = positionCode.split(";");
        if(null != parts && parts.length>=2) {
            return accountIndicatorColorMap.getOrDefault(parts[1], BLACK);
        }
        return BLACK;
    }

    /**
     * Positions read "<quantity><unit> @ <price>" with the price from the axis formatter; orders
     * are prefixed "W: " and take their price text from TranslateUtil.toOrderPrice instead of the
     * formatter.
     */
    public static String getDescription(Trading action, PriceFormatter priceFormatter) {
        if(action instanceof ChartPosition) {
            ChartPosition chartPosition = (ChartPosition) action;
            if(InstrumentUtil.isUnderlyingLike(chartPosition.getInstrumentType())) {
                return TranslateUtil.toQuantity(chartPosition) + TranslateUtil.toUnitType(chartPosition) + " @ " + priceFormatter.format(action.getPrice());
            } else {
                return TranslateUtil.toQuantity(chartPosition) + TranslateUtil.toUnitType(chartPosition) + " @ " + priceFormatter.format(action.getPrice());
            }
        } else if(action instanceof ChartOrder) {
            ChartOrder chartOrder = (ChartOrder) action;
            return "W: " + TranslateUtil.toQuantity(chartOrder) + TranslateUtil.toUnitType(chartOrder) + " @ " + TranslateUtil.toOrderPrice(chartOrder);
        }
        return "TODO: " + action.getClass().getSimpleName();
    }
    /**
     * Here y is the price row, not the label top. The outline is width-1 by 16 so its one-pixel
     * edges fall inside the width by 17 background drawn by drawLabelBackground.
     */
    public static void drawLabelBorder(Trading tradingAction, ChartCanvas g,
                                             int x, int y, int width,
                                             ChartTradingStrategyHelper.State state) {
        g.setStroke(IndicatorPlotLineStyle.SOLID.getLineStroke(), 1);
        g.setColor(getLineColor(tradingAction, state));
        g.drawRect(x, y-HALF_LABEL_HEIGHT, width-1, LABEL_HEIGHT-1);
    }
    public static LineStyle getLineStyle(ChartTradingAction trading) {
        // Positions get a short-dashed line and every other action a dot-dashed one, both one
        // pixel wide; a new LineStyle is built on each call.
        return trading instanceof ChartPosition ? new LineStyle(1, IndicatorPlotLineStyle.SHORTDASHED) :
                                                  new LineStyle(1, IndicatorPlotLineStyle.DOTDASHED);
    }

    /**
     * Draws a LABEL_HEIGHT square just right of the labels pane, starting one pixel left of its
     * right edge so the two borders overlap; for an OCO trade group it moves 40 pixels further
     * right. It always uses the ACTIVE line color, and its background is set without the label
     * alpha.
     */
    public static ChartRectangle drawCancelButton(ChartCanvas g, int labelsPaneX, int labelsPaneWidth, 
                                                  ChartTradingAction activeTrading, 
                                                  PriceAxisConverter priceAxisConverter,
                                                  ReferencePriceProvider provider) {
        double reference = provider.getReferencePrice();
        int y = (int) priceAxisConverter.convertPriceToPixels(priceAxisConverter.getValueTransformer()
                .getTransformedValue(activeTrading.getPrice(), reference));
        int x = labelsPaneX+labelsPaneWidth-1;
        if(activeTrading.getTradeGroup().getType() == ChartTradeGroupType.OCO) {
            x += 40;
        }
        ChartRectangle r = new ChartRectangle(x, y - HALF_LABEL_HEIGHT, LABEL_HEIGHT, LABEL_HEIGHT);
        g.setColor(LABEL_BACKGROUND_COLOR);
        g.fillRect(r);
        ChartColor lineColor = getLineColor(activeTrading, ChartTradingStrategyHelper.State.ACTIVE);
        g.setColor(lineColor);
        g.drawRect(r.getX(), r.getY(), r.getWidth()-1, r.getHeight()-1);
        g.setColor(orderCancelledColor);
        // The "X" sits 5 pixels in from the left edge with its baseline 5 pixels below the price
        // row.
        g.drawString("X", x+5, y + PADDING);
        return r;
    }

    /**
     * Downward triangle below y, ending 10 pixels left of x: for x=100 and y=50, left is 80, right
     * 90, top 54 and the apex is at (85, 61). The returned rectangle is the triangle's bounding
     * box.
     */
    public static ChartRectangle drawArrowDownButton(ChartCanvas g, int x, int y) {
        //arrows below the current position
        int left = x - LARGE_PADDING - BUTTON_WIDTH;
        int top = y + 3 + 1;
        int right = left + BUTTON_WIDTH;
        int bottom = top + BUTTON_HEIGHT;
        ChartPolygon arrow = new ChartPolygon(new int[]{left, left + BUTTON_WIDTH / 2, right},
                new int[]{top, bottom, top}, 3);
        // Both arrows use the ACTIVE alpha regardless of any state.
        g.setColor(orderWorkingColor, ChartTradingStrategyHelper.State.ACTIVE.getAlpha());
        g.fill(arrow);

        return new ChartRectangle(left, top, BUTTON_WIDTH, BUTTON_HEIGHT);
    }

    /**
     * Upward triangle above y, mirrored from drawArrowDownButton: for x=100 and y=50, the base is
     * at row 47 from 80 to 90 and the apex is at (85, 40).
     */
    public static ChartRectangle drawArrowUpButton(ChartCanvas g, int x, int y) {
        //arrows above the current position
        int left = x - LARGE_PADDING - BUTTON_WIDTH;
        int top = y - 3 - BUTTON_HEIGHT;
        int right = left + BUTTON_WIDTH;
        int bottom = top + BUTTON_HEIGHT;
        ChartPolygon arrow = new ChartPolygon(new int[]{left, left + BUTTON_WIDTH / 2, right},
                new int[]{bottom, top, bottom}, 3);
        g.setColor(orderWorkingColor, ChartTradingStrategyHelper.State.ACTIVE.getAlpha());
        g.fill(arrow);
        return new ChartRectangle(left, top, BUTTON_WIDTH, BUTTON_HEIGHT);
    }
}
