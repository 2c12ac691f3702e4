/*
 * Draws a track rectangle and a fill rectangle whose width is the value's magnitude capped at
 * 100%. Positive values fill from the left edge and negative values from the right. A triangle at
 * the matching end appears when the value goes beyond ±100%. Value changes only request layout,
 * and layoutChildren does all sizing. The triangles' vertical points are bound to the height, so
 * their shapes follow resizing without further code.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.control.util.NumericDirectionHelper;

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

import com.cylania.util.Percent;
import com.cylania.javafx.util.NodeUtil;

/**
 * Horizontal bar showing a percentage value, with arrows marking values beyond 100% in either direction.
 */
public class PercentBar extends Region {

    public static final String CSS_CLASS = "percent-bar";

    /**
     * Space reserved on each side for an arrow plus its gap to the track, 7 px per side in total.
     */
    public static final double OVER_ARROW_WIDTH = 5.0;
    public static final double OVER_ARROW_PADDING = 2.0;

    // Property Fields
    private final ObjectProperty<Percent> value = new SimpleObjectProperty<>(this, "value", null);
    private final Path negativeOver = NodeUtil.addStyleClass(new Path(), "percent-bar-negative-over");
    private final Path positiveOver = NodeUtil.addStyleClass(new Path(), "percent-bar-positive-over");

    private final Rectangle barArea = NodeUtil.addStyleClass(new Rectangle(), "percent-bar-area");
    private final Rectangle fillArea = NodeUtil.addStyleClass(new Rectangle(), "percent-bar-fill-area");

    /**
     * Half the control's height, used as the vertical position of each arrow's middle point.
     */
    private final DoubleProperty midY = new SimpleDoubleProperty(this, "midY");

    public PercentBar() {
        getStyleClass().add(CSS_CLASS);

        // Child order is paint order, so the fill draws over the track.
        getChildren().addAll(negativeOver, barArea, fillArea, positiveOver);

        valueProperty().addListener((observable, oldValue, newValue) -> handleValueChanged(observable, oldValue, newValue));

        midY.bind(heightProperty().divide(2.0));

        setupNegativeOver();
        setupPositiveOver();
    }

    protected void setupNegativeOver() {
        // Left-pointing triangle: the tip is at (0, midY) and the flat side runs along x = 5 from
        // the top to the bottom.
        MoveTo moveTo = new MoveTo();
        moveTo.setX(0.0);
        moveTo.yProperty().bind(midY);

        LineTo topRight = new LineTo(OVER_ARROW_WIDTH, 0.0);

        LineTo rightSide = new LineTo();
        rightSide.setX(OVER_ARROW_WIDTH);
        rightSide.yProperty().bind(heightProperty());

        negativeOver.getElements().addAll(moveTo, topRight, rightSide, new ClosePath());
    }

    protected void setupPositiveOver() {
        // Right-pointing triangle: the flat side runs along x = 0 from the top to the bottom, and
        // the tip is at (5, midY).
        MoveTo moveTo = new MoveTo(0.0, 0.0);

        LineTo leftMiddle = new LineTo();
        leftMiddle.setX(OVER_ARROW_WIDTH);
        leftMiddle.yProperty().bind(midY);

        LineTo bottomRight = new LineTo();
        bottomRight.setX(0.0);
        bottomRight.yProperty().bind(heightProperty());

        positiveOver.getElements().addAll(moveTo, leftMiddle, bottomRight, new ClosePath());
    }

    protected void handleValueChanged(ObservableValue<? extends Percent> obsVal, Percent oldVal, Percent newVal) {
        // Only schedules layout; all geometry is recomputed in layoutChildren.
        requestLayout();
    }

    @Override
    protected void layoutChildren() {
        final Percent value = getValue();
        // A null value hides all four shapes, including any arrow left visible from an earlier
        // value.
        if (null == value) {
            barArea.setVisible(false);
            fillArea.setVisible(false);
            negativeOver.setVisible(false);
            positiveOver.setVisible(false);

            return;
        }

        barArea.setVisible(true);
        fillArea.setVisible(true);

        // Accounting for the Over Arrows
        final double maxFillWidth = getWidth() - (OVER_ARROW_WIDTH * 2) - (OVER_ARROW_PADDING * 2);

        // For example, a width of 114 gives a track of 114 − 10 − 4 = 100.
        double rawDecimal = value.getDecimal();

        final double absDecimal = Math.abs(rawDecimal);

        // Capped at full width. For example, −0.4 on a 100 px track gives a fill 40 px wide.
        double widthPercent = Math.min(absDecimal, 1.0);
        final double fillWidth = maxFillWidth * widthPercent;

        double barXStart = OVER_ARROW_WIDTH + OVER_ARROW_PADDING;
        double fillX = barXStart;
        final double barXEnd = barXStart + maxFillWidth;

        // Negative fills are anchored to the right end. For example, with the track from 7 to 107,
        // a 40 px fill starts at 67.
        if (rawDecimal < 0) {

            fillX = barXEnd - fillWidth;
        }

        // Set the styling on the fill area.
        NumericDirectionHelper.updateDirection(fillArea, rawDecimal);

        // Percent Over
        if (rawDecimal < -1.0) {
            // The arrows appear only strictly beyond ±1.0, so exactly 100% shows no arrow.
            negativeOver.setVisible(true);
            positiveOver.setVisible(false);
        } else if (rawDecimal > 1.0) {
            negativeOver.setVisible(false);
            positiveOver.setVisible(true);
        } else {
            negativeOver.setVisible(false);
            positiveOver.setVisible(false);
        }

        // Position the elements from left to right.

        double height = getHeight();

        double x = 0.0;

        // Both arrows are positioned even while hidden. For a Path, resizeRelocate only moves it,
        // and the shape's size comes from its bound elements.
        negativeOver.resizeRelocate(x, 0.0, OVER_ARROW_WIDTH, height);

        x += OVER_ARROW_WIDTH + OVER_ARROW_PADDING;

        // Rectangle is not resizable, so the resize part of resizeRelocate does nothing. That is
        // why width and height are set explicitly before it.
        barArea.setWidth(maxFillWidth);
        barArea.setHeight(height);
        barArea.resizeRelocate(x, 0.0, maxFillWidth, height);

        fillArea.setWidth(fillWidth);
        fillArea.setHeight(height);
        fillArea.resizeRelocate(fillX, 0.0, fillWidth, height);

        // Continuing the 114 px example: x = 7 + 100 + 2 = 109, so the right arrow covers 109 to
        // 114.
        x += maxFillWidth + OVER_ARROW_PADDING;

        positiveOver.resizeRelocate(x, 0.0, OVER_ARROW_WIDTH, height);
    }

    // Property access methods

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
