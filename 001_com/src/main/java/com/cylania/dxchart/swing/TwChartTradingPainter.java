/*
 * Paints trading overlays on a price chart: a dashed price line for each position or working
 * order, a label box at that price, and small cancel and arrow buttons. Each drawing method turns
 * the item's price into a y pixel through the price axis converter and the current reference
 * price. Colors come from getLineColor, keyed on whether the item is a position or an order and
 * whether it is ACTIVE. The label methods share the LABEL_HEIGHT box, so background, text, account
 * strip and border all line up. The button methods return their rectangles to the caller.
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
 * Single-constant enum used only as a holder for static painting helpers and shared color and size
 * constants.
 */
public enum TwChartTradingPainter {
  $;

  /**
   * Fixed RGB colors that the role-based color fields below reuse.
   */
  public static final ChartColor BLACK = ChartColor.valueOf(0, 0, 0);
  public static final ChartColor WHITE = ChartColor.valueOf(255, 255, 255);
  public static final ChartColor YELLOW = ChartColor.valueOf(220, 216, 93);
  public static final ChartColor GRAY_MEDIUM = ChartColor.valueOf(128, 128, 128);
  public static final ChartColor GRAY_DARKEST = ChartColor.valueOf(51, 51, 51);
  public static final ChartColor ORANGE = ChartColor.valueOf(218, 108, 45);
  public static final ChartColor GREEN_PRIMARY = ChartColor.valueOf(93, 177, 1);
  public static final ChartColor RED_PRIMARY = ChartColor.valueOf(217, 20, 1);

  ////////////////////////////////////////////
  // TOP-LEVEL COLOR FIELDS 
  ////////////////////////////////////////////

  static final ChartColor labelTextColor = GRAY_MEDIUM;
  /**
   * Role colors: the line and border color of an item is picked from these by getLineColor.
   */
  static final ChartColor positionColor = ChartColor.valueOf(175, 175, 170);
  static final ChartColor orderWorkingColor = ChartColor.valueOf(154, 151, 45);
  static final ChartColor primaryBorderColor = ChartColor.valueOf(102, 102, 102);
  static final ChartColor highlightBorderColor = TwChartTradingPainter.WHITE;
  static final ChartColor activeTraderWorkingHighlightColor = YELLOW;
  static final ChartColor orderCancelledColor = ORANGE;
  /**
   * Maps each account color name to the color of the thin strip drawn at the left of a label;
   * getAccountColor looks entries up by the second ';'-separated part of the position code.
   */
  static final Map<String, ChartColor> accountIndicatorColorMap = new MapBuilder().map(BouleColor.BLACK.getName(), BLACK)
  .map(BouleColor.RED.getName(), ChartColor.valueOf(210, 46, 96))
  .map(BouleColor.PURPLE.getName(), ChartColor.valueOf(129, 0, 119))
  .map(BouleColor.ORANGE.getName(), ChartColor.valueOf(218, 108, 45))
  .map(BouleColor.BLUE.getName(), ChartColor.valueOf(0, 98, 158))
  .map(BouleColor.YELLOW.getName(), TwChartTradingPainter.YELLOW)
  .build();

  ////////////////////////////////////////////
  // PAINTER API FIELDS
  ////////////////////////////////////////////

  static final int PADDING = 5;
  /**
   * Layout in pixels: arrow buttons sit LARGE_PADDING from the right edge and are BUTTON_WIDTH by
   * BUTTON_HEIGHT.
   */
  static final int LARGE_PADDING = 10;
  static final int BUTTON_WIDTH = 10;
  static final int BUTTON_HEIGHT = 7;
  public static final int LABEL_HEIGHT = 17;
  /**
   * Integer division gives 8, so a label centered on price y spans from y - 8 to y + 9.
   */
  public static final int HALF_LABEL_HEIGHT = LABEL_HEIGHT / 2;
  public static final int ACCT_INDICATOR_WIDTH = 3;
  static final ChartColor LABEL_BACKGROUND_COLOR = GRAY_DARKEST;
  /**
   * Label backgrounds are drawn at 85 percent opacity, so the chart beneath shows through
   * slightly.
   */
  static final int LABEL_BACKGROUND_ALPHA = ChartTradingStrategyHelper.getAlphaFromPercent(85);

  /**
   * Positions get white when ACTIVE and light gray otherwise; orders get yellow when ACTIVE and
   * the working color otherwise; any other Trading type gets the primary border color.
   */
  public static ChartColor getLineColor(Trading trading, ChartTradingStrategyHelper.State state) {
    if (trading instanceof ChartPosition) {
      switch (state) {
        case ACTIVE:
          return highlightBorderColor;
        default:
          return positionColor;
      }
    }

    if (trading instanceof ChartOrder) {
      switch (state) {
        case ACTIVE:
          return activeTraderWorkingHighlightColor;
        default:
          return orderWorkingColor;
      }
    }
    
    return primaryBorderColor;
  }

