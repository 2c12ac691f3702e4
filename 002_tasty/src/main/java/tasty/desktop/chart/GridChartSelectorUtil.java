/*
 * Maps chart drawing tools and OHLC representations to display labels, icon file names and icon
 * URLs for the selectors in this package. The enum has a single constant and only static,
 * package-private methods, so it acts as a namespace. Each URL method builds the file name with
 * the matching name method, adds ".png" and resolves it as a classpath resource against a library
 * class's package. Every switch throws IllegalStateException for a constant it does not list, so a
 * new enum constant must be added to both its label method and its icon method.
 */
package tasty.desktop.chart;

import com.devexperts.dxchartpro.indicator.api.ohlc.OhlcRepresentation;
import com.devexperts.dxchartpro.localization.dxl10n.messageBundles.DrawingMode;
import com.devexperts.dxchartpro.swing.drawing.DrawingToolCombo;
import com.devexperts.dxchartpro.swing.tools.settings.tunable.CandleTunable;

/**
 * No method here reads the single constant $; all work is done by the static methods.
 */
public enum GridChartSelectorUtil {
    $;

    /**
     * Returns the base name of the icon for a drawing mode, without an extension. Several modes
     * share one icon: PRICE_LEVEL and HORIZONTAL_RAY both give "pricelevel", and TREND_LINE,
     * EXTENDED_LINE, ARROW and RAY all give "trendline". Resource names are case sensitive, so
     * mixed-case values such as "fibCircle" must match the file names exactly.
     */
    static String toDrawingIconFileName(DrawingMode mode) {
        switch (mode) {
            case NO:
                return "no";
            case PRICE_LEVEL:
            case HORIZONTAL_RAY:
                return "pricelevel";
            case TIME_LEVEL:
                return "timelevel";
            case TREND_LINE:
            case EXTENDED_LINE:
            case ARROW:
            case RAY:
                return "trendline";
            case CHANNEL:
            case FLAT_TOP_BOTTOM:
            case DISJOINT_ANGLE:
                return "channel";
            case OVAL:
            case INSCRIBED_OVAL:
                return "oval";
            case TEXT_NOTE:
                return "textnote";
            case PITCHFORK:
            case SCHIFF_PITCHFORK:
            case MODIFIED_SCHIFF_PITCHFORK:
                return "pitchfork";
            case FIBONACCI_CIRCLES:
                return "fibCircle";
            case FIBONACCI_RETRACEMENT:
                return "retracement";
            case FIBONACCI_RAYS:
                return "rays";
            case FIBONACCI_EXTENSIONS:
                return "fibExtensions";
            case FIBONACCI_SPIRAL:
                return "fibSpiral";
            case GAIN_LOSS_LINE:
                return "gainLoss";
            case CYCLE_BRACKETS:
                return "cyclebrackets";
            case RECTANGLE:
                return "rectangle";
            case REGRESSION_CHANNEL:
                return "regressionChannel";
            case TRIANGLE:
                return "triangle";
            case FIBONACCI_TIME_RATIOS:
                return "fibTimeRatios";
            case FIBONACCI_TIME_EXTENSIONS:
                return "fibTimeExtensions";
            case FIBONACCI_TIME_SERIES:
                return "fibTimeSeries";
            case PARALLEL_LINES:
                return "parallelLines";
            case ARC:
                return "arc";
            case CURVE:
                return "curve";
            case PRICE_RANGE:
                return "priceRange";
            case DATE_RANGE:
                return "dateRange";
            case PRICE_LABEL:
                return "priceLabel";
            case DATE_PRICE_RANGE:
                return "datePriceRange";
            case DOWN_ARROW:
                return "downArrow";
            case UP_ARROW:
                return "upArrow";
            case RANGE_VOLUME_BY_PRICE:
                return "rangeVolume";
            case REGRESSION_TREND:
                return "regressionTrend";
            // Reached by any mode that is not listed above; a null mode never gets here, because
            // switching on a null enum throws NullPointerException.
            default:
                throw new IllegalStateException("Unknown: " + mode);
        }
    }

