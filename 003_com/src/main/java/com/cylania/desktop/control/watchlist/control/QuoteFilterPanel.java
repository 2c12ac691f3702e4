/*
 * Builds a vertical filter panel whose controls are bound two-way to a QuoteFilterAdapter, so
 * moving a control updates the filter and changes to the filter update the control. The
 * constructor creates and binds each widget, groups some into rows, and adds every node as a
 * child. layoutChildren then stacks the children top to bottom at fixed heights with a padding gap
 * between them. computePrefHeight adds up the same heights, and each divider line is drawn inside
 * the gap above the field that follows it. The reset button clears the adapter and then each
 * liquidity button in turn.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.control.RangeSliderField;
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
import com.cylania.javafx.util.NodeUtil;

public class QuoteFilterPanel extends Region {
    /* views/widgets */
    private final RadioButton showAll;
    private final RadioButton earningsOnly;
    private final RadioButton earningsInclusiveRange;
    private final RadioButton earningsExclusiveRange;
    private final RangeSliderField earningsDayRangeField;
    private final RangeSlider earningsDayRange;
    private final RangeSliderField ivRankRangeField;
    private final RangeSlider ivRankRange;
    private final RadioButton ivrLessThanZero;
    private final RadioButton ivrGreaterThanHundred;
    private final Label liquidityLevelLabel;
    private final LiquidityRatingRadioButton includeLiquidityLevel1;
    private final LiquidityRatingRadioButton includeLiquidityLevel2;
    private final LiquidityRatingRadioButton includeLiquidityLevel3;
    private final LiquidityRatingRadioButton includeLiquidityLevel4;
    private final Button resetButton;
    private final Label titleLabel;
    private final Line dividerLine1;
    private final Line dividerLine2;
    private final Line dividerLine3;

    private final HBox toggleRow1;
    private final VBox toggleRow2;
    private final HBox ivrToggleRow;
    private final HBox liquiditySelectorsRow1;
    private final HBox liquiditySelectorsRow2;

    /* css */
    public static final String CSS_CLASS = "quote-filter-panel";

    /* measurements */
    private static final double padding = 5;
    /**
     * A single row is 30 px high and a double row is 65 px. layoutChildren and computePrefHeight
     * both use these sizes, so a change to either method has to be matched in the other.
     */
    private static final double rowHeight = 30;
    private static final double doubleRowHeight = 65;

    public QuoteFilterPanel(QuoteFilterAdapter filter) {
        /* css */
        getStyleClass().add(CSS_CLASS);

        /* widgets setup */
        showAll = new RadioButton("Show all");
        // A two-way binding first copies the adapter's value into the control, so each control
        // starts out showing the filter's current state.
        showAll.selectedProperty().bindBidirectional(filter.showAllProperty());

        earningsOnly = new RadioButton("Earnings only");
        earningsOnly.selectedProperty().bindBidirectional(filter.earningsOnlyProperty());

        earningsInclusiveRange = new RadioButton("Include earnings within range");
        earningsExclusiveRange = new RadioButton("Exclude earnings within range");
        earningsExclusiveRange.selectedProperty().bindBidirectional(filter.earningsExclusiveRangeProperty());
        earningsInclusiveRange.selectedProperty().bindBidirectional(filter.earningsInclusiveRangeProperty());

        // With snapToTicks on, the thumbs stop only on tick positions, and the low and high values
        // bound below follow those snapped positions.
        earningsDayRangeField = new RangeSliderField("Earnings Range (0 - 120 days)", 0, 120, 0, 120);
        earningsDayRange = earningsDayRangeField.getRangeSlider();
        earningsDayRange.setMajorTickUnit(10);
        earningsDayRange.setMinorTickCount(120);
        earningsDayRange.setSnapToTicks(true);
        earningsDayRange.setShowTickLabels(true);
        earningsDayRange.lowValueProperty().bindBidirectional(filter.earningsLowerDaysProperty());
        earningsDayRange.highValueProperty().bindBidirectional(filter.earningsUpperDaysProperty());

        ivRankRangeField = new RangeSliderField("IV Rank Filter", 0, 100, 0, 100);
        ivRankRange = ivRankRangeField.getRangeSlider();
        ivRankRange.setMajorTickUnit(25);
        ivRankRange.setMinorTickCount(100);
        ivRankRange.setSnapToTicks(true);
        ivRankRange.setShowTickLabels(true);
        ivRankRange.lowValueProperty().bindBidirectional(filter.ivRankRangeLowerProperty());
        ivRankRange.highValueProperty().bindBidirectional(filter.ivRankRangeUpperProperty());

        ivrLessThanZero = new RadioButton("IVR < 0");
        ivrLessThanZero.selectedProperty().bindBidirectional(filter.ivrLessThanZeroProperty());

        ivrGreaterThanHundred = new RadioButton("IVR > 100");
        ivrGreaterThanHundred.selectedProperty().bindBidirectional(filter.ivrGreaterThanHundredProperty());

        liquidityLevelLabel = new Label("Liquidity Rating Level");
        includeLiquidityLevel1 = new LiquidityRatingRadioButton(filter, 1);
        includeLiquidityLevel2 = new LiquidityRatingRadioButton(filter, 2);
        includeLiquidityLevel3 = new LiquidityRatingRadioButton(filter, 3);
        includeLiquidityLevel4 = new LiquidityRatingRadioButton(filter, 4);

        resetButton = new Button("RESET", new IconView(DoughIcon.UNDO));
        // The event is consumed and the adapter is reset first. Each of the four liquidity buttons
        // is then reset on its own, because they are not among the bound properties above.
        resetButton.setOnAction(event -> {
            event.consume();
            filter.reset();
            includeLiquidityLevel1.reset();
            includeLiquidityLevel2.reset();
            includeLiquidityLevel3.reset();
            includeLiquidityLevel4.reset();
        });

        titleLabel = NodeUtil.addStyleClass(new Label("Quote Filter"), "header-text");
        dividerLine1 = NodeUtil.addStyleClass(new Line(), "quote-filter-panel-divider");
        dividerLine2 = NodeUtil.addStyleClass(new Line(), "quote-filter-panel-divider");
        dividerLine3 = NodeUtil.addStyleClass(new Line(), "quote-filter-panel-divider");

        /* containers */
        toggleRow1 = new HBox(showAll, new BlankBoxFiller(), earningsOnly);
        toggleRow2 = new VBox(earningsInclusiveRange, earningsExclusiveRange);
        ivrToggleRow = new HBox(ivrLessThanZero, new BlankBoxFiller(), ivrGreaterThanHundred);
        ivrToggleRow.getStyleClass().add("quote-filter-panel-ivr-selector-row");
        liquiditySelectorsRow1 = new HBox(includeLiquidityLevel1, new BlankBoxFiller(), includeLiquidityLevel2);
        liquiditySelectorsRow2 = new HBox(includeLiquidityLevel3, new BlankBoxFiller(), includeLiquidityLevel4);

        // The order of this list sets only the drawing order. Each child's position comes from
        // layoutChildren, which places every node explicitly.
        getChildren().addAll(
                titleLabel,
                toggleRow1,
                toggleRow2,
                dividerLine1,
                earningsDayRangeField,
                dividerLine2,
                ivRankRangeField,
                ivrToggleRow,
                dividerLine3,
                liquidityLevelLabel,
                liquiditySelectorsRow1,
                liquiditySelectorsRow2,
                resetButton);
    }

    @Override
    protected double computePrefHeight(double width) {
        double height = getInsets().getTop() + getInsets().getBottom();

        // Seven single rows, three double rows and nine 5 px gaps give 210 + 195 + 45 = 450.
        // Writing it as 8 × 30 + 3 × (5 + 65) gives the same 450, which is the height
        // layoutChildren uses, plus the insets.
        height += 8 * rowHeight;
        height += 3 * (padding + doubleRowHeight);
        return height;
    }

    @Override
    protected void layoutChildren() {
        /* insets */
        Insets insets = getInsets();
        double widgetX = insets.getLeft();
        double widgetY = insets.getTop();
        double width = getWidth();
        // The usable width leaves out both side insets. For example, a width of 300 with 10 px
        // insets on each side gives 280.
        double widgetWidth = width - widgetX - insets.getRight();

        /* layout */
        double currX = widgetX;
        double currY = widgetY;
        titleLabel.resizeRelocate(currX, currY, widgetWidth, rowHeight);
        currY += padding + rowHeight;

        toggleRow1.resizeRelocate(currX, currY, widgetWidth, rowHeight);
        currY += padding + rowHeight;

        toggleRow2.resizeRelocate(currX, currY, widgetWidth, doubleRowHeight);
        currY += padding + doubleRowHeight;

        // The divider is placed before currY advances, using the top of the coming field. This
        // puts it in the gap left by the step before.
        layoutLine(dividerLine1, insets, width, currX, currY);
        earningsDayRangeField.resizeRelocate(currX, currY, widgetWidth, doubleRowHeight);
        currY += padding + doubleRowHeight;

        layoutLine(dividerLine2, insets, width, currX, currY);
        ivRankRangeField.resizeRelocate(currX, currY, widgetWidth, doubleRowHeight);
        currY += padding + doubleRowHeight;

        ivrToggleRow.resizeRelocate(currX, currY, widgetWidth, rowHeight);
        currY += padding + rowHeight;

        layoutLine(dividerLine3, insets, width, currX, currY);
        liquidityLevelLabel.resizeRelocate(currX, currY, widgetWidth, rowHeight);
        currY += padding + rowHeight;

        liquiditySelectorsRow1.resizeRelocate(currX, currY, widgetWidth, rowHeight);
        currY += padding + rowHeight;

        liquiditySelectorsRow2.resizeRelocate(currX, currY, widgetWidth, rowHeight);
        currY += padding + rowHeight;

        // The reset button is the last row, so no gap is added after it. This keeps the layout at
        // the 450 px counted by computePrefHeight.
        resetButton.resizeRelocate(currX, currY, widgetWidth, rowHeight);
    }

    /**
     * Insets the line by 10 px at each end and centres it vertically in the 5 px gap, 2.5 px above
     * currY. For example, with a left inset of 0 and a width of 300 with no right inset, the line
     * runs from x 10 to x 290. startY is set before endY is copied from it.
     */
    private static void layoutLine(Line divider, Insets insets, double width, double currX, double currY) {
        divider.setStartX(currX + padding * 2);
        divider.setEndX(width - insets.getRight() - (padding * 2));
        divider.setStartY(currY - (padding / 2));
        divider.setEndY(divider.getStartY());
    }
}
