/*
 * Lays out a ControlsFX RangeSlider with a title label above it and the low and high values shown
 * as whole numbers in fixed-width labels on either side. The min, pref and max sizes all equal the
 * pref size, so the field neither stretches nor shrinks in parents that honour those limits.
 * layoutChildren splits the inner height into two equal rows separated by a 5 px gap.
 */
package com.cylania.desktop.control;

import com.cylania.javafx.util.NodeUtil;

import javafx.beans.binding.Bindings;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import org.controlsfx.control.RangeSlider;

/**
 * @see org.controlsfx.control.RangeSlider
 */
public class RangeSliderField extends Region {
  public static final double VALUE_LABEL_WIDTH = 25;

  private final RangeSlider rangeSlider;
  private final Label titleLabel;
  private final Label lowValueLabel = NodeUtil.addStyleClass(new Label(), "numeric-value");
  private final Label highValueLabel = NodeUtil.addStyleClass(new Label(), "numeric-value");

  public RangeSliderField(String title, double min, double max, double lowValue, double highValue) {
    this.rangeSlider = new RangeSlider(min, max, lowValue, highValue);
    this.titleLabel = new Label(title);

    titleLabel.setLabelFor(this.rangeSlider);
    titleLabel.setAlignment(Pos.CENTER);

    // The int cast truncates, so 12.9 shows "12" and -0.5 shows "0".
    lowValueLabel.textProperty().bind(Bindings.createStringBinding(() -> Integer.toString((int) rangeSlider.getLowValue()), rangeSlider.lowValueProperty()));
    highValueLabel.textProperty().bind(Bindings.createStringBinding(() -> Integer.toString((int) rangeSlider.getHighValue()), rangeSlider.highValueProperty()));

    getChildren().addAll(
        titleLabel,
        lowValueLabel, this.rangeSlider, highValueLabel
    );
  }

  @Override
  protected double computeMinWidth(double height) {
    return computePrefWidth(height);
  }

  @Override
  protected double computeMinHeight(double width) {
    return computePrefHeight(width);
  }

  @Override
  protected double computePrefWidth(double height) {
    double topWidth = titleLabel.prefWidth(height);
    // The bottom row needs two value labels, the slider, and a 5 px gap on each side of the
    // slider.
    double bottomWidth = VALUE_LABEL_WIDTH*2 + 10.0 + rangeSlider.prefWidth(height);

    return Math.max(topWidth, bottomWidth);
  }

  @Override
  protected double computePrefHeight(double width) {
    double topHeight = titleLabel.prefHeight(width);
    double bottomHeight = Math.max(
        Math.max(lowValueLabel.prefHeight(width), highValueLabel.prefHeight(width)),
        rangeSlider.prefHeight(width)
    );
    // The 5 px is the gap between the title row and the slider row, matching layoutChildren.
    return topHeight + 5 + bottomHeight;
  }

  @Override
  protected double computeMaxWidth(double height) {
    return computePrefWidth(height);
  }

  @Override
  protected double computeMaxHeight(double width) {
    return computePrefHeight(width);
  }

  @Override
  protected void layoutChildren() {
    Insets insets = getInsets();
    double x = insets.getLeft();
    double y = insets.getTop();
    double w = getWidth() - x - insets.getRight();
    double h = getHeight() - y - insets.getBottom();

    // For example, h=45 gives two 20 px rows around the 5 px gap.
    double layoutHeight = (h - 5)/2.0;

    titleLabel.resizeRelocate(x, y, w, layoutHeight);

    y += titleLabel.getHeight() + 5.0;
    // The value labels are raised 10 px above the slider's row.
    double labelY = y - 10.0;
    lowValueLabel.resizeRelocate(x, labelY, VALUE_LABEL_WIDTH, layoutHeight);

    x += lowValueLabel.getWidth() + 5.0;
    // The slider takes whatever width is left after both labels and both gaps; for example, w=200
    // leaves 140 px.
    double sliderWidth = w - VALUE_LABEL_WIDTH*2 - 10.0;
    rangeSlider.resizeRelocate(x, y, sliderWidth, layoutHeight);

    x += rangeSlider.getWidth() + 5.0;
    highValueLabel.resizeRelocate(x, labelY, VALUE_LABEL_WIDTH, layoutHeight);
  }

  /**
   * Exposes the slider so that callers can read or bind its low and high values directly.
   */
  public RangeSlider getRangeSlider() {
    return rangeSlider;
  }
}