  /**
   * Draws the horizontal line at the item's price in two segments, from 0 to labelsPaneX and from
   * the right end of the labels pane to width, so the line never crosses the label area. Returns
   * the y used, so callers can place other parts at the same height.
   */
  public static int drawLine(ChartCanvas g,
                             int width,
                             ChartTradingAction trading,
                             ChartColor chartColor,
                             PriceAxisConverter priceAxisConverter,
                             ReferencePriceProvider provider,
                             int labelsPaneX,
                             int labelsPaneWidth
                            ) {
    double referencePrice = provider.getReferencePrice();
    // The price is transformed against the reference price before pixel conversion, so the line
    // stays correct on axis scales that are relative to that price.
    int y = (int) priceAxisConverter.convertPriceToPixels(priceAxisConverter.getValueTransformer().getTransformedValue(trading.getPrice(), referencePrice));
    LineStyle lineStyle = getLineStyle(trading);
    g.setStroke(lineStyle.getLineStyle().getLineStroke(), lineStyle.getWidth());
    g.setColor(chartColor);
    g.drawLine(0, y, labelsPaneX, y);
    g.drawLine(labelsPaneX + labelsPaneWidth, y, width, y);
    return y;
  }

  /**
   * Draws a full label centered on the item's price: background first, then account strip and
   * text, then the border last so it is drawn on top. Returns the background rectangle, the
   * label's full area.
   */
  public static ChartRectangle drawLabel(ChartCanvas g,
                                         int x,
                                         int width,
                                         ChartTradingAction action,
                                         PriceAxisConverter priceAxisConverter,
                                         ReferencePriceProvider provider,
                                         ChartTradingStrategyHelper.State state) {
    double referencePrice = provider.getReferencePrice();
    int priceY = (int) priceAxisConverter.convertPriceToPixels(priceAxisConverter.getValueTransformer().getTransformedValue(action.getPrice(), referencePrice));

    int topY = priceY - HALF_LABEL_HEIGHT;
    ChartRectangle r = drawLabelBackground(g, x, topY, width, state);
    doDrawLabel(g, x, topY, action, priceAxisConverter.getPriceFormatter(), state);
    // Takes the price y rather than the top y, because drawLabelBorder subtracts HALF_LABEL_HEIGHT
    // itself.
    drawLabelBorder(action, g, x, priceY, width, state);
    return r;

  }

  /**
   * Fills a LABEL_HEIGHT-tall semi-transparent box with its top edge at y, and returns that box.
   */
  public static ChartRectangle drawLabelBackground(ChartCanvas g, int x, int y, int width, ChartTradingStrategyHelper.State state) {

    ChartRectangle r = new ChartRectangle(x, y, width, LABEL_HEIGHT, 0);
    g.setColor(LABEL_BACKGROUND_COLOR, LABEL_BACKGROUND_ALPHA);
    g.fillRect(r);

    return r;
  }

  public static void doDrawLabel(ChartCanvas g, int x, int y, ChartTradingAction action, PriceFormatter priceFormatter, ChartTradingStrategyHelper.State state) {
    drawAccountIndicator(g, x, y, action, state);

    g.setColor(getLineColor(action, state), state.getAlpha());
    // Text starts past the 3-pixel account strip plus PADDING (x + 8) with its baseline at y + 12,
    // about vertically centered in the 17-pixel box.
    g.drawString(getDescription(action, priceFormatter), x + ACCT_INDICATOR_WIDTH + PADDING, y + HALF_LABEL_HEIGHT + 4);
  }

  public static void drawAccountIndicator(ChartCanvas g, int x, int y, ChartTradingAction action, ChartTradingStrategyHelper.State state) {
    g.setColor(getAccountColor(action), state.getAlpha());
    // A 3-pixel-wide strip inset one pixel from the top, left and bottom, so it fits inside the
    // label border.
    g.fillRect(x + 1, y + 1, 3, LABEL_HEIGHT - 2);
  }

  /**
   * Splits the position code on ';' and uses the second part as the color name; a code with fewer
   * than two parts or an unknown name gives BLACK. A null position code throws
   * NullPointerException from split.
   */
  private static ChartColor getAccountColor(ChartTradingAction action) {
    String positionCode = action.getGroupKey().getPositionCode();
    String[] xs = positionCode.split(";");
    if (null != xs && xs.length >= 2) {
      return accountIndicatorColorMap.getOrDefault(xs[1], BLACK);
    }
    
    return BLACK;
  }

  /**
   * Positions read "quantity unit @ price" with the price formatted by the axis formatter; orders
   * get a "W: " prefix and their price from TranslateUtil.toOrderPrice.
   */
  public static String getDescription(Trading action, PriceFormatter priceFormatter) {

    if (action instanceof ChartPosition) {
      ChartPosition chartPosition = (ChartPosition) action;
      if (InstrumentUtil.isUnderlyingLike(chartPosition.getInstrumentType())) {
        return TranslateUtil.toQuantity(chartPosition) + TranslateUtil.toUnitType(chartPosition) +
        " @ " +
        priceFormatter.format(action.getPrice());
      } else {
        return TranslateUtil.toQuantity(chartPosition) + TranslateUtil.toUnitType(chartPosition) +
        " @ " +
        priceFormatter.format(action.getPrice());
      }
    } else if (action instanceof ChartOrder) {
      ChartOrder chartOrder = (ChartOrder) action;

      return "W: " + TranslateUtil.toQuantity(chartOrder) + TranslateUtil.toUnitType(chartOrder) +
      " @ " +
      TranslateUtil.toOrderPrice(chartOrder);
    } else {
      return "TODO: " + action.getClass().getSimpleName();
    }
  }

