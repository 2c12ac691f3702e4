/*
 * Turns chart drawing modes and OHLC representations into display labels, icon base names and icon
 * resource URLs. The two URL builders append ".png" to the icon name and look the file up relative
 * to a chart library class. Several drawing modes share one icon, while each mode has its own
 * label. Any constant without a case makes its method throw IllegalStateException, and a null
 * argument fails in the switch with a NullPointerException.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;
import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.DrawingMode;
import com.devexperts.dxchartpro.swing.drawing.DrawingToolCombo;
import com.devexperts.dxchartpro.swing.tools.settings.tunable.CandleTunable;

/**
 * Single-constant enum used only as a holder for the package-private static methods below.
 */
public enum GridChartSelectorUtil {
    $;
    /**
     * Related tools share icons: HORIZONTAL_RAY falls through to "pricelevel", and TREND_LINE,
     * EXTENDED_LINE, ARROW and RAY all give "trendline".
     */
    static String toDrawingIconFileName(DrawingMode mode) {
        switch (mode) {
            case NO: return "no";
            case PRICE_LEVEL:
            case HORIZONTAL_RAY:
                { return "pricelevel";}
            case TIME_LEVEL: { return "timelevel";}
            case TREND_LINE:
            case EXTENDED_LINE:
            case ARROW:
            case RAY:
                { return "trendline";}
            case CHANNEL:
            case FLAT_TOP_BOTTOM:
            case DISJOINT_ANGLE:
                { return "channel";}
            case OVAL:
            case INSCRIBED_OVAL:
                { return "oval";}
            case TEXT_NOTE: { return "textnote";}
            case PITCHFORK:
            case SCHIFF_PITCHFORK:
            case MODIFIED_SCHIFF_PITCHFORK:
                { return "pitchfork";}
            case FIBONACCI_CIRCLES: { return "fibCircle";}
            case FIBONACCI_RETRACEMENT: { return "retracement";}
            case FIBONACCI_RAYS: { return "rays";}
            case FIBONACCI_EXTENSIONS: { return "fibExtensions";}
            case FIBONACCI_SPIRAL: { return "fibSpiral";}
            case GAIN_LOSS_LINE: { return "gainLoss";}
            case CYCLE_BRACKETS: { return "cyclebrackets";}
            case RECTANGLE: { return "rectangle";}
            case REGRESSION_CHANNEL: { return "regressionChannel";}
            case TRIANGLE: { return "triangle";}
            case FIBONACCI_TIME_RATIOS: { return "fibTimeRatios";}
            case FIBONACCI_TIME_EXTENSIONS: { return "fibTimeExtensions";}
            case FIBONACCI_TIME_SERIES: { return "fibTimeSeries";}
            case PARALLEL_LINES: { return "parallelLines";}

        }
        // Reached for any drawing mode with no case above, so a new mode needs a case here before
        // it can be shown.
        throw new IllegalStateException("Unknown: " + mode);
    }

    static String toDrawingIconUrl(DrawingMode mode) {
        // Example: CHANNEL gives "channel.png", resolved against DrawingToolCombo's package; a
        // missing resource makes getResource return null and toString throw.
        return DrawingToolCombo.class.getResource(toDrawingIconFileName(mode) + ".png").toString();
    }

