/*
 * Builds a fixed-layout filter panel whose controls are each bound both ways to a property of a
 * QuoteFilterAdapter, so edits in the panel change the adapter and adapter changes, such as a
 * reset, show up in the controls. The constructor makes every binding, groups the toggles into
 * rows and registers all children once. layoutChildren then stacks those rows top to bottom at
 * hard-coded heights, drawing divider lines in the gaps between sections. computePrefHeight
 * returns a constant that does not depend on the children or the width.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.control.RangeSliderField;
import com.cylania.desktop.control.watchlist.QuoteFieldRangeFilter;
import com.cylania.desktop.control.watchlist.QuoteFilterAdapter;

import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Line;

import org.controlsfx.control.RangeSlider;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.javafx.control.BlankBoxFiller;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class QuoteFilterPanel extends Region {
    public static final String CSS_CLASS = "quote-filter-panel";

    private final RadioButton showAll = new RadioButton("Show all");
    private final RadioButton earningsOnly = new RadioButton("Earnings only");

    private final RadioButton earningsInclusiveRange = new RadioButton("Include earnings within range");
    private final RadioButton earningsExclusiveRange = new RadioButton("Exclude earnings within range");
    private final RangeSliderField earningsDayRangeField = new RangeSliderField("Earnings Range (0 - 120 days)",
            0, 120, 0, 120);
    private final RangeSlider earningsDayRange = earningsDayRangeField.getRangeSlider();

    private final RangeSliderField ivRankRangeField = new RangeSliderField("IV Rank Filter",
            0, 100, 0, 100);
    private final RangeSlider ivRankRange = ivRankRangeField.getRangeSlider();
    private final RadioButton ivrLessThanZero = new RadioButton("IVR < 0");
    private final RadioButton ivrGreaterThanHundred = new RadioButton("IVR > 100");

    private final Label liquidityLevelLabel = new Label("Liquidity Rating Level");
    /**
     * Assigned in the constructor because each one needs the filter; each is tied to one liquidity
     * level from 1 to 4.
     */
    private final LiquidityRatingRadioButton includeLiquidityLevel1;
    private final LiquidityRatingRadioButton includeLiquidityLevel2;
    private final LiquidityRatingRadioButton includeLiquidityLevel3;
    private final LiquidityRatingRadioButton includeLiquidityLevel4;

    private final QuoteFieldRangeFilter stockPriceRangeField;
    private final QuoteFieldRangeFilter stockVolumeRangeField;

    private final Button resetButton = new Button("RESET", new IconView(DoughIcon.UNDO));

    private final Label titleLabel = NodeUtil.addStyleClass(new Label("Quote Filter"), "header-text");

    private final Line dividerLine1 = NodeUtil.addStyleClass(new Line(), "quote-filter-panel-divider");
    private final Line dividerLine2 = NodeUtil.addStyleClass(new Line(), "quote-filter-panel-divider");
    private final Line dividerLine3 = NodeUtil.addStyleClass(new Line(), "quote-filter-panel-divider");
    private final Line dividerLine4 = NodeUtil.addStyleClass(new Line(), "quote-filter-panel-divider");

    /**
     * The first earnings toggles sit side by side, while the two range options are stacked
     * vertically and get a double-height slot.
     */
    private final HBox toggleRow1;
    private final VBox toggleRow2;

    private final HBox ivrToggleRow;

    private final HBox liquiditySelectorsRow1;
    private final HBox liquiditySelectorsRow2;

    /**
     * Pixel constants shared by layoutChildren and layoutLine; padding is the vertical gap left
     * between consecutive rows.
     */
    private static final double padding = 5;
    private static final double rowHeight = 30;
    /**
     * Equals two 30-pixel rows plus one 5-pixel padding (30 + 5 + 30).
     */
    private static final double doubleRowHeight = 65;

    public QuoteFilterPanel(QuoteFilterAdapter filter) {
        getStyleClass().add(CSS_CLASS);

        // Bidirectional bindings keep the selection and the adapter property equal in both
        // directions from the moment of binding.
        showAll.selectedProperty().bindBidirectional(filter.showAllProperty());
        earningsOnly.selectedProperty().bindBidirectional(filter.earningsOnlyProperty());
        earningsExclusiveRange.selectedProperty().bindBidirectional(filter.earningsExclusiveRangeProperty());
        earningsInclusiveRange.selectedProperty().bindBidirectional(filter.earningsInclusiveRangeProperty());

        // RangeSlider follows the Slider tick model: minorTickCount is the number of minor ticks
        // between two major ticks, and with snapToTicks each thumb moves to the nearest tick, so
        // 120 minor ticks inside each 10-day major unit allow fine positions.
        earningsDayRange.setMajorTickUnit(10);
        earningsDayRange.setMinorTickCount(120);
        earningsDayRange.setSnapToTicks(true);
        earningsDayRange.setShowTickLabels(true);

        // The thumb positions become the adapter's lower and upper earnings day bounds.
        earningsDayRange.lowValueProperty().bindBidirectional(filter.earningsLowerDaysProperty());
        earningsDayRange.highValueProperty().bindBidirectional(filter.earningsUpperDaysProperty());

        // Major ticks every 25 give labels at 0, 25, 50, 75 and 100 across the 0 to 100 rank
        // range.
        ivRankRange.setMajorTickUnit(25);
        ivRankRange.setMinorTickCount(100);
        ivRankRange.setSnapToTicks(true);
        ivRankRange.setShowTickLabels(true);

        ivRankRange.lowValueProperty().bindBidirectional(filter.ivRankRangeLowerProperty());
        ivRankRange.highValueProperty().bindBidirectional(filter.ivRankRangeUpperProperty());

        // Rank values outside the slider's 0 to 100 span are handled by these two separate
        // toggles.
        ivrLessThanZero.selectedProperty().bindBidirectional(filter.ivrLessThanZeroProperty());
        ivrGreaterThanHundred.selectedProperty().bindBidirectional(filter.ivrGreaterThanHundredProperty());

        includeLiquidityLevel1 = new LiquidityRatingRadioButton(filter, 1);
        includeLiquidityLevel2 = new LiquidityRatingRadioButton(filter, 2);
        includeLiquidityLevel3 = new LiquidityRatingRadioButton(filter, 3);
        includeLiquidityLevel4 = new LiquidityRatingRadioButton(filter, 4);

        // Both price bounds and both "no limit" checkboxes are bound; the low input is also given
        // a minimum of negative infinity, so no lower bound is placed on what can be typed.
        stockPriceRangeField = new QuoteFieldRangeFilter("Last Price", false);
        stockPriceRangeField.getHighValueInputField().valueProperty().bindBidirectional(filter.stockPriceRangeUpperProperty());
        stockPriceRangeField.getLowValueInputField().valueProperty().bindBidirectional(filter.stockPriceRangeLowerProperty());

        stockPriceRangeField.getNoMinimumLimitCheckBox().selectedProperty().bindBidirectional(filter.stockPriceUnlimitedMinProperty());
        stockPriceRangeField.getNoMaximumLimitCheckBox().selectedProperty().bindBidirectional(filter.stockPriceUnlimitedMaxProperty());
        stockPriceRangeField.getLowValueInputField().setMinValue(Double.NEGATIVE_INFINITY);

        // For volume only the no-maximum checkbox is bound to the adapter.
        stockVolumeRangeField = new QuoteFieldRangeFilter("Volume");
        stockVolumeRangeField.getHighValueInputField().valueProperty().bindBidirectional(filter.stockVolumeRangeUpperProperty());
        stockVolumeRangeField.getLowValueInputField().valueProperty().bindBidirectional(filter.stockVolumeRangeLowerProperty());

        stockVolumeRangeField.getNoMaximumLimitCheckBox().selectedProperty().bindBidirectional(filter.stockVolumeUnlimitedMaxProperty());

        // The liquidity buttons are reset one by one after filter.reset(), since they are not
        // bound to the adapter here; the event is consumed so it does not travel further.
        resetButton.setOnAction(e -> {
            e.consume();
            filter.reset();
            includeLiquidityLevel1.reset();
            includeLiquidityLevel2.reset();
            includeLiquidityLevel3.reset();
            includeLiquidityLevel4.reset();
        });

        // In each HBox row a BlankBoxFiller sits between the two controls.
        toggleRow1 = new HBox(showAll, new BlankBoxFiller(), earningsOnly);
        toggleRow2 = new VBox(earningsInclusiveRange, earningsExclusiveRange);

        ivrToggleRow = new HBox(ivrLessThanZero, new BlankBoxFiller(), ivrGreaterThanHundred);
        ivrToggleRow.getStyleClass().add(CSS_CLASS + "-ivr-selector-row");

        liquiditySelectorsRow1 = new HBox(includeLiquidityLevel1, new BlankBoxFiller(), includeLiquidityLevel2);
        liquiditySelectorsRow2 = new HBox(includeLiquidityLevel3, new BlankBoxFiller(), includeLiquidityLevel4);

        // This list sets only the paint order; the vertical order comes from layoutChildren, which
        // places the price and volume fields above the liquidity section.
        getChildren().setAll(titleLabel, toggleRow1, toggleRow2, dividerLine1,
                earningsDayRangeField, dividerLine2,
                ivRankRangeField, ivrToggleRow, dividerLine3,
                liquidityLevelLabel, liquiditySelectorsRow1, liquiditySelectorsRow2,
                dividerLine4,
                stockPriceRangeField, stockVolumeRangeField,
                resetButton);
    }

    /**
     * Returns top and bottom insets plus a fixed 670 (240 + 210 + 220) for any width; with
     * 10-pixel insets above and below the result is 690.
     */
    @Override
    protected double computePrefHeight(double width) {
        final Insets insets = getInsets();
        double height = insets.getTop() + insets.getBottom();

        height += 240;
        height += 210;
        height += 220;

        return height;
    }

    /**
     * Places each child at an explicit y, advancing y by the row's height plus padding; starting
     * at y0, the title is at y0, toggleRow1 at y0+35, toggleRow2 at y0+70, the earnings slider at
     * y0+140, the IV rank slider at y0+210 and the IVR toggles at y0+280.
     */
    @Override
    protected void layoutChildren() {
        final InsetsHelper insetsHelper = InsetsHelper.create(this);
        final Insets insets = getInsets();

        final double contentX = insetsHelper.getLeft();
        final double contentY = insetsHelper.getTop();
        final double totalWidth = getWidth();
        final double contentWidth = insetsHelper.getContentWidth();
        double x = contentX, y = contentY;

        titleLabel.resizeRelocate(x, y, contentWidth, rowHeight);

        y += rowHeight + padding;
        toggleRow1.resizeRelocate(x, y, contentWidth, rowHeight);

        y += rowHeight + padding;
        toggleRow2.resizeRelocate(x, y, contentWidth, doubleRowHeight);

        y += doubleRowHeight + padding;
        // The divider takes the same y as the field below it, and layoutLine moves it up half a
        // padding, into the gap above that field.
        layoutLine(dividerLine1, insets, totalWidth, x, y);
        earningsDayRangeField.resizeRelocate(x, y, contentWidth, doubleRowHeight);

        y += doubleRowHeight + padding;
        layoutLine(dividerLine2, insets, totalWidth, x, y);
        ivRankRangeField.resizeRelocate(x, y, contentWidth, doubleRowHeight);

        y += doubleRowHeight + padding;
        ivrToggleRow.resizeRelocate(x, y, contentWidth, rowHeight);

        y += rowHeight + padding;
        // dividerLine3 gets no node at this y; the price field placed next starts here.
        layoutLine(dividerLine3, insets, totalWidth, x, y);

        // topToBottom is given a height of 105 for each range field, and the y it returns plus 5
        // becomes the next row's y.
        y = 5 + insetsHelper.topToBottom(stockPriceRangeField, x, y, 105);
        y = 5 + insetsHelper.topToBottom(stockVolumeRangeField, x, y, 105);

        // dividerLine4 and the liquidity label share the y left after the volume field.
        layoutLine(dividerLine4, insets, totalWidth, x, y);
        liquidityLevelLabel.resizeRelocate(x, y, contentWidth, rowHeight);

        y += rowHeight + padding;
        liquiditySelectorsRow1.resizeRelocate(x, y, contentWidth, rowHeight);

        y += rowHeight + padding;
        liquiditySelectorsRow2.resizeRelocate(x, y, contentWidth, rowHeight);

        y += rowHeight + padding;
        // The reset button is the last row; its bottom lands near y0+670, matching the constant in
        // computePrefHeight only as far as those fixed heights add up.
        resetButton.resizeRelocate(x, y, contentWidth, rowHeight);
    }

    /**
     * Draws a horizontal line inset 10 pixels (padding * 2) from the given x and from the right
     * inset, at half a padding (2.5 pixels) above y, so it is centred in the gap between rows.
     */
    private static void layoutLine(Line dividerLine, Insets insets, double width, double x, double y) {
        dividerLine.setStartX(x + padding * 2);
        dividerLine.setEndX(width - insets.getRight() - padding * 2);
        dividerLine.setStartY(y - padding * 0.5f);
        dividerLine.setEndY(dividerLine.getStartY());
    }
}
