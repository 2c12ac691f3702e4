/*
 * Draws a profit-and-loss curve for the selected trade entries on a fixed-height canvas,
 * optionally shading the regions above and below the midline and labelling each region with the
 * probability the distribution helper gives its price range. The constructor and
 * wireUpAnalysisListeners subscribe the inherited reDrawScheduler to state changes. The scheduler
 * calls redraw(), which checks its inputs, builds a rendering context, drops expired option-like
 * entries and passes the rest to the subclass's asynchronous redraw(context, entries). A
 * successful result goes to the subclass's draw, which can use drawLineOnly, drawWithZones or
 * drawZonesOnly. lastResult is shared state: it records the drawn result and decides which
 * distribution helper is used.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveScrollHelper;
import com.cylania.desktop.trade.curve.manager.AnalysisGraphicsState;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.desktop.util.FontUtil;
import com.cylania.math.roots.RootFinder;
import com.cylania.math.util.DistributionHelper;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryProfitabilityState;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.binding.DoubleBinding;
import javafx.css.CssMetaData;
import javafx.css.SimpleStyleableObjectProperty;
import javafx.css.Styleable;
import javafx.css.StyleableProperty;
import javafx.css.StyleablePropertyFactory;
import javafx.geometry.Bounds;
import javafx.geometry.VPos;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.layout.Region;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.util.Percent;
import com.cylania.util.NumberUtil;
import tasty.javafx.util.CanvasUtil;
import com.cylania.javafx.util.ColorUtil;
import com.cylania.javafx.util.TextUtil;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.StrikeRulerRange;
import tasty.ui.util.GraphRenderingUtil;

public abstract class BaseAnalysisCurve extends BaseCurveCanvas {
    private static final Logger logger = LoggerFactory.getLogger(BaseAnalysisCurve.class);

    /**
     * The constructor sets the canvas to this height, so the midline that createZones and
     * drawZoneBars compute as getHeight() / 2 is 195 pixels.
     */
    public static final double HEIGHT = 390.0;

    /**
     * Starts from the inherited CSS metadata, so the three paint properties below are added to the
     * base canvas's styleable properties rather than replacing them; getCssMetaData returns this
     * combined list.
     */
    protected static final StyleablePropertyFactory<BaseAnalysisCurve> ANALYSIS_CSS_FACTORY = new StyleablePropertyFactory<>(BASE_CSS_FACTORY.getCssMetaData());

    /**
     * Paint for credit regions and their zone bars.
     */
    private static final CssMetaData<BaseAnalysisCurve, Paint> PROFIT_FILL = ANALYSIS_CSS_FACTORY.createPaintCssMetaData("-dg-profit-fill", s -> s.profitFill);

    private final StyleableProperty<Paint> profitFill = new SimpleStyleableObjectProperty<>(PROFIT_FILL, this, "profitFill");

    /**
     * Paint for debit regions and their zone bars.
     */
    private static final CssMetaData<BaseAnalysisCurve, Paint> LOSS_FILL = ANALYSIS_CSS_FACTORY.createPaintCssMetaData("-dg-loss-fill", s -> s.lossFill);

    private final StyleableProperty<Paint> lossFill = new SimpleStyleableObjectProperty<>(LOSS_FILL, this, "lossFill");

    /**
     * Colour of the percentage text inside zone labels; the label box itself is filled with the
     * opaque stroke colour.
     */
    private static final CssMetaData<BaseAnalysisCurve, Paint> DENSITY_TEXT_FILL = ANALYSIS_CSS_FACTORY.createPaintCssMetaData("-dg-density-text-fill", s -> s.densityTextFill);

    private final StyleableProperty<Paint> densityTextFill = new SimpleStyleableObjectProperty<>(DENSITY_TEXT_FILL, this, "densityTextFill");

    protected final AnalysisManager analysisManager;
    protected final AnalysisGraphicsState graphicsState;

    /**
     * Most recent result passed to a draw helper. It is null until the first draw and again after
     * the curve controller's distribution helper changes. It supplies getViewWidth and controls
     * which helper getDistributionHelper returns.
     */
    protected GraphRenderingUtil.Result lastResult;

    protected static final Font percentFont = FontUtil.getNumeric(12.0);

    public BaseAnalysisCurve(Region containerView, DoubleBinding offsetY, CurveController curveController) {
        super(containerView, curveController);

        // A new distribution helper makes the previous result invalid, so the cached result is
        // dropped and the canvas cleared before a redraw is queued; getViewWidth reports NaN in
        // the meantime.
        curveController.getDistributionState().addObserver(CurveDistributionState.Property.distributionHelper, e -> {
            lastResult = null;
            clear();
            reDrawScheduler.schedule();
        });

        // Redraw when the strike ruler range, the profitability result or the lowest visible price
        // changes.
        reDrawScheduler
                .on(curveController.getTicksState(), CurveTicksState.Property.rulerRange)
                .on(curveController.getOrderEntryController().getStatisticsState(), OrderEntryProfitabilityState.Property.profitabilityResult)
                .on(curveController.getScrollHelper().lowestVisiblePriceProperty())
        ;
        analysisManager = curveController.getAnalysisManager();
        graphicsState = analysisManager.getGraphicsState();

        // Called from this constructor, so a subclass override runs before that subclass's own
        // field initializers.
        wireUpAnalysisListeners();

        // Vertical placement follows the given binding; the width is set per result by the draw
        // helpers.
        layoutYProperty().bind(offsetY);
        setHeight(HEIGHT);

        getStyleClass().add("analysis-curve");
    }

    /**
     * Overrides that do not call super lose these redraw triggers.
     */
    protected void wireUpAnalysisListeners() {
        reDrawScheduler
                .on(analysisManager.getEntriesState().getSelectedEntries())
                .on(analysisManager.distributionHelperProperty())
                .on(analysisManager.zoneModeProperty())
                .on(analysisManager.totalCostProperty())
                .on(graphicsState.profitLossLineScaleYProperty())
                .on(analysisManager.evaluateAtDateProperty())
        ;
        // Implied volatility is observed on the individual theo inputs. When the inputs object is
        // replaced, the subscription moves from the old sorted inputs to the new ones, so
        // discarded inputs stop triggering redraws and the new ones start.
        analysisManager.blackScholesInputsProperty().addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                reDrawScheduler.off(oldValue.getSortedTheoInputs(), TheoPricingInput.Property.impliedVolatility);
            }
            if (null != newValue) {
                reDrawScheduler.on(newValue.getSortedTheoInputs(), TheoPricingInput.Property.impliedVolatility);
            }
        });
    }

    @Override
    public double getViewWidth() {
        // The width comes from the rendering context of lastResult, so it is NaN until a result
        // has been drawn.
        return null == lastResult ? Double.NaN : lastResult.context.curveWidth;
    }

    /**
     * Returns the analysis manager's helper only when it exists and a result has already been
     * drawn; otherwise it falls back to the curve controller's helper. The draw helpers set
     * lastResult first, so inside them the manager's helper is used whenever it is non-null.
     */
    protected DistributionHelper getDistributionHelper() {
        final DistributionHelper distributionHelper = curveController.getAnalysisManager().getDistributionHelper();
        if (null != distributionHelper && null != lastResult) {
            return distributionHelper;
        }

        return this.curveController.getDistributionHelper();
    }

    protected abstract void reset();

    /**
     * Passes PIXEL_STEP for all three step arguments and MAX_CURVE_WIDTH as the width limit;
     * subclasses may override this to change the mapping.
     */
    protected GraphRenderingUtil.Context createContext(final StrikeRulerRange strikeRulerRange, double width, final double minPrice, final double maxPrice) {
        return GraphRenderingUtil.createContext(strikeRulerRange, minPrice, maxPrice, width, HEIGHT, PIXEL_STEP, PIXEL_STEP, PIXEL_STEP, MAX_CURVE_WIDTH);
    }

    @Override
    protected void redraw() {
        final CurveScrollHelper curveScrollHelper = curveController.getScrollHelper();
        final StrikeRulerRange strikeRulerRange = curveController.getStrikeRulerRange();

        // Missing scroll or ruler state, an empty selection and a failed isValid check each reset
        // subclass state and blank the canvas instead of drawing stale data.
        if (null == curveScrollHelper || null == strikeRulerRange) {
            reset();
            clear();
            return;
        }

        final Set<SecurityEntry> securityEntries = curveController.getAnalysisManager().getEntriesState().getSelectedEntries();

        if (securityEntries.isEmpty()) {
            reset();
            clear();
            return;
        }

        if (!isValid()) {
            reset();
            clear();
            return;
        }

        // Each strike step gets 60 pixels; for example, 12 steps give a context 720 pixels wide.
        final double width = 60.0 * strikeRulerRange.getStepCount();

        final double minPrice = curveScrollHelper.getLowestVisiblePrice();
        final double maxPrice = curveScrollHelper.getHighestVisiblePrice();

        final GraphRenderingUtil.Context context = createContext(strikeRulerRange, width, minPrice, maxPrice);
        // A null context returns without clearing, so the previous drawing stays on screen.
        if (null == context) {
            return;
        }

        final Date evalAt = analysisManager.getEvaluateAtDate();
        // Option-like entries are kept only if their expiration date is strictly after the
        // evaluation date; entries that are not option-like always pass.
        final List<SecurityEntry> validEntries = securityEntries.stream()
                .filter(entry -> !entry.isOptionLike() || evalAt.before(entry.getExpirationDate())).collect(Collectors.toList());

        // The subclass computes the result asynchronously. An error clears the canvas, and a null
        // result or one with no points leaves the canvas as it is.
        redraw(context, validEntries).onError(rs -> clear()).thenAccept(result -> {
            if (null != result && result.xPoints.length > 0) {
                draw(result);
            }
        });
    }

    protected abstract WrappedRequestState<GraphRenderingUtil.Result> redraw(GraphRenderingUtil.Context context, final Collection<? extends SecurityEntry> entries);

    /**
     * Does nothing without a distribution helper, because the percentages come from it; text is
     * centred both ways so drawZoneText can place labels by their midpoint.
     */
    private void drawZoneBars(List<Zone> zones, DistributionHelper distributionHelper) {
        if (null == distributionHelper) {
            return;
        }

        final double y = getHeight() / 2.0;
        final GraphicsContext g = getGraphicsContext2D();
        g.setTextAlign(TextAlignment.CENTER);
        g.setTextBaseline(VPos.CENTER);

        for (final Zone zone : zones) {
            drawZoneBar(zone, distributionHelper, y);
        }
    }

    private void drawZoneBar(final Zone zone, final DistributionHelper distributionHelper, final double y) {
        // Zones narrower than 5 pixels get no bar.
        final double zoneWidth = zone.endX - zone.startX;
        if (zoneWidth < 5.0) {
            return;
        }

        // Credit zones (curve above the midline) get their bar 15 pixels below the midline and
        // debit zones 15 pixels above it, so each bar sits on the side opposite the shaded area;
        // NO_COST zones get no bar.
        final double minY;
        final Paint paint;
        switch (zone.effect) {
            case CREDIT:
                paint = getProfitFill();
                minY = y + 15.0;
                break;

            case DEBIT:
                paint = getLossFill();
                minY = y - 15.0;
                break;

            default:
                paint = null;
                minY = Double.NaN;
                break;
        }

        if (Double.isNaN(minY)) {
            return;
        }

        final GraphicsContext g = getGraphicsContext2D();

        // Probability mass between the zone's start and end price, shown as a percentage.
        final double density = distributionHelper.cumulativeDistribution(zone.startPrice, zone.endPrice);
        final String densityFormatted = NumberFormatUtil.percentWithFraction(Percent.fromDecimal(density));

        // The label box is filled with the opaque curve stroke colour and outlined, like the
        // bracket, with the opaque zone paint.
        g.setFill(ColorUtil.withOpacity(getStroke(), 1.0));
        g.setStroke(ColorUtil.withOpacity(paint, 1.0));
        g.setLineWidth(1.0);
        g.setFont(percentFont);

        double startX = zone.startX;

        final Bounds textBounds = TextUtil.calcBounds(g.getFont(), densityFormatted);
        // Label width includes 10 pixels of padding; issTextWidth is half of it and is used for
        // centring.
        final double textWidth = textBounds.getWidth() + 10.0;
        final double issTextWidth = textWidth / 2.0;
        final double textHeight = textBounds.getHeight();

        g.beginPath();
        // Three layouts by zone width, for example with textWidth 50: under 50 pixels, a plain
        // bracket with no label; from 50 up to 120 (2 * 50 + 20), a bracket with a central gap
        // holding one label; 120 or wider, a bracket with two labels, each inset 10 pixels from
        // the zone's ends.
        if (zoneWidth < textWidth) {
            g.moveTo(startX, y);
            g.lineTo(startX, minY);
            startX = zone.endX;
            g.lineTo(startX, minY);
            g.lineTo(startX, y);
            g.stroke();
        } else if (zoneWidth < textWidth * 2.0 + 20.0) {
            g.moveTo(startX, y);
            g.lineTo(startX, minY);
            double midsX = (zone.startX + zone.endX) / 2.0;

            double ssmx = midsX - issTextWidth;
            double eemx = midsX + issTextWidth;
            g.lineTo(ssmx, minY);
            // moveTo skips the label gap so no line is drawn under the text.
            g.moveTo(eemx, minY);
            g.lineTo(zone.endX, minY);
            g.lineTo(zone.endX, y);
            g.stroke();

            drawZoneText(densityFormatted, ssmx, minY, textWidth, textHeight);
        } else {
            g.moveTo(startX, y);
            g.lineTo(startX, minY);
            // The left label spans startX + 10 to startX + 10 + textWidth, and the right label
            // ends 10 pixels before endX; a zone from 0 to 200 with textWidth 50 puts the labels
            // at 10 to 60 and 140 to 190.
            startX += 10.0;
            double ss = startX;
            g.lineTo(startX, minY);
            startX += textWidth;
            g.moveTo(startX, minY);
            startX = zone.endX - 10.0 - textWidth;
            g.lineTo(startX, minY);
            double ee = startX;
            g.moveTo(startX+textWidth, minY);
            startX = zone.endX;
            g.lineTo(startX, minY);
            g.lineTo(startX, y);
            g.stroke();

            drawZoneText(densityFormatted, ss, minY, textWidth, textHeight);
            drawZoneText(densityFormatted, ee, minY, textWidth, textHeight);
        }
    }

    /**
     * Draws a rounded box whose left edge is x and whose vertical centre is y, using the fill and
     * stroke already set by drawZoneBar, then centres the text inside it; save/restore keeps the
     * text fill from carrying into later drawing.
     */
    public void drawZoneText(final String text, final double x, final double y, final double textWidth, final double textHeight) {
        final GraphicsContext g = getGraphicsContext2D();
        g.save();
        CanvasUtil.roundedRectangle(g, x, y - textHeight / 2.0, textWidth, textHeight, 3.0);
        g.fill();
        g.stroke();
        g.setFill(getDensityTextFill());
        g.fillText(text, x + textWidth / 2.0, y);
        g.restore();
    }

    /**
     * Uses the no-op DrawContext, so only the zone bars are painted, with no curve or shading.
     */
    protected void drawZonesOnly(GraphRenderingUtil.Result result) {
        lastResult = result;
        setWidth(result.context.curveWidth);
        clear();

        DistributionHelper distributionHelper = getDistributionHelper();
        List<Zone> zones = createZones(result, DrawContext.DUMMY, distributionHelper);
        drawZoneBars(zones, distributionHelper);

        setPricePosition(result.graphResult.startPrice);
    }

    /**
     * Splits the curve into consecutive runs that share a CostEffect, while drawContext strokes
     * each run and fills the area between it and the midline. A boundary falls between two
     * neighbouring points that classify differently. Its price is found by root-finding the
     * result's equation between those points' prices with tolerance 0.001, and it becomes the end
     * price of one zone and the start price of the next. Returns an empty list when there is no
     * helper or no points.
     */
    protected List<Zone> createZones(final GraphRenderingUtil.Result result, final DrawContext drawContext, final DistributionHelper distributionHelper) {
        if (null == distributionHelper) {
            return Collections.emptyList();
        }

        final double[] xPoints = result.xPoints;
        final double[] yPoints = result.yPoints;
        final double[] prices = result.graphResult.prices;

        if (xPoints.length == 0) {
            return Collections.emptyList();
        }

        final List<Zone> zones = new ArrayList<>();
        // The one-sigma bounds decide whether an edge zone is an open tail; the eight-sigma bounds
        // supply the price used for that tail.
        final DistributionHelper.Bounds oneSigmaBounds = distributionHelper.getOneStandardDeviationBounds();
        final DistributionHelper.Bounds bounds = distributionHelper.createBounds(8.0);

        double x0 = xPoints[0];
        double y0 = yPoints[0];

        drawContext.start(x0, y0);

        // Midline y. Points with a larger y (lower on screen) are DEBIT, and points with a smaller
        // y are CREDIT.
        double snE = getHeight() / 2.0;

        CostEffect curE = toCostEffect(y0, snE);
        double cSpE = prices[0];

        // at the boundaries, use the 8 standard deviations to set boundaries
        if (cSpE < oneSigmaBounds.getLowerBound()) {
            // Lowering the start price makes the first zone's probability also include the mass
            // below the visible range.
            cSpE = Math.min(cSpE, bounds.getLowerBound());
        }

        Zone currentZone = new Zone(x0, cSpE, curE);
        for (int i = 1; i < xPoints.length; i++) {
            double x1 = xPoints[i];
            double y1 = yPoints[i];

            drawContext.lineTo(x1, y1);

            CostEffect nextE = toCostEffect(y1, snE);

            // For example, with a midline of 195, y0 = 100 (CREDIT) followed by y1 = 250 (DEBIT)
            // closes the credit zone at x1 and opens a debit zone at the root price.
            if (nextE != curE) {
                currentZone.endX = x1;
                double nextPrice = prices[i];
                double ePrice = RootFinder.DEFAULT.findRoot(result.graphResult.equation, prices[i-1], nextPrice, 0.001);
                currentZone.endPrice = ePrice;
                zones.add(currentZone);

                // stroke() runs before the path is extended down to the midline, so only the curve
                // segment is stroked; the extended, closed path is then filled with the zone's
                // colour.
                drawContext.stroke();
                drawContext.lineTo(x1, snE);
                drawContext.lineTo(currentZone.startX, snE);
                drawContext.closePath();
                drawContext.setFill(curE);
                drawContext.fill();

                // The next run's path starts at the first point past the crossing.
                drawContext.start(x1, y1);
                currentZone = new Zone(x1, ePrice, nextE);
                curE = nextE;
            }
        }

        // The last zone always ends at the final point. The list holds the same Zone object, so
        // setting endPrice below still updates the listed zone.
        int idx = xPoints.length - 1;
        currentZone.endX = xPoints[idx];
        zones.add(currentZone);

        drawContext.stroke();
        drawContext.lineTo(currentZone.endX, snE);
        drawContext.lineTo(currentZone.startX, snE);
        drawContext.closePath();
        drawContext.setFill(curE);
        drawContext.fill();

        double cEpE = prices[idx];

        // The right tail is widened to the 8 sigma bound, matching the left tail.
        if (cEpE > oneSigmaBounds.getUpperBound()) {
            cEpE = Math.max(prices[idx], bounds.getUpperBound());
        }
        currentZone.endPrice = cEpE;

        return Collections.unmodifiableList(zones);
    }

    /**
     * Paints the curve with shaded profit and loss regions and then the zone bars on top.
     */
    protected void drawWithZones(GraphRenderingUtil.Result result) {
        lastResult = result;
        setWidth(result.context.curveWidth);
        clear();
        setupStroke();

        final GraphicsContext g = getGraphicsContext2D();
        DistributionHelper distributionHelper = getDistributionHelper();

        List<Zone> zones = createZones(result, DrawContext.from(this, g), distributionHelper);

        drawZoneBars(zones, distributionHelper);

        setPricePosition(result.graphResult.startPrice);
    }

    /**
     * Classifies a canvas y against the midline: a value equal by NumberUtil.isEqual is NO_COST, a
     * larger y is DEBIT and a smaller y is CREDIT.
     */
    private static CostEffect toCostEffect(final double yPoint, final double snE) {
        if (NumberUtil.isEqual(yPoint, snE)) {
            return CostEffect.NO_COST;
        } else {
            if (yPoint > snE) {
                return CostEffect.DEBIT;
            } else {
                return CostEffect.CREDIT;
            }
        }
    }

    protected abstract void draw(GraphRenderingUtil.Result result);

    /**
     * Plain curve with no shading and no zone bars.
     */
    protected void drawLineOnly(GraphRenderingUtil.Result result) {
        lastResult = result;
        setWidth(result.context.curveWidth);
        clear();
        setupStroke();

        strokePath(result.xPoints, result.yPoints);

        setPricePosition(result.graphResult.startPrice);
    }

    /**
     * Subclass hook; returning false makes redraw reset and clear instead of drawing.
     */
    protected boolean isValid() {
        return true;
    }

    public Paint getProfitFill() {
        return profitFill.getValue();
    }

    public StyleableProperty<Paint> profitFillProperty() {
        return profitFill;
    }

    public void setProfitFill(Paint profitFill) {
        this.profitFill.setValue(profitFill);
    }

    public Paint getLossFill() {
        return lossFill.getValue();
    }

    public StyleableProperty<Paint> lossFillProperty() {
        return lossFill;
    }

    public void setLossFill(Paint lossFill) {
        this.lossFill.setValue(lossFill);
    }

    public Paint getDensityTextFill() {
        return densityTextFill.getValue();
    }

    public StyleableProperty<Paint> densityTextFillProperty() {
        return densityTextFill;
    }

    public void setDensityTextFill(Paint densityTextFill) {
        this.densityTextFill.setValue(densityTextFill);
    }

    /**
     * CREDIT maps to the profit fill and DEBIT to the loss fill; null and NO_COST give null.
     */
    Paint determineFillColor(CostEffect costEffect) {
        if (null == costEffect) {
            return null;
        }

        switch (costEffect) {
            case CREDIT:
                return getProfitFill();

            case DEBIT:
                return getLossFill();

            default:
                return null;
        }
    }

    @Override
    public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
        return ANALYSIS_CSS_FACTORY.getCssMetaData();
    }

    /**
     * One run of the curve with a single CostEffect. Its start values are fixed at creation, and
     * createZones fills in endX and endPrice when the run ends.
     */
    static class Zone {
        final double startX;
        final double startPrice;
        double endX;
        double endPrice;

        final CostEffect effect;

        public Zone(final double startX, final double startPrice, final CostEffect effect) {
            this.startX = startX;
            this.startPrice = startPrice;
            this.effect = effect;
        }
    }

    /**
     * Lets createZones send its path operations either to a GraphicsContext or nowhere, so the
     * same walk produces zones with or without painting.
     */
    interface DrawContext {
        void start(double x, double y);
        void lineTo(double x, double y);
        void stroke();

        void setFill(CostEffect costEffect);
        void fill();
        void closePath();

        /**
         * Forwards each call to g and resolves fills through the curve's CSS paints.
         */
        static DrawContext from(final BaseAnalysisCurve baseAnalysisCurve, final GraphicsContext g) {
            return new DrawContext() {
                @Override
                public void start(final double x, final double y) {
                    g.beginPath();
                    g.moveTo(x, y);
                }

                @Override
                public void lineTo(final double x, final double y) {
                    g.lineTo(x, y);
                }

                @Override
                public void stroke() {
                    g.stroke();
                }

                @Override
                public void setFill(final CostEffect costEffect) {
                    g.setFill(baseAnalysisCurve.determineFillColor(costEffect));
                }

                @Override
                public void fill() {
                    g.fill();
                }

                @Override
                public void closePath() {
                    g.closePath();
                }
            };
        }

        /**
         * No-op sink used by drawZonesOnly.
         */
        static DrawContext DUMMY = new DrawContext() {
            @Override
            public void start(final double x, final double y) {
            }

            @Override
            public void lineTo(final double x, final double y) {
            }

            @Override
            public void stroke() {
            }

            @Override
            public void setFill(final CostEffect costEffect) {
            }

            @Override
            public void fill() {
            }

            @Override
            public void closePath() {
            }
        };
    }
}
