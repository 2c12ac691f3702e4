/*
 * A single-constant enum that holds static mappings. They turn drawing modes and OHLC
 * representations into display labels, icon file names and icon URLs. The icons are class-path
 * resources found relative to chart library classes: drawing icons next to DrawingToolCombo and
 * OHLC icons next to CandleTunable. Each mapping throws IllegalStateException for a constant it
 * does not list.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;
import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.DrawingMode;
import com.devexperts.dxchartpro.swing.drawing.DrawingToolCombo;
import com.devexperts.dxchartpro.swing.tools.settings.tunable.CandleTunable;

public enum GridChartSelectorUtil {
    $;

    /**
     * Related tools share an icon. PRICE_LEVEL and HORIZONTAL_RAY both map to "pricelevel", and
     * TREND_LINE, EXTENDED_LINE, ARROW and RAY all map to "trendline". A constant not listed
     * reaches default and throws.
     */
    static String toDrawingIconFileName(DrawingMode mode) {
        switch (mode) {
            case NO:                        return "no";
            case PRICE_LEVEL:
            case HORIZONTAL_RAY:            return "pricelevel";
            case TIME_LEVEL:                return "timelevel";
            case TREND_LINE:
            case EXTENDED_LINE:
            case ARROW:
            case RAY:                       return "trendline";
            case CHANNEL:
            case FLAT_TOP_BOTTOM:
            case DISJOINT_ANGLE:            return "channel";
            case OVAL:
            case INSCRIBED_OVAL:            return "oval";
            case TEXT_NOTE:                 return "textnote";
            case PITCHFORK:
            case SCHIFF_PITCHFORK:
            case MODIFIED_SCHIFF_PITCHFORK: return "pitchfork";
            case FIBONACCI_CIRCLES:         return "fibCircle";
            case FIBONACCI_RETRACEMENT:     return "retracement";
            case FIBONACCI_RAYS:            return "rays";
            case FIBONACCI_EXTENSIONS:      return "fibExtensions";
            case FIBONACCI_SPIRAL:          return "fibSpiral";
            case GAIN_LOSS_LINE:            return "gainLoss";
            case CYCLE_BRACKETS:            return "cyclebrackets";
            case RECTANGLE:                 return "rectangle";
            case REGRESSION_CHANNEL:        return "regressionChannel";
            case TRIANGLE:                  return "triangle";
            case FIBONACCI_TIME_RATIOS:     return "fibTimeRatios";
            case FIBONACCI_TIME_EXTENSIONS: return "fibTimeExtensions";
            case FIBONACCI_TIME_SERIES:     return "fibTimeSeries";
            case PARALLEL_LINES:            return "parallelLines";
            default:
                throw new IllegalStateException("Unknown: " + mode);
        }
    }

    static String toDrawingIconUrl(DrawingMode mode) {
        // The name gets ".png" appended and is resolved against DrawingToolCombo's package, so
        // TREND_LINE becomes trendline.png there. A missing resource makes getResource return
        // null, and the toString call then throws.
        return DrawingToolCombo.class.getResource(toDrawingIconFileName(mode) + ".png").toString();
    }

    /**
     * Unlike the icon names, every listed mode has its own label. The list must be extended
     * alongside toDrawingIconFileName, or a new mode gets an icon but throws here, or the other
     * way round.
     */
    static String toDrawingLabel(DrawingMode drawingMode) {
        switch (drawingMode) {
            case NO:                        return "No Tool";
            case PRICE_LEVEL:               return "Price Level";
            case HORIZONTAL_RAY:            return "Horizontal Ray";
            case TIME_LEVEL:                return "Time Level";
            case TREND_LINE:                return "Trend Line";
            case EXTENDED_LINE:             return "Extended Line";
            case ARROW:                     return "Arrow";
            case RAY:                       return "Ray";
            case CHANNEL:                   return "Channel";
            case FLAT_TOP_BOTTOM:           return "Flat Top/Bottom";
            case DISJOINT_ANGLE:            return "Disjoint Angle";
            case OVAL:                      return "Oval";
            case INSCRIBED_OVAL:            return "Inscribed Oval";
            case TEXT_NOTE:                 return "Text Note";
            case PITCHFORK:                 return "Pitchfork";
            case SCHIFF_PITCHFORK:          return "Schiff Pitchfork";
            case MODIFIED_SCHIFF_PITCHFORK: return "Modified Schiff Pitchfork";
            case FIBONACCI_CIRCLES:         return "Fibonacci Circles";
            case FIBONACCI_RETRACEMENT:     return "Fibonacci Retracement";
            case FIBONACCI_RAYS:            return "Fibonacci Rays";
            case FIBONACCI_EXTENSIONS:      return "Fibonacci Extensions";
            case FIBONACCI_SPIRAL:          return "Fibonacci Spiral";
            case GAIN_LOSS_LINE:            return "Gain Loss Line";
            case CYCLE_BRACKETS:            return "Cycle Brackets";
            case RECTANGLE:                 return "Rectangle";
            case REGRESSION_CHANNEL:        return "Regression Channel";
            case TRIANGLE:                  return "Triangle";
            case FIBONACCI_TIME_RATIOS:     return "Fibonacci Time Ratios";
            case FIBONACCI_TIME_EXTENSIONS: return "Fibonacci Time Extensions";
            case FIBONACCI_TIME_SERIES:     return "Fibonacci Time Series";
            case PARALLEL_LINES:            return "Parallel Lines";
            default:
                throw new IllegalStateException("Unknown: " + drawingMode);
        }
    }

    /**
     * There is no default branch. An unlisted value leaves the switch and reaches the throw after
     * it, so adding an OhlcRepresentation constant fails at runtime until it is mapped here. A
     * null mode throws NullPointerException from the switch itself.
     */
    static String toOhlcLabel(OhlcRepresentation mode) {
        switch (mode) {
            case AREA:      return "Area";
            case BAR:       return "Bar";
            case CANDLE:    return "Candle";
            case LINE:      return "Line";
            case HEIKIN_ASHI:
                return "Heikin-Ashi";
            case HLC_BAR:
                return "HLC Bar";
            case RENKO:     return "Renko";
            case TICK:      return "Tick";
            case RANGE_BAR:
                return "Range Bar";
            case EQUIVOLUME:
                return "Equivolume";
        }
        throw new IllegalStateException("Missing " + mode);
    }

    /**
     * File names carry a "display_" prefix and do not always follow the label's spelling. For
     * example, HEIKIN_ASHI maps to display_heikinAshi and RANGE_BAR to display_range_bar.
     */
    static String toOhlcIconFilename(OhlcRepresentation ohlc) {
        switch (ohlc) {
            case AREA:      return "display_area";
            case BAR:       return "display_bar";
            case CANDLE:    return "display_candle";
            case LINE:      return "display_line";
            case HEIKIN_ASHI:
                return "display_heikinAshi";
            case HLC_BAR:
                return "display_hlcBar";
            case RENKO:     return "display_renko";
            case TICK:      return "display_tick";
            case RANGE_BAR:
                return "display_range_bar";
            case EQUIVOLUME:
                return "display_equivolume";
        }
        throw new IllegalStateException("Missing " + ohlc);
    }

    /**
     * Resolved against CandleTunable's package, so CANDLE becomes display_candle.png. As with the
     * drawing icons, a missing file throws at the toString call.
     */
    static String toOhlcIconUrl(OhlcRepresentation ohlc) {
        return CandleTunable.class.getResource(toOhlcIconFilename(ohlc) + ".png").toString();
    }
}
