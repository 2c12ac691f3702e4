/*
 * Draws a short vertical ruler of ten horizontal tick marks on a canvas, styled through CSS
 * properties for stroke paint, stroke width and background fill. The constructor attaches a shared
 * redraw listener to stroke and stroke width and then draws once. draw clears the canvas, sets the
 * stroke, has the subclass add each tick to one path through drawTickMark, and strokes that path
 * in a single call. Subclasses decide where each tick starts and ends, given its length and the
 * canvas width as maxX.
 */
package com.cylania.desktop.trade.control;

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

import tasty.javafx.util.CanvasUtil;

public abstract class RulerTickMarks extends Canvas {
  /**
   * Built on Node's CSS metadata, so getCssMetaData returns Node's properties plus the ones
   * created here; protected so subclasses can register more properties on the same factory.
   */
  protected static final StyleablePropertyFactory<RulerTickMarks> CSS_FACTORY = new StyleablePropertyFactory<>(Node.getClassCssMetaData());
  private static final CssMetaData<RulerTickMarks, Paint> STROKE =
      CSS_FACTORY.createPaintCssMetaData("-fx-stroke", s -> s.stroke, Color.BLUEVIOLET);
  private static final CssMetaData<RulerTickMarks, Number> STROKE_WIDTH =
      CSS_FACTORY.<Number> createSizeCssMetaData("-fx-stroke-width", s -> s.strokeWidth, 1);
  /**
   * Starts with no value of its own, so the BLUEVIOLET default only takes effect once CSS is
   * applied to the node.
   */
  private final SimpleStyleableObjectProperty<Paint> stroke =
      new SimpleStyleableObjectProperty<>(STROKE, this, "stroke");
  private final SimpleStyleableObjectProperty<Number> strokeWidth =
      new SimpleStyleableObjectProperty<>(STROKE_WIDTH, this, "strokeWidth", 1);
  private static final CssMetaData<RulerTickMarks, Paint> BACKGROUND_FILL =
      CSS_FACTORY.createPaintCssMetaData("-fx-background-fill", s -> s.backgroundFill, Color.BLUE);
  private final SimpleStyleableObjectProperty<Paint> backgroundFill =
      new SimpleStyleableObjectProperty<>(BACKGROUND_FILL, this, "backgroundFill");

  /**
   * Tick lengths are full 16, half 8 and quarter 4, and the canvas is exactly TICK_WIDTH wide, so
   * a full tick spans the whole canvas.
   */
  public static final double TICK_WIDTH = 16;

  public static final double HALF_TICK_WIDTH = TICK_WIDTH * .5;

  public static final double QUARTER_TICK_WIDTH = TICK_WIDTH * .25;

  /**
   * Ten ticks from top to bottom; full-length ticks fall at indexes 4 and 9, and quarter ticks
   * alternate with half ticks in between.
   */
  protected static final double[] PATTERN = new double[] { HALF_TICK_WIDTH, QUARTER_TICK_WIDTH, HALF_TICK_WIDTH,
      QUARTER_TICK_WIDTH, TICK_WIDTH, QUARTER_TICK_WIDTH, HALF_TICK_WIDTH, QUARTER_TICK_WIDTH, HALF_TICK_WIDTH,
      TICK_WIDTH };

  /**
   * Vertical spacing between ticks: tick i sits at y = i * 3.75, so the last of the ten ticks is
   * at 33.75.
   */
  protected static final double GAP = 3.75;

  /**
   * Shared so subclasses can attach the same redraw to their own properties.
   */
  protected final ChangeListener<Object> redrawListener = (observable, oldValue, newValue) -> scheduleDraw();

  public RulerTickMarks(final double height) {
    super(TICK_WIDTH, height);

    // Lets mouse events pass through to whatever lies beneath the ruler.
    setMouseTransparent(true);

    getStyleClass().add("ruler-tick-marks");

    stroke.addListener(redrawListener);
    strokeWidth.addListener(redrawListener);

    // Caches the rendered canvas as a bitmap, since it only changes when a redraw is triggered.
    setCache(true);

    draw();
  }

  /**
   * Redraws immediately here; the hook lets subclasses defer or batch redraws instead.
   */
  protected void scheduleDraw() {
    draw();
  }

  public void draw() {
    final GraphicsContext ctx = getGraphicsContext2D();
    CanvasUtil.clearAll(this);
    final double width = getWidth();

    ctx.setStroke(getStroke());
    ctx.setLineWidth(getStrokeWidth().doubleValue());
    // One path for all ticks, so every tick gets the same paint and width from a single stroke
    // call.
    ctx.beginPath();

    for (int i = 0; i < PATTERN.length; ++i) {
      final double y = i * GAP;
      final double tickWidth = PATTERN[i];
      drawTickMark(ctx, y, tickWidth, width);
    }

    ctx.stroke();
  }

  /**
   * draw strokes the path once after all ticks are added, so an implementation should only add
   * path segments for the tick at y with length tickWidth, within 0..maxX.
   */
  protected abstract void drawTickMark(GraphicsContext ctx, double y, double tickWidth, double maxX);

  public Paint getStroke() {
    return stroke.get();
  }

  public SimpleStyleableObjectProperty<Paint> strokeProperty() {
    return stroke;
  }

  public void setStroke(Paint stroke) {
    this.stroke.set(stroke);
  }

  public Number getStrokeWidth() {
    return strokeWidth.get();
  }

  public SimpleStyleableObjectProperty<Number> strokeWidthProperty() {
    return strokeWidth;
  }

  public void setStrokeWidth(Number strokeWidth) {
    this.strokeWidth.set(strokeWidth);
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