  /**
   * Width and height are reduced by one because drawRect covers one pixel more than its size, so
   * the outline matches the filled background exactly.
   */
  public static void drawLabelBorder(Trading tradingAction, ChartCanvas g, int x, int y, int width, ChartTradingStrategyHelper.State state) {
    g.setStroke(IndicatorPlotLineStyle.SOLID.getLineStroke(), 1);
    g.setColor(getLineColor(tradingAction, state));
    g.drawRect(x, y - HALF_LABEL_HEIGHT, width - 1, LABEL_HEIGHT - 1);
  }

  public static LineStyle getLineStyle(ChartTradingAction trading) {
    return trading instanceof ChartPosition
           ? new LineStyle(1, IndicatorPlotLineStyle.SHORTDASHED)
           : new LineStyle(1, IndicatorPlotLineStyle.DOTDASHED);
  }

  /**
   * Draws a square "X" button just right of the labels pane at the item's price, always using the
   * ACTIVE line color, and returns its rectangle.
   */
  public static ChartRectangle drawCancelButton(ChartCanvas g,
                                                int labelsPaneX,
                                                int labelsPaneWidth,
                                                ChartTradingAction activeTrading,
                                                PriceAxisConverter priceAxisConverter,
                                                ReferencePriceProvider provider) {
    double referencePrice = provider.getReferencePrice();
    int y = (int) priceAxisConverter.convertPriceToPixels(priceAxisConverter.getValueTransformer().getTransformedValue(activeTrading.getPrice(), referencePrice));

    // Starting one pixel left of the pane's right end makes the button border overlap the label
    // border instead of leaving a gap.
    int x = labelsPaneX + labelsPaneWidth - 1;
    if (activeTrading.getTradeGroup().getType() == ChartTradeGroupType.OCO) {
      // OCO group items place the button 40 pixels further right.
      x += 40;
    }
    ChartRectangle r = new ChartRectangle(x, y - HALF_LABEL_HEIGHT, LABEL_HEIGHT, LABEL_HEIGHT);
    g.setColor(LABEL_BACKGROUND_COLOR);
    g.fillRect(r);
    ChartColor lineColor = getLineColor(activeTrading, ChartTradingStrategyHelper.State.ACTIVE);
    g.setColor(lineColor);
    g.drawRect(r.getX(), r.getY(), r.getWidth() - 1, r.getHeight() - 1);
    g.setColor(orderCancelledColor);
    g.drawString("X", x + 5, y + 5);
    return r;
  }

  /**
   * The given x is the right edge: the button spans x - 20 to x - 10, with its top 4 pixels below
   * the given y.
   */
  public static ChartRectangle drawArrowDownButton(ChartCanvas g, int x, int y) {

    // x for button from the right side
    x = x - LARGE_PADDING - BUTTON_WIDTH;
    // y for the top edge of the button, just below the given y
    y = y + 3 + 1;

    // Triangle with two corners along the top edge and the middle point BUTTON_HEIGHT lower, so it
    // points down.
    int[] xpoints = new int[] {x, x + 5, x + BUTTON_WIDTH};
    int[] ypoints = new int[] {y, y + BUTTON_HEIGHT, y};
    ChartPolygon arrow = new ChartPolygon(xpoints, ypoints, xpoints.length);

    g.setColor(orderWorkingColor, ChartTradingStrategyHelper.State.ACTIVE.getAlpha());
    g.fill(arrow);

    return new ChartRectangle(x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
  }

  /**
   * Mirror of the down arrow: the button's bottom edge sits 3 pixels above the given y, so its top
   * is y - 10.
   */
  public static ChartRectangle drawArrowUpButton(ChartCanvas g, int x, int y) {
    // x for button from the right side
    x = x - LARGE_PADDING - BUTTON_WIDTH;
    // y for the top edge of the button, just above the given y
    y = y - 3 - BUTTON_HEIGHT;

    int[] xpoints = new int[] {x, x + 5, x + BUTTON_WIDTH};
    // The middle point is on the top edge and the outer corners on the bottom edge, so the
    // triangle points up.
    int[] ypoints = new int[] {y + BUTTON_HEIGHT, y, y + BUTTON_HEIGHT};
    ChartPolygon arrow = new ChartPolygon(xpoints, ypoints, xpoints.length);

    g.setColor(orderWorkingColor, ChartTradingStrategyHelper.State.ACTIVE.getAlpha());
    g.fill(arrow);

    return new ChartRectangle(x, y, BUTTON_WIDTH, BUTTON_HEIGHT);
  }
}
