/*
 * Draws a horizontal bar chart of tick counts per price bucket, with a price ruler along the left,
 * onto a canvas that ignores the mouse. Bucket updates from the manager and changes to height, bar
 * fill, text stroke or font all reach draw through a 16 ms throttle on the JavaFX run loop, so a
 * burst of changes causes one repaint. Each bucket's vertical position comes from the manager's
 * priceToY. Colours and font come from CSS through the styleable properties.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.activetrader.manager.TickAccumulator;
import com.cylania.desktop.trade.activetrader.manager.TickAccumulatorManager;
import com.cylania.javafx.util.CanvasUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.Security;
import com.cylania.util.ListUtil;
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

public class ActiveTraderPriceAccumulatorGraph extends Canvas {
    /**
     * Every eighth tick gets the longest mark and a price label; every fourth and every second
     * tick get shorter marks.
     */
    private static final int MAJOR_TICKS = 8;
    /**
     * Length of the longest ruler mark; the shorter ones are 15, 10 and 5 pixels.
     */
    public static final int MAJOR_WIDTH = 20;
    
    private static final int HALF_TICKS = 4;
    
    private static final int MINOR_TICKS = 2;
    
    private static final StyleablePropertyFactory<ActiveTraderPriceAccumulatorGraph> CSS_FACTORY = 
            new StyleablePropertyFactory<>(Node.getClassCssMetaData());
    
    private static final CssMetaData<ActiveTraderPriceAccumulatorGraph, Paint> BAR_FILL = 
            CSS_FACTORY.createPaintCssMetaData(
                    "-fx-bar-fill",
                    s -> s.barFill, Color.ROSYBROWN);
    private final SimpleStyleableObjectProperty<Paint> barFill = new SimpleStyleableObjectProperty<>(BAR_FILL, this, "barFill");
    
    private static final CssMetaData<ActiveTraderPriceAccumulatorGraph, Paint> TEXT_STROKE = 
            CSS_FACTORY.createPaintCssMetaData(
                    "-fx-text-stroke",
                    s -> s.textStroke, Color.BEIGE);
    private final SimpleStyleableObjectProperty<Paint> textStroke = new SimpleStyleableObjectProperty<>(TEXT_STROKE, this, "textStroke");
    
    private static final CssMetaData<ActiveTraderPriceAccumulatorGraph, Font> FONT = 
            CSS_FACTORY.createFontCssMetaData(
                    "-fx-font",
                    s -> s.font, Font.getDefault());
    private final SimpleStyleableObjectProperty<Font> font = new SimpleStyleableObjectProperty<>(FONT, this, "font");
    
    private static final CssMetaData<ActiveTraderPriceAccumulatorGraph, Paint> BACKGROUND_FILL = 
            CSS_FACTORY.createPaintCssMetaData(
                    "-fx-background-fill",
                    s -> s.backgroundFill, Color.BLUE);
    private final SimpleStyleableObjectProperty<Paint> backgroundFill = new SimpleStyleableObjectProperty<>(BACKGROUND_FILL, this, "backgroundFill");
    
    /**
     * Caps the pixels per counted tick so small counts do not stretch across the whole width.
     */
    private static final double MAX_BAR_X_STEP = 5.0;
    
    private final TickAccumulatorManager tickAccumulatorManager;
    
    private final Throttle drawScheduler = JavaFxRunLoop.createThrottle(16l, this::draw);
    private final ChangeListener<Object> changeListener = (observable, oldValue, newValue) -> {
        drawScheduler.schedule();
    };
    
    public ActiveTraderPriceAccumulatorGraph(TickAccumulatorManager tickAccumulatorManager) {
        // Clicks pass through to whatever lies underneath.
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
        // Clearing comes first so an empty bucket list leaves a plain background instead of the
        // last frame.
        CanvasUtil.fillAll(this);
        
        List<TickAccumulator.Bucket> tickBuckets = tickAccumulatorManager.getTickBuckets();
        if(!ListUtil.isPresent(tickBuckets))
            return;
        
        double width = getWidth() - 3; // minus a little for the tick marks
        // The orElse fallback only covers an empty stream, which the check above already ruled
        // out.
        long maxCount = tickBuckets.stream().mapToLong(TickAccumulator.Bucket::getCount).max().orElse(1L);
        // Example: a 203-pixel canvas gives a width of 200. With a largest count of 100 the step
        // is 2. With a largest count of 10 it would be 20 and is capped to 5, so the biggest bar
        // then spans only 50 pixels.
        double barStep = Math.min(width / maxCount, MAX_BAR_X_STEP);
        double renderedBarThickness = 14.0;
        
        ctx.setFill(getBarFill());
        ctx.setStroke(getTextStroke());
        ctx.setFont(getFont());
        ctx.setTextAlign(TextAlignment.RIGHT);
        ctx.setTextBaseline(VPos.TOP);
        
        Security security = tickAccumulatorManager.getQuote().getSecurity();
        // The first bucket's position in tick units. For example, a price of 100.25 with a tick
        // size of 0.25 gives 401. The loop then adds one per bucket, treating the buckets as
        // consecutive ticks.
        int priceIndex = (int) Math.round(tickBuckets.get(0).getPrice() / tickAccumulatorManager.getTickRulerHelper().getBucketTickSize());
        
        for(TickAccumulator.Bucket bucket : tickBuckets) {
            // renderer reference point
            double y = tickAccumulatorManager.priceToY(bucket.getPrice());
            
            // scaling
            double x = Math.max(width - bucket.getCount() * barStep, 0.0);
            
            // bars
            ctx.setFill(getBarFill());
            // Fill is reset for each bar because a label from the previous bucket switched it to
            // the text colour. Bars grow leftwards from the right edge, so a count of 50 at a step
            // of 2 starts near x = 100.
            ctx.fillRect(x + 3, (y + 1), width - x + 3, (renderedBarThickness));
            
            // ruler
            if(priceIndex % MAJOR_TICKS == 0) {
                // The multiple-of-8 test must come first, since those indexes also pass the tests
                // for 4 and 2. Continuing from 401, index 402 gets a 10-pixel mark, 404 a 15-pixel
                // one, and 408 the full mark with a label.
                strokeTick(ctx, y, MAJOR_WIDTH);
            
                // text
                String priceText = QuotePriceFormatter.format(bucket.getPrice(), security);
                ctx.setFill(getTextStroke());
                // Right-aligned at the bar area's right edge, with its top at the bucket's y.
                ctx.fillText(priceText, width, y);
            }
            else if(priceIndex % HALF_TICKS == 0) {
                strokeTick(ctx, y, MAJOR_WIDTH - 5);
            }
            else if(priceIndex % MINOR_TICKS == 0) {
                strokeTick(ctx, y, MAJOR_WIDTH - 10);
            }
            else {
                strokeTick(ctx, y, MAJOR_WIDTH - 15);
            }
            
            // draw a line to connect the actual ruler to the visualization
            ctx.strokeLine(0, y, 2, y);
            
            priceIndex++;
        }
    }
    
    private void strokeTick(GraphicsContext ctx, double y, double width) {
        // The 8-pixel drop puts the mark at the middle of the 14-pixel bar, which spans y + 1 to y
        // + 15.
        ctx.strokeLine(0, y + MAJOR_TICKS, width, y + MAJOR_TICKS);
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
    
    /**
     * Lists the Node properties together with the four declared here, so CSS can set all of them.
     */
    @Override
    public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
        return CSS_FACTORY.getCssMetaData();
    }
}
