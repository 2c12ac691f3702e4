/*
 * Draws on a canvas a horizontal bar histogram of tick counts per price bucket from a
 * TickAccumulatorManager, with a ruler of tick marks and price labels. Manager updates, and
 * changes to height, bar fill, text stroke and font, all request a redraw through a 16-interval
 * Throttle, so bursts of changes are collapsed. Colors and font are styleable CSS properties
 * registered through a StyleablePropertyFactory. Each draw clears the canvas to the background
 * fill, then scales the bars so the largest count fits the width, with the step per count capped
 * at MAX_BAR_X_STEP.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.activetrader.manager.TickAccumulator;
import com.cylania.desktop.trade.activetrader.manager.TickAccumulatorManager;
import com.cylania.trade.model.Security;
import com.cylania.util.QuotePriceFormatter;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.css.CssMetaData;
import javafx.css.SimpleStyleableObjectProperty;
import javafx.css.Styleable;
import javafx.css.StyleableObjectProperty;
import javafx.css.StyleablePropertyFactory;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

import tasty.common.util.CollectionUtil;
import tasty.javafx.util.CanvasUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Throttle;

public class ActiveTraderPriceAccumulatorGraph extends Canvas {
    /**
     * Divisors on the running bucket index that pick the tick length: index 16 gives a major tick
     * with a label, 12 gives a half tick (12 % 8 = 4), 6 gives a minor tick, and 5 gives the
     * shortest tick.
     */
    private static final int MAJOR_TICKS = 8;
    private static final int HALF_TICKS = 4;
    private static final int MINOR_TICKS = 2;

    /**
     * The factory is seeded with Node's CSS metadata, so getCssMetaData returns the inherited
     * entries plus the four declared here.
     */
    private static final StyleablePropertyFactory<ActiveTraderPriceAccumulatorGraph> CSS_FACTORY = new StyleablePropertyFactory<>(Node.getClassCssMetaData());

    private static final CssMetaData<ActiveTraderPriceAccumulatorGraph, Paint> BAR_FILL =
            CSS_FACTORY.createPaintCssMetaData("-fx-bar-fill", s -> s.barFill, Color.ROSYBROWN);

    private final SimpleStyleableObjectProperty<Paint> barFill =
            new SimpleStyleableObjectProperty<>(BAR_FILL, this, "barFill");

    private static final CssMetaData<ActiveTraderPriceAccumulatorGraph, Paint> TEXT_STROKE =
            CSS_FACTORY.createPaintCssMetaData("-fx-text-stroke", s -> s.textStroke, Color.BEIGE);

    private final SimpleStyleableObjectProperty<Paint> textStroke =
            new SimpleStyleableObjectProperty<>(TEXT_STROKE, this, "textStroke");

    private static final CssMetaData<ActiveTraderPriceAccumulatorGraph, Font> FONT =
            CSS_FACTORY.createFontCssMetaData("-fx-font", s -> s.font, Font.getDefault());

    private final SimpleStyleableObjectProperty<Font> font =
            new SimpleStyleableObjectProperty<>(FONT, this, "font");

    private static final CssMetaData<ActiveTraderPriceAccumulatorGraph, Paint> BACKGROUND_FILL =
            CSS_FACTORY.createPaintCssMetaData("-fx-background-fill", s -> s.backgroundFill, Color.BLUE);

    private final SimpleStyleableObjectProperty<Paint> backgroundFill =
            new SimpleStyleableObjectProperty<>(BACKGROUND_FILL, this, "backgroundFill");

    private static final double MAX_BAR_X_STEP = 5d;

    private final TickAccumulatorManager tickAccumulatorManager;

    private final Throttle drawScheduler = JavaFxRunLoop.createThrottle(16, this::draw);
    private final ChangeListener<Object> changeListener = (observable, oldValue, newValue) -> drawScheduler.schedule();

    public ActiveTraderPriceAccumulatorGraph(TickAccumulatorManager tickAccumulatorManager) {
        // The graph ignores the mouse, so clicks pass through to the nodes beneath it.
        setPickOnBounds(false);
        setMouseTransparent(true);

        this.tickAccumulatorManager = tickAccumulatorManager;
        tickAccumulatorManager.addUpdateObserver(event -> drawScheduler.schedule());

        heightProperty().addListener(changeListener);
        barFillProperty().addListener(changeListener);
        textStrokeProperty().addListener(changeListener);
        fontProperty().addListener(changeListener);

        getStyleClass().add("active-trader-price-accumulator-graph");
    }

    protected void draw() {
        GraphicsContext ctx = getGraphicsContext2D();
        ctx.setFill(getBackgroundFill());
        CanvasUtil.fillAll(this);

        List<TickAccumulator.Bucket> tickBuckets = tickAccumulatorManager.getTickBuckets();
        // With a null or empty bucket list, only the background is drawn.
        if (!CollectionUtil.isPresent(tickBuckets)) {
            return;
        }

        // Bars are measured inside the canvas width minus 3, and each rectangle is then shifted
        // right by 3.
        double width = getWidth() - 3;

        // Example: a 200-wide canvas gives width 197. With maxCount 100 the step is 1.97 per
        // count; with maxCount 10, 19.7 is capped to 5. A maximum count of 0 divides to Infinity,
        // which the cap also turns into 5.
        long maxCount = tickBuckets.stream().mapToLong(TickAccumulator.Bucket::getCount).max().orElse(1);
        double barStep = Math.min(width / maxCount, MAX_BAR_X_STEP);
        double renderedBarThickness = 14d;

        ctx.setFill(getBarFill());
        ctx.setStroke(getTextStroke());
        ctx.setFont(getFont());
        ctx.setTextAlign(TextAlignment.RIGHT);
        ctx.setTextBaseline(VPos.TOP);

        Security security = tickAccumulatorManager.getQuote().getSecurity();

        // The index starts from the first bucket's price in bucket-tick units and then goes up by
        // one per bucket, so the tick pattern follows list order rather than each later bucket's
        // own price.
        int priceIndex = (int)Math.round(tickBuckets.get(0).getPrice() / tickAccumulatorManager.getTickRulerHelper().getBucketTickSize());
        for (TickAccumulator.Bucket bucket : tickBuckets) {
            double y = tickAccumulatorManager.priceToY(bucket.getPrice());
            // Example: width 197, count 10 and step 5 give x = 147, so the bar is filled from 150
            // with width 53. Very large counts clamp x at 0.
            double x = Math.max(width - bucket.getCount() * barStep, 0);

            ctx.setFill(getBarFill());
            ctx.fillRect(x + 3, y + 1, width - x + 3, renderedBarThickness);

            if (priceIndex % MAJOR_TICKS == 0) {
                strokeTick(ctx, y, 14);
                String priceText = QuotePriceFormatter.format(bucket.getPrice(), security);
                ctx.setFill(getTextStroke());
                // The label is right-aligned at width, with its top at the bucket's y.
                ctx.fillText(priceText, width, y);
            } else if (priceIndex % HALF_TICKS == 0) {
                strokeTick(ctx, y, 10);
            } else if (priceIndex % MINOR_TICKS == 0) {
                strokeTick(ctx, y, 7);
            } else {
                strokeTick(ctx, y, 5);
            }

            // Each bucket also gets a 2-pixel mark at its y, in addition to the tick drawn 8
            // pixels lower.
            ctx.strokeLine(0, y, 2, y);
            priceIndex++;
        }
    }

    private void strokeTick(GraphicsContext ctx, double y, double width) {
        ctx.strokeLine(0, y + 8, width, y + 8);
    }

    public TickAccumulatorManager getTickAccumulatorManager() {
        return tickAccumulatorManager;
    }

    public Paint getBarFill() {
        return barFill.get();
    }

    public StyleableObjectProperty<Paint> barFillProperty() {
        return barFill;
    }

    public void setBarFill(Paint barFill) {
        this.barFill.set(barFill);
    }

    public Paint getTextStroke() {
        return textStroke.get();
    }

    public StyleableObjectProperty<Paint> textStrokeProperty() {
        return textStroke;
    }

    public void setTextStroke(Paint textStroke) {
        this.textStroke.set(textStroke);
    }

    public Font getFont() {
        return font.get();
    }

    public StyleableObjectProperty<Font> fontProperty() {
        return font;
    }

    public void setFont(Font font) {
        this.font.set(font);
    }

    public Paint getBackgroundFill() {
        return backgroundFill.get();
    }

    public StyleableObjectProperty<Paint> backgroundFillProperty() {
        return backgroundFill;
    }

    public void setBackgroundFill(Paint backgroundFill) {
        this.backgroundFill.set(backgroundFill);
    }

    @Override
    public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
        return CSS_FACTORY.getCssMetaData();
    }
}
