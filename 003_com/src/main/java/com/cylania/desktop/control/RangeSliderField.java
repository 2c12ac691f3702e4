/*
 * Shows a title label above a ControlsFX RangeSlider, with the low and high values as whole
 * numbers in fixed-width labels on either side. The minimum, preferred and maximum sizes all
 * return the preferred size, so parents cannot stretch or shrink the field. Layout splits the
 * content height into two equal rows separated by a 5 px gap.
 */
package com.cylania.desktop.control;

import javafx.beans.binding.Bindings;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import org.controlsfx.control.RangeSlider;

import com.cylania.javafx.util.NodeUtil;

public class RangeSliderField extends Region {

    /**
     * Fixed width of each value label, used both when computing the preferred width and during
     * layout.
     */
    public static final double VALUE_LABEL_WIDTH = 25.0;

    private final RangeSlider rangeSlider;

    private final Label titleLabel;

    private final Label lowValueLabel = NodeUtil.addStyleClass(new Label(), "numeric-value");
    private final Label highValueLabel = NodeUtil.addStyleClass(new Label(), "numeric-value");

    public RangeSliderField(String title, double min, double max, double lowValue, double highValue) {
        rangeSlider = new RangeSlider(min, max, lowValue, highValue);
        titleLabel = new Label(title);

        titleLabel.setLabelFor(rangeSlider);
        titleLabel.setAlignment(Pos.CENTER);

        // The int cast truncates, so a low value of 12.9 shows as "12".
        lowValueLabel.textProperty().bind(Bindings.createStringBinding(
                () -> Integer.toString((int) rangeSlider.getLowValue())
                , rangeSlider.lowValueProperty()));
        highValueLabel.textProperty().bind(Bindings.createStringBinding(
                () -> Integer.toString((int) rangeSlider.getHighValue())
                , rangeSlider.highValueProperty()));

        getChildren().addAll(titleLabel, lowValueLabel, rangeSlider, highValueLabel);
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

        // Two labels, two 5 px gaps and the slider. For example, a slider preferring 140 gives 50
        // + 10 + 140 = 200.
        double bottomWidth = (VALUE_LABEL_WIDTH * 2) + (5 * 2) + rangeSlider.prefWidth(height);

        return Math.max(topWidth, bottomWidth);
    }

    @Override
    protected double computePrefHeight(double width) {
        double topHeight = titleLabel.prefHeight(width);

        double bottomHeight = Math.max(Math.max(lowValueLabel.prefHeight(width), highValueLabel.prefHeight(width)), rangeSlider.prefHeight(width));

        // Title row, 5 px gap, then the tallest of the bottom row's three nodes.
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
        double contentX = insets.getLeft();
        double contentY = insets.getTop();

        double contentWidth = getWidth() - contentX - insets.getRight();
        double contentHeight = getHeight() - contentY - insets.getBottom();

        // Each row gets half of what remains after the gap. For example, a content height of 65
        // gives 30 px rows.
        double layoutHeight = (contentHeight - 5) / 2;

        double x = contentX;
        double y = contentY;

        titleLabel.resizeRelocate(x, y, contentWidth, layoutHeight);

        // The title is resizable, so after resizeRelocate its height equals layoutHeight; the
        // bottom row starts just below it plus the gap.
        y += titleLabel.getHeight() + 5.0;

        // Account for the padding in the label
        double labelY = y - 10.0;
        lowValueLabel.resizeRelocate(x, labelY, VALUE_LABEL_WIDTH, layoutHeight);

        // The label was just resized, so its width here is VALUE_LABEL_WIDTH.
        x += lowValueLabel.getWidth() + 5.0;

        // For example, a content width of 200 leaves a 140 px slider. The high label then starts
        // at 25 + 5 + 140 + 5 = 175 and ends at 200.
        double sliderWidth = contentWidth - (VALUE_LABEL_WIDTH * 2) - 10.0;

        rangeSlider.resizeRelocate(x, y, sliderWidth, layoutHeight);

        x += rangeSlider.getWidth() + 5.0;

        highValueLabel.resizeRelocate(x, labelY, VALUE_LABEL_WIDTH, layoutHeight);
    }

    // Useful access methods

    public RangeSlider getRangeSlider() {
        // Gives callers the slider itself, for reading or binding its low and high values.
        return rangeSlider;
    }
}
