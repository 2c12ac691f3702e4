/*
 * Draws a fixed ten-tick ruler pattern on a canvas that is TICK_WIDTH wide, with stroke color and
 * width styleable from CSS. draw clears the canvas and applies the stroke settings. It then builds
 * a single path by calling the subclass's drawTickMark once per PATTERN entry, spacing the ticks
 * GAP apart, and strokes that path once. Changes to stroke or stroke width trigger a redraw
 * through scheduleDraw; backgroundFill is styleable but is not read by draw.
 */
package com.cylania.desktop.trade.control;

import com.cylania.javafx.util.CanvasUtil;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.css.CssMetaData;
import javafx.css.SimpleStyleableObjectProperty;
import javafx.css.Styleable;
import javafx.css.StyleableObjectProperty;
import javafx.css.StyleablePropertyFactory;
import javafx.scene.Node;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;

/**
 * Draws tickmarks for a ruler.
 */
public abstract class RulerTickMarks extends Canvas {
	/**
	 * Built on Node's metadata, so getCssMetaData returns Node's inherited properties plus the
	 * three created here.
	 */
	protected static final StyleablePropertyFactory<RulerTickMarks> CSS_FACTORY = new StyleablePropertyFactory<>(Node.getClassCssMetaData());
	
	/** The stroke used to draw the shape. */
	private static final CssMetaData<RulerTickMarks, Paint> STROKE =
            CSS_FACTORY.createPaintCssMetaData(
            		"-fx-stroke",
                    s -> s.stroke, Color.BLUEVIOLET);
    private final SimpleStyleableObjectProperty<Paint> stroke =
        new SimpleStyleableObjectProperty<Paint>(STROKE, this, "stroke");
    
    /** The width of the stroke used to draw the shape. */
    private static final CssMetaData<RulerTickMarks, Number> STROKE_WIDTH =
            CSS_FACTORY.createSizeCssMetaData(
            		"-fx-stroke-width",
                    s -> s.strokeWidth, 1);
    /**
     * The initial value of 1 matches the CSS default given in STROKE_WIDTH.
     */
    private final SimpleStyleableObjectProperty<Number> strokeWidth =
        new SimpleStyleableObjectProperty<Number>(STROKE_WIDTH, this, "strokeWidth", Integer.valueOf(1));
    
    /** The color used to fill the shape's interior. */
    private static final CssMetaData<RulerTickMarks, Paint> BACKGROUND_FILL =
            CSS_FACTORY.createPaintCssMetaData(
            		"-fx-background-fill",
            		s -> s.backgroundFill, Color.BLUE);
    private final SimpleStyleableObjectProperty<Paint> backgroundFill =
        new SimpleStyleableObjectProperty<Paint>(BACKGROUND_FILL, this, "backgroundFill");
	
	public final static double TICK_WIDTH = 16;
	/**
	 * With TICK_WIDTH at 16, the half tick is 8 and the quarter tick is 4.
	 */
	public final static double HALF_TICK_WIDTH = TICK_WIDTH / 2.0f;
	public final static double QUARTER_TICK_WIDTH = TICK_WIDTH / 4.0f;
	
	/**
	 * Each entry is one tick's length, and its index sets the position at index * GAP. The
	 * full-length ticks sit at index 4 (y = 15) and index 9 (y = 33.75); the other entries are
	 * half or quarter ticks.
	 */
	protected static final double[] PATTERN = {
		HALF_TICK_WIDTH, QUARTER_TICK_WIDTH, // 1st tick
		HALF_TICK_WIDTH, QUARTER_TICK_WIDTH,
		TICK_WIDTH, QUARTER_TICK_WIDTH, // Mid tick
		HALF_TICK_WIDTH, QUARTER_TICK_WIDTH,
		HALF_TICK_WIDTH, TICK_WIDTH // Last tick
	};
	protected static final double GAP = 3.75;
	
	/**
	 * Raw listener, so one instance can serve properties of any type.
	 */
	protected final ChangeListener redrawListener = (observable, oldValue, newValue) -> scheduleDraw();
	
	public RulerTickMarks(final double height) {
		// Canvas width is fixed at TICK_WIDTH; only the height varies between instances.
		super(TICK_WIDTH, height);
		
		setMouseTransparent(true);
		
		getStyleClass().add("ruler-tick-marks");
		
		stroke.addListener(redrawListener);
		strokeWidth.addListener(redrawListener);
		
		// The canvas is cached as a bitmap, and its content changes only when draw runs again.
		setCache(true);
		
		// Draws once with the current stroke values; later changes from CSS or the setters redraw
		// through the listeners.
		draw();
	}
	
	/**
	 * The base version redraws immediately; overriding this changes when redraws triggered by
	 * style changes happen.
	 */
	protected void scheduleDraw() {
		draw();
	}
	
	public void draw() {
		final GraphicsContext ctx = getGraphicsContext2D();
		// Clears first, so a redraw replaces the old ticks instead of drawing over them.
		CanvasUtil.clearAll(this);
		
		final double width = getWidth();
		
		ctx.setStroke(getStroke());
		ctx.setLineWidth(getStrokeWidth().doubleValue());
		
		double y;
		double tickWidth;
		// All ticks share one path, so the whole pattern is stroked in a single call after the
		// loop.
		ctx.beginPath();
		for (int i = 0; i < PATTERN.length; i++) {
			y = i * GAP;
			tickWidth = PATTERN[i];
			drawTickMark(ctx, y, tickWidth, width);
		}
		ctx.stroke();
	}
	
	/**
	 * Called inside the open path with the tick's y, its length from PATTERN and the canvas width;
	 * draw strokes whatever the subclass adds once the loop ends.
	 */
	protected abstract void drawTickMark(final GraphicsContext ctx, final double y, final double tickWidth, final double width);
	
	/**
     * Defines the line color to be used for drawing the shape outline.
     */
    public Paint getStroke() {
        return stroke.get();
    }

    public SimpleStyleableObjectProperty<Paint> strokeProperty() {
        return stroke;
    }

    public void setStroke(Paint stroke) {
        this.stroke.set(stroke);
    }


    /**
     * Defines the width for the line drawing the shape outline.
     */
    public Number getStrokeWidth() {
        return strokeWidth.get();
    }

    public SimpleStyleableObjectProperty<Number> strokeWidthProperty() {
        return strokeWidth;
    }

    public void setStrokeWidth(Number strokeWidth) {
        this.strokeWidth.set(strokeWidth);
    }

    /**
     * Defines the color to be used for filling the shape.
     */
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
		// Returns the factory's list, which covers Node's metadata plus the stroke, stroke-width
		// and background-fill entries.
		return CSS_FACTORY.getCssMetaData();
	}
}