    /**
     * Unlike the icon names, every mode gets its own label, so the two switches must be updated
     * together when a mode is added.
     */
    static String toDrawingLabel(DrawingMode drawingMode) {
        switch(drawingMode) {
            case NO: return "No Tool";
            case PRICE_LEVEL: return "Price Level";
            case TIME_LEVEL: return "Time Level";
            case HORIZONTAL_RAY: return "Horizontal Ray";
            case TREND_LINE: return "Trend Line";
            case EXTENDED_LINE: return "Extended Line";
            case ARROW: return "Arrow";
            case RAY: return"Ray";
            case CHANNEL: return "Channel";
            case FLAT_TOP_BOTTOM: return "Flat Top/Bottom";
            case DISJOINT_ANGLE: return "Disjoint Angle";
            case OVAL: return "Oval";
            case INSCRIBED_OVAL: return "Inscribed Oval";
            case TEXT_NOTE: return "Text Note";
            case PITCHFORK: return "Pitchfork";
            case SCHIFF_PITCHFORK: return "Schiff Pitchfork";
            case MODIFIED_SCHIFF_PITCHFORK: return "Modified Schiff Pitchfork";
            case FIBONACCI_CIRCLES: return "Fibonacci Circles";
            case FIBONACCI_RETRACEMENT: return "Fibonacci Retracement";
            case FIBONACCI_RAYS: return "Fibonacci Rays";
            case FIBONACCI_EXTENSIONS: return "Fibonacci Extensions";
            case FIBONACCI_SPIRAL: return "Fibonacci Spiral";
            case GAIN_LOSS_LINE: return "Gain Loss Line";
            case CYCLE_BRACKETS: return "Cycle Brackets";
            case RECTANGLE: return "Rectangle";
            case REGRESSION_CHANNEL: return "Regression Channel";
            case TRIANGLE: return "Triangle";
            case FIBONACCI_TIME_RATIOS: return "Fibonacci Time Ratios";
            case FIBONACCI_TIME_EXTENSIONS: return "Fibonacci Time Extensions";
            case FIBONACCI_TIME_SERIES: return "Fibonacci Time Series";
            case PARALLEL_LINES: return "Parallel Lines";
        }
        // Same rule as for icons: an unlisted mode throws instead of returning a blank label.
        throw new IllegalStateException("Unknown: " + drawingMode);
    }

    /**
     * Covers the same fifteen representations as toOhlcIconFilename; the label and icon switches
     * must list the same constants.
     */
    static String toOhlcLabel(OhlcRepresentation mode) {
        switch (mode) {
            case AREA: { return "Area";}
            case BAR: { return "Bar";}
            case CANDLE: { return "Candle";}
            case LINE: { return "Line";}
            case HEIKIN_ASHI: { return "Heikin-Ashi";}
            case HLC_BAR: { return "HLC Bar";}
            case RENKO: { return "Renko";}
            case TICK: { return "Tick";}
            case RANGE_BAR: { return "Range Bar";}
            case EQUIVOLUME: { return "Equivolume";}
            case HOLLOW: { return "Hollow";}
            case BASELINE: { return "Baseline";}
            case TREND: { return "Trend";}
            case SCATTER: { return "Scatter";}
            case HISTOGRAM: { return "Histogram";}
        }
        throw new IllegalStateException("Missing " + mode);
    }

    /**
     * Every name has the "display_" prefix; most use camel case, but RANGE_BAR uses
     * "display_range_bar", which must match the resource file exactly.
     */
    static String toOhlcIconFilename(OhlcRepresentation ohlc) {
        switch (ohlc) {
            case AREA: { return "display_area";}
            case BAR: { return "display_bar";}
            case CANDLE: { return "display_candle";}
            case LINE: { return "display_line";}
            case HEIKIN_ASHI: { return "display_heikinAshi";}
            case HLC_BAR: { return "display_hlcBar";}
            case RENKO: { return "display_renko";}
            case TICK: { return "display_tick";}
            case RANGE_BAR: { return "display_range_bar";}
            case EQUIVOLUME: { return "display_equivolume";}
            case HOLLOW: { return "display_hollow";}
            case BASELINE: { return "display_baseline";}
            case TREND: { return "display_trend";}
            case SCATTER: { return "display_scatter";}
            case HISTOGRAM: { return "display_histogram";}
        }
        throw new IllegalStateException("Missing " + ohlc);
    }

    static String toOhlcIconUrl(OhlcRepresentation ohlc) {
        // Example: CANDLE gives "display_candle.png", looked up relative to CandleTunable; a
        // missing file makes toString throw a NullPointerException.
        return CandleTunable.class.getResource(toOhlcIconFilename(ohlc) + ".png").toString();
    }
}
