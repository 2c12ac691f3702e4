/*
 * Shows a quote filter panel whose radio buttons and range sliders are bound both ways to a
 * QuoteFilter. Changes in the panel update the filter at once, and changes in the filter, such as
 * a reset, show up in the controls. The panel lays out its children itself as a fixed vertical
 * stack of 30-pixel and 65-pixel rows with 5 pixels between them. computePrefHeight adds up the
 * same heights.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.control.RangeSliderField;
import com.cylania.desktop.control.watchlist.QuoteFilter;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.control.BlankBoxFiller;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.util.DataFormatUtil;

import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.shape.Line;

import org.controlsfx.control.RangeSlider;

public class QuoteFilterPanel extends Region {

    public static final String CSS_CLASS = "quote-filter-panel";
    public static final String LIQUIDITY_CLASS = "quote-filter-panel-liquidity-rating-selector";

    private final RadioButton showAll = new RadioButton( "Show all" );
    private final RadioButton earningsOnly = new RadioButton( "Earnings only" );
    private final RadioButton earningsInclusiveRange = new RadioButton( "Include earnings within range" );
    private final RadioButton earningsExclusiveRange = new RadioButton( "Exclude earnings within range" );
    private final RangeSliderField earningsDayRangeField  = new RangeSliderField( "Earnings Range (0 - 120 days)", 0d, 120d, 0d, 120d );
    private final RangeSlider earningsDayRange = earningsDayRangeField.getRangeSlider();
    private final RangeSliderField ivRankRangeField  = new RangeSliderField( "IV Rank Range (0 - 100)", 0d, 100d, 0d, 100d );
    private final RangeSlider ivRankRange = ivRankRangeField.getRangeSlider();
    private final Label liquidityLevelLabel = new Label( "Liquidity Rating Level" );
    private final RadioButton includeLiquidityLevel1 = NodeUtil.addStyleClass( new RadioButton( DataFormatUtil.liquidityRating( 1 ) ), LIQUIDITY_CLASS );
    private final RadioButton includeLiquidityLevel2 = NodeUtil.addStyleClass( new RadioButton( DataFormatUtil.liquidityRating( 2 ) ), LIQUIDITY_CLASS );
    private final RadioButton includeLiquidityLevel3 = NodeUtil.addStyleClass( new RadioButton( DataFormatUtil.liquidityRating( 3 ) ), LIQUIDITY_CLASS );
    private final RadioButton includeLiquidityLevel4 = NodeUtil.addStyleClass( new RadioButton( DataFormatUtil.liquidityRating( 4 ) ), LIQUIDITY_CLASS );
    private final Button resetButton = new Button( "RESET", new IconView( DoughIcon.UNDO ));

    private final Label titleLabel = NodeUtil.addStyleClass( new Label( "Quote Filter"), "header-text" );
    private final Line dividerLine1 = NodeUtil.addStyleClass( new Line(), "quote-filter-panel-divider" );
    private final Line dividerLine2 = NodeUtil.addStyleClass( new Line(), "quote-filter-panel-divider" );

    /**
     * Grouping boxes built in the constructor; each is laid out as one row of the stack.
     */
    private final HBox toggleRow1;
    private final VBox toggleRow2;
    private final HBox liquiditySelectorsRow1;
    private final HBox liquiditySelectorsRow2;

    private static final double padding = 5d;
    private static final double rowHeight = 30d;
    /**
     * Height of a two-line row: two 30-pixel rows plus one gap, 2 * 30 + 5 = 65.
     */
    private static final double doubleRowHeight = 2 * rowHeight + padding;

    public QuoteFilterPanel( QuoteFilter filter ) {
        getStyleClass().add( CSS_CLASS );

        // Binding copies the filter's current value into the control first, so the panel opens
        // showing the filter's state rather than the defaults set on the controls.
        showAll.selectedProperty().bindBidirectional( filter.showAllProperty() );
        earningsOnly.selectedProperty().bindBidirectional( filter.earningsOnlyProperty() );
        earningsExclusiveRange.selectedProperty().bindBidirectional( filter.earningsExclusiveRangeProperty() );
        earningsInclusiveRange.selectedProperty().bindBidirectional( filter.earningsInclusiveRangeProperty() );
        // Tick labels every 10 days across the 0 to 120 day range, giving labels 0, 10, ... 120.
        earningsDayRange.setMajorTickUnit( 10d );
        earningsDayRange.setMinorTickCount( 120 );
        earningsDayRange.setSnapToTicks( true );
        earningsDayRange.setShowTickLabels( true );
        // The slider's low and high thumbs drive the filter's lower and upper earnings day bounds.
        earningsDayRange.lowValueProperty().bindBidirectional( filter.earningsLowerDaysProperty() );
        earningsDayRange.highValueProperty().bindBidirectional( filter.earningsUpperDaysProperty() );
        // Tick labels every 25 across the IV rank range, giving labels 0, 25, 50, 75, 100.
        ivRankRange.setMajorTickUnit( 25d );
        ivRankRange.setMinorTickCount( 100 );
        ivRankRange.setSnapToTicks( true );
        ivRankRange.setShowTickLabels( true );
        ivRankRange.lowValueProperty().bindBidirectional( filter.ivRankRangeLowerProperty() );
        ivRankRange.highValueProperty().bindBidirectional( filter.ivRankRangeUpperProperty() );
        includeLiquidityLevel1.selectedProperty().bindBidirectional( filter.liquidityLevel1Property() );
        includeLiquidityLevel2.selectedProperty().bindBidirectional( filter.liquidityLevel2Property() );
        includeLiquidityLevel3.selectedProperty().bindBidirectional( filter.liquidityLevel3Property() );
        includeLiquidityLevel4.selectedProperty().bindBidirectional( filter.liquidityLevel4Property() );

        // Only the filter is reset; the bidirectional bindings carry the reset values back into
        // every control.
        resetButton.setOnAction( event -> {
            event.consume();
            filter.reset();
        });

        // The filler sits between the two buttons in each horizontal row, and the two earnings
        // range options are stacked in a VBox, which is why that row gets a double height.
        toggleRow1 = new HBox( showAll, new BlankBoxFiller(), earningsOnly );
        toggleRow2 = new VBox( earningsInclusiveRange, earningsExclusiveRange );
        liquiditySelectorsRow1 = new HBox( includeLiquidityLevel1, new BlankBoxFiller(), includeLiquidityLevel2 );
        liquiditySelectorsRow2 = new HBox( includeLiquidityLevel3, new BlankBoxFiller(), includeLiquidityLevel4 );

        // Every node must be added here to be drawn; layoutChildren places each one by name, not
        // by list position.
        getChildren().addAll(
                titleLabel,
                toggleRow1,
                toggleRow2,
                dividerLine1,
                earningsDayRangeField,
                ivRankRangeField,
                dividerLine2,
                liquidityLevelLabel,
                liquiditySelectorsRow1,
                liquiditySelectorsRow2,
                resetButton );
    }

    /**
     * Ignores width. The fixed rows add up to 415 pixels plus the top and bottom insets: 2 * (30 +
     * 5) + 65 + (65 + 5) + (65 + 5) + 4 * (30 + 5) = 70 + 65 + 70 + 70 + 140 = 415. This equals
     * the stack built in layoutChildren, whose last row adds no trailing gap.
     */
    @Override
    protected double computePrefHeight( double width ) {
        double pref = getInsets().getTop() + getInsets().getBottom();
        pref += 2 * (rowHeight + padding) + doubleRowHeight + (doubleRowHeight + padding);
        pref += (doubleRowHeight + padding) + 4 * (rowHeight + padding);
        return pref;
    }

    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        final double x1 = insets.getLeft();
        final double y1 = insets.getTop();
        final double rw = getWidth() - x1 - insets.getRight();
        final double y2 = getHeight() - y1 - insets.getBottom();

        // rx stays at the left inset; ry moves down by each row's height plus the padding after
        // it.
        double rx = x1;
        double ry = y1;

        titleLabel.resizeRelocate( rx, ry, rw, rowHeight );
        ry += rowHeight + padding;

        toggleRow1.resizeRelocate( rx, ry, rw, rowHeight );
        ry += rowHeight + padding;

        toggleRow2.resizeRelocate( rx, ry, rw, doubleRowHeight );
        ry += doubleRowHeight + padding;

        // Divider lines are inset 10 pixels from each side and drawn in the middle of the gap
        // above the next row. With a zero top inset, ry is 35 + 35 + 70 = 140 here, so the line
        // sits at y 137.5.
        dividerLine1.setStartX( rx + 10d );
        dividerLine1.setEndX( getWidth() - insets.getRight() - 10d );
        dividerLine1.setStartY( ry - 0.5 * padding );
        dividerLine1.setEndY( dividerLine1.getStartY() );

        // Both slider fields use the double row height so each has room for its label and the
        // slider.
        earningsDayRangeField.resizeRelocate( rx, ry, rw, doubleRowHeight );
        ry += doubleRowHeight + padding;

        ivRankRangeField.resizeRelocate( rx, ry, rw, doubleRowHeight );
        ry += doubleRowHeight + padding;

        // Same placement as the first divider: with a zero top inset, ry is 140 + 70 + 70 = 280,
        // so the line sits at y 277.5.
        dividerLine2.setStartX( rx + 10d );
        dividerLine2.setEndX( getWidth() - insets.getRight() - 10d );
        dividerLine2.setStartY( ry - 0.5 * padding );
        dividerLine2.setEndY( dividerLine2.getStartY() );

        liquidityLevelLabel.resizeRelocate( rx, ry, rw, rowHeight );
        ry += rowHeight + padding;

        liquiditySelectorsRow1.resizeRelocate( rx, ry, rw, rowHeight );
        ry += rowHeight + padding;

        liquiditySelectorsRow2.resizeRelocate( rx, ry, rw, rowHeight );
        ry += rowHeight + padding;

        // The last row; it ends at the top inset plus 415, which matches computePrefHeight without
        // the bottom inset.
        resetButton.resizeRelocate( rx, ry, rw, rowHeight );
    }
}