    /**
     * Resolves the icon relative to the package of DrawingToolCombo. For example, TREND_LINE
     * becomes "trendline.png" in that package, and the resource URL is returned as a string, the
     * form a JavaFX Image accepts.
     */
    static String toDrawingIconUrl(DrawingMode mode) {
        return DrawingToolCombo.class.getResource(toDrawingIconFileName(mode) + ".png").toString();
    }
    
    /**
     * Returns the readable label for a drawing mode. Unlike the icon names, every mode has its own
     * label, so HORIZONTAL_RAY reads "Horizontal Ray" even though it shares the price level icon.
     */
    static String toDrawingLabel(DrawingMode drawingMode){
        switch (drawingMode){
            case NO: return "No Tool";
            case PRICE_LEVEL: return "Price Level";
            case HORIZONTAL_RAY: return "Horizontal Ray";
            case TIME_LEVEL: return "Time Level";
            case TREND_LINE: return "Trend Line";
            case EXTENDED_LINE: return "Extended Line";
            case ARROW: return "Arrow";
            case RAY: return "Ray";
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
            case ARC: return "Arc";
            case CURVE: return "Curve";
            case PRICE_RANGE: return "Price Range";
            case DATE_RANGE: return "Date Range";
            case PRICE_LABEL: return "Price Label";
            case DATE_PRICE_RANGE: return "Date Price Range";
            case DOWN_ARROW: return "Down Arrow";
            case UP_ARROW: return "Up Arrow";
            case RANGE_VOLUME_BY_PRICE: return "Range Volume";
            case REGRESSION_TREND: return "Regression Trend";
            default: throw new IllegalStateException("Unknown: " + drawingMode);
        }
    }

    /**
     * Text label for a chart representation, used by the type selector as its text provider. This
     * switch lists the same fifteen constants as toOhlcIconFilename.
     */
    static String toOhlcLabel(OhlcRepresentation mode){
        switch (mode){
            case AREA:
                return "Area";
            case BAR:
                return "Bar";
            case CANDLE:
                return "Candle";
            case LINE:
                return "Line";
            case HEIKIN_ASHI:
                return "Heikin-Ashi";
            case HLC_BAR:
                return "HLC Bar";
            case RENKO:
                return "Renko";
            case TICK:
                return "Tick";
            case RANGE_BAR:
                return "Range Bar";
            case EQUIVOLUME:
                return "Equivolume";
            case HOLLOW:
                return "Hollow";
            case BASELINE:
                return "Baseline";
            case TREND:
                return "Trend";
            case SCATTER:
                return "Scatter";
            case HISTOGRAM:
                return "Histogram";
            default:
                throw new IllegalStateException("Missing " +  mode);
        }
    }
    
    /**
     * Icon base name for a representation, built as "display_" plus a form of the constant's name.
     * The spelling varies, for example HEIKIN_ASHI gives "display_heikinAshi" while RANGE_BAR
     * gives "display_range_bar", so each value must match its file exactly.
     */
    static String toOhlcIconFilename(OhlcRepresentation ohlc){
        switch (ohlc){
            case AREA:
                return "display_area";
            case BAR:
                return "display_bar";
            case CANDLE:
                return  "display_candle";
            case LINE:
                return  "display_line";
            case HEIKIN_ASHI:
                return  "display_heikinAshi";
            case HLC_BAR:
                return "display_hlcBar";
            case RENKO:
                return "display_renko";
            case TICK:
                return "display_tick";
            case RANGE_BAR:
                return "display_range_bar";
            case EQUIVOLUME:
                return "display_equivolume";
            case HOLLOW:
                return "display_hollow";
            case BASELINE:
                return "display_baseline";
            case  TREND:        
                return "display_trend";
            case SCATTER:       
                return "display_scatter";
            case HISTOGRAM:     
                return "display_histogram";
            default:
                throw new IllegalStateException("Missing " +  ohlc );
        }
    }
    
    /**
     * Resolves the icon against the package of CandleTunable; for example, CANDLE gives
     * "display_candle.png" there. The type selector calls this for every constant while building
     * its static image cache, so a constant without a listed name makes that class fail to
     * initialise.
     */
    static String toOhlcIconUrl(OhlcRepresentation ohlc) {
        return CandleTunable.class.getResource(toOhlcIconFilename(ohlc) + ".png").toString();
    }
}
