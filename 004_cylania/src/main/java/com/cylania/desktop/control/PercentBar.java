/*
 * Draws a Percent as a horizontal bar made of a track rectangle, a fill rectangle and two
 * triangular arrows at the ends. The fill width is the value's magnitude capped at 100%; positive
 * values fill from the track's left end and negative values from its right end. An arrow appears
 * when the value goes past -100% or +100%. Setting the value only requests a layout, and
 * layoutChildren does all sizing, placement and visibility work. The arrow shapes follow the
 * region's height through the bound midY property.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.util.Percent;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.Region;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.Rectangle;

/**
 * Positive values fill from left
 * negative values fill from the right
 */
public class PercentBar extends Region {
  public static final String CSS_CLASS = "percent-bar";
  /**
   * Each end reserves the arrow width plus the padding, so 14 px of the bar's width lies outside
   * the track.
   */
  public static final double OVER_ARROW_WIDTH = 5;
  public static final double OVER_ARROW_PADDING = 2;

  private final ObjectProperty<Percent> value = new SimpleObjectProperty<>(this, "value", null);
  private final Path negativeOver = NodeUtil.addStyleClass(new Path(), "percent-bar-negative-over");
  private final Path positiveOver = NodeUtil.addStyleClass(new Path(), "percent-bar-positive-over");
  private final Rectangle barArea = NodeUtil.addStyleClass(new Rectangle(), "percent-bar-area");
  private final Rectangle fillArea = NodeUtil.addStyleClass(new Rectangle(), "percent-bar-fill-area");
  /**
   * Half the region height, bound so that the arrow tips stay centred as the bar resizes.
   */
  private final DoubleProperty midY = new SimpleDoubleProperty(this, "midY");

  public PercentBar() {

    getStyleClass().add(CSS_CLASS);
    getChildren().addAll(negativeOver, barArea, fillArea, positiveOver);
    valueProperty().addListener(this::handleValueChanged);
    midY.bind(heightProperty().divide(2.0));

    setupNegativeOver();
    setupPositiveOver();
  }

  /**
   * Left-pointing triangle with its tip at (0, midY) and its flat side at x=OVER_ARROW_WIDTH
   * running from top to bottom.
   */
  protected void setupNegativeOver() {
    MoveTo moveTo = new MoveTo();
    moveTo.setX(0);
    moveTo.yProperty().bind(midY);

    LineTo topRight = new LineTo(OVER_ARROW_WIDTH, 0);

    LineTo rightSide = new LineTo();
    rightSide.setX(OVER_ARROW_WIDTH);
    rightSide.yProperty().bind(heightProperty());

    negativeOver.getElements().addAll(moveTo, topRight, rightSide, new ClosePath());
  }

  /**
   * Right-pointing triangle with its flat side at x=0 and its tip at (OVER_ARROW_WIDTH, midY).
   */
  protected void setupPositiveOver() {
    MoveTo moveTo = new MoveTo(0, 0);

    LineTo leftMiddle = new LineTo();
    leftMiddle.setX(OVER_ARROW_WIDTH);
    leftMiddle.yProperty().bind(midY);

    LineTo bottomRight = new LineTo();
    bottomRight.setX(0);
    bottomRight.yProperty().bind(heightProperty());
    positiveOver.getElements().addAll(moveTo, leftMiddle, bottomRight, new ClosePath());
  }

  protected void handleValueChanged(ObservableValue<? extends Percent> obsVal, Percent oldVal, Percent newVal) {
    requestLayout();
  }

  @Override
  protected void layoutChildren() {
    Percent value = getValue();

    // A null value hides all four shapes and returns before any sizes are computed.
    if( null == value ) {
      barArea.setVisible(false);
      fillArea.setVisible(false);
      negativeOver.setVisible(false);
      positiveOver.setVisible(false);
      return;
    } else {
      barArea.setVisible(true);
      fillArea.setVisible(true);
    }

    // Example: a 114 px wide bar gives a 100 px track starting at x=7. A value of 0.25 fills 25 px
    // from x=7, -0.25 fills from x=82 to 107, and -1.5 fills all 100 px and shows the negative
    // arrow.
    double maxFillWidth = getWidth() - OVER_ARROW_WIDTH*2 - OVER_ARROW_PADDING*2;
    double rawDecimal = value.getDecimal();
    double absDecimal = Math.abs(rawDecimal);
    double widthPercent = Math.min(absDecimal, 1);
    double fillWidth = maxFillWidth*widthPercent;

    double barXStart = OVER_ARROW_WIDTH + OVER_ARROW_PADDING;
    double fillX = barXStart;
    double barXEnd = barXStart + maxFillWidth;
    if( rawDecimal < 0 ) {
      fillX = barXEnd - fillWidth;
    }

    NumericDirectionHelper.updateDirection(fillArea, rawDecimal);

    // Exactly -1 or +1 shows no arrow; only values beyond full scale do.
    if( rawDecimal < -1 ) {
      negativeOver.setVisible(true);
      positiveOver.setVisible(false);
    } else if( rawDecimal > 1 ) {
      negativeOver.setVisible(false);
      positiveOver.setVisible(true);
    } else {
      negativeOver.setVisible(false);
      positiveOver.setVisible(false);
    }

    double height = getHeight();
    double x = 0;
    negativeOver.resizeRelocate(x, 0, OVER_ARROW_WIDTH, height);

    x += OVER_ARROW_WIDTH + OVER_ARROW_PADDING;
    // Rectangles are not resizable nodes, so resizeRelocate only moves them; their size has to be
    // set through setWidth and setHeight.
    barArea.setWidth(maxFillWidth);
    barArea.setHeight(height);
    barArea.resizeRelocate(
        x, 0,
        maxFillWidth, height
    );

    fillArea.setWidth(fillWidth);
    fillArea.setHeight(height);
    fillArea.resizeRelocate(fillX, 0, fillWidth, height);

    x += maxFillWidth + OVER_ARROW_PADDING;
    positiveOver.resizeRelocate(x, 0, OVER_ARROW_WIDTH, height);
  }

  public Percent getValue() {
    return value.get();
  }
  public ObjectProperty<Percent> valueProperty() {
    return value;
  }
  public void setValue(Percent value) {
    this.value.set(value);
  }
}
