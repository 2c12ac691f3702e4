/*
 * Virtual flow for the tick matrix that places ticks along x and maps prices and option
 * expirations to layout coordinates. Each layout pass copies the visible range into the
 * controller's CurveScrollHelper, requests layout of the skin's overlay views, moves every price-
 * or expiration-positionable child, and hands option slider metadata to the offscreen indicator
 * manager. Vertical wheel input changes the zoom level through a throttle, and horizontal scroll
 * input shifts the view by one tick. Nodes registered through the setUp methods are also moved
 * whenever their watched properties change.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.trade.curve.control.flag.OffscreenIndicatorMeta;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager;
import com.cylania.javafx.control.CollectionCell;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.CollectionViewVirtualFlow;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.curve.CurveTick;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;
import com.cylania.ui.orderEntry.curve.ZoomLevel;

import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.HPos;
import javafx.scene.Node;
import javafx.scene.input.ScrollEvent;

public class CurveVirtualFlow extends CollectionViewVirtualFlow<CurveTick> {
    private final TickMatrixViewSkin tickMatrixViewSkin;
    private final Throttle scrollZoomThrottle;
    private final DoubleProperty middleY = new SimpleDoubleProperty(this, "middleY");

    /**
     * The first vertical scroll event since the last zoom step. Only the sign of its delta picks
     * the direction; later events in the same burst just reschedule the throttle.
     */
    private ScrollEvent firstZoomEvent;

    public CurveVirtualFlow(TickMatrixViewSkin tickMatrixViewSkin) {
        super((CollectionView<CurveTick>) tickMatrixViewSkin.getSkinnable());
        this.tickMatrixViewSkin = tickMatrixViewSkin;

        // Removing the horizontal bar from the children keeps it from being drawn. Scrolling here
        // comes from the scroll handler instead.
        getChildren().remove(getHbar());

        scrollZoomThrottle = JavaFxRunLoop.createThrottle(100, this::handleZoomEvent);

        setOnScroll((event) -> scheduleZoomHandling(event));
        // Bound so that it follows every resize. calcOptionExpirationToLayoutY computes the same
        // centre directly from getHeight().
        middleY.bind(Bindings.divide(heightProperty(), 2));
    }

    /**
     * Runs when the throttle fires and applies one zoom step per burst: a negative deltaY
     * decreases, anything else increases. Clearing firstZoomEvent lets the next burst choose its
     * direction afresh.
     */
    protected void handleZoomEvent() {
        if ( null == firstZoomEvent ) {
            return;
        }
        ZoomLevel current = getCurveController().getZoomLevel();

        ZoomLevel next = firstZoomEvent.getDeltaY() < 0 ? current.decrease() : current.increase();
        getCurveController().setZoomLevel(next);

        firstZoomEvent = null;
    }

    protected void scheduleZoomHandling(ScrollEvent event) {
        // Consumed so that parent nodes do not receive the scroll.
        event.consume();
        // An event with both deltas set counts as zoom because the vertical check comes first.
        // Negative deltaX shifts right, positive deltaX shifts left.
        if (event.getDeltaY() != 0) {
            // only vertical scrolling decides the zoom direction
            if ( null == firstZoomEvent ) {
                firstZoomEvent = event;
            }
            scrollZoomThrottle.schedule();
        } else if ( event.getDeltaX() != 0 ) {
            CurveScrollHelper scrollHelper = getCurveController().getScrollHelper();
            if ( event.getDeltaX() < 0 ) {
                scrollHelper.shiftRight();
            } else {
                scrollHelper.shiftLeft();
            }
        }
    }

    public CurveController getCurveController() {
        return tickMatrixViewSkin.getCurveController();
    }

    public StrikeRulerRange getStrikeRulerRange() {
        return getCurveController().getStrikeRulerRange();
    }

    @Override
    public ObservableList<Node> getChildren() {
        return super.getChildren();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // The base layout runs first, so the position and visible cells read below are current.
        // The custom steps are skipped until a controller and a ruler range exist.
        if ( null == getCurveController() || null == getStrikeRulerRange() ) {
            return;
        }

        updateScrollHelper();

        tickMatrixViewSkin.curveProfitabilityZonesView.requestLayout();
        tickMatrixViewSkin.flagsOverlayView.requestLayout();
        tickMatrixViewSkin.miniFlagsOverlayView.requestLayout();

        // A child can be both kinds. The price path sets only layoutX and the expiration path only
        // layoutY.
        getChildren().forEach((child) -> {
            if ( child instanceof CurvePricePositionable ) {
                relocateByPricePosition((CurvePricePositionable) child, child);
            }
            if ( child instanceof OptionExpirationPositionable ) {
                relocateByOptionExpirationPosition((OptionExpirationPositionable) child, child);
            }
        });

        // Rebuilt on every layout pass from the managed children of the slider renderers.
        List<OffscreenIndicatorMeta> optionLegsMeta = CurveOffscreenIndicatorsManager.convertLegs(this.tickMatrixViewSkin.optionSliderRenderers.getManagedChildren());
        CurveOffscreenIndicatorsManager curveOffscreenIndicatorsManager = getCurveController().getCurveOffscreenIndicatorsManager();
        curveOffscreenIndicatorsManager.setOptionSliderMetas(optionLegsMeta);
    }

    private void updateScrollHelper() {
        CurveScrollHelper scrollHelper = getCurveController().getScrollHelper();
        scrollHelper.setMaxIndex(getCellCount());
        scrollHelper.setScrollPosition(getPosition());

        CollectionCell<CurveTick> firstVisibleCell = (CollectionCell<CurveTick>) getFirstVisibleCellWithinViewPort();
        // An index of -1 and a null tick mark an empty viewport for the helper's readers.
        if ( null == firstVisibleCell ) {
            scrollHelper.setLeftMostIndex(-1);
            scrollHelper.setLeftMostTick(null);
            scrollHelper.setLowestVisiblePrice(0);
        } else {
            scrollHelper.setLeftMostIndex(firstVisibleCell.getIndex());
            scrollHelper.setLeftMostTick(firstVisibleCell.getItem());
        }
        CollectionCell<CurveTick> lastVisibleCell = (CollectionCell<CurveTick>) getLastVisibleCellWithinViewPort();
        if ( null == lastVisibleCell ) {
            scrollHelper.setRightMostIndex(-1);
            scrollHelper.setRightMostTick(null);
        } else {
            scrollHelper.setRightMostIndex(lastVisibleCell.getIndex());
            scrollHelper.setRightMostTick(lastVisibleCell.getItem());
        }

        updateScrollPositionToPriceRange(scrollHelper);
    }

    /**
     * Shared by every registered node. The property's bean must be a Node that also implements
     * CurvePricePositionable, or the casts throw ClassCastException.
     */
    private final ChangeListener<Number> pricePositionListener = (observable, oldValue, newValue) -> {
        ReadOnlyProperty<Number> property = (ReadOnlyProperty<Number>) observable;
        Node node = (Node) property.getBean();
        CurvePricePositionable positionable = (CurvePricePositionable) property.getBean();
        relocateByPricePosition(positionable, node);
    };

    /**
     * Pair each call with tearDownPricePositionable. The node's property holds the listener, and
     * the listener refers back to this flow.
     */
    public <T extends Node & CurvePricePositionable> void setUpPricePositionable(T positionable) {
        positionable.pricePositionProperty().addListener(pricePositionListener);
    }

    public <T extends Node & CurvePricePositionable> void tearDownPricePositionable(T positionable) {
        positionable.pricePositionProperty().removeListener(pricePositionListener);
    }

    /**
     * Fires when either the security or the position type changes. The same bean rule applies,
     * with OptionExpirationPositionable.
     */
    private final ChangeListener<Object> optionOffsetYListener = (observable, oldValue, newValue) -> {
        ReadOnlyProperty<?> property = (ReadOnlyProperty<?>) observable;
        Node node = (Node) property.getBean();
        OptionExpirationPositionable positionable = (OptionExpirationPositionable) property.getBean();
        relocateByOptionExpirationPosition(positionable, node);
    };

    public <T extends Node & OptionExpirationPositionable> void setUpOptionExpirationPositionable(T positionable) {
        positionable.securityProperty().addListener(optionOffsetYListener);
        positionable.positionTypeProperty().addListener(optionOffsetYListener);
    }

    public <T extends Node & OptionExpirationPositionable> void tearDownOptionExpirationPositionable(T positionable) {
        positionable.securityProperty().removeListener(optionOffsetYListener);
        positionable.positionTypeProperty().removeListener(optionOffsetYListener);
    }

    public void relocateByPricePosition(CurvePricePositionable positionable, Node target) {
        double targetX = calcPriceToLayoutX(positionable);
        if ( Double.isNaN(targetX) ) {
            return;
        }
        target.setLayoutX(targetX);
    }

    protected double getCellSize() {
        return ((CollectionView)tickMatrixViewSkin.getSkinnable()).getFixedCellSize();
    }

    /**
     * Shifts a strip x by half a cell, then subtracts the scrolled offset only when the ruler is
     * wider than the viewport. Example: cell 20, 50 steps, viewport 400, position 0.5 gives a
     * ruler of 1000 and an offset of 300, so 310 maps to 310+10-300=20.
     */
    protected double convertVirtualXToLayoutX(double virtualX) {
        final double cellSize = getCellSize();
        final double halfCellSize = cellSize / 2d;

        final double adjustedX = virtualX + halfCellSize;

        double rulerWidth = cellSize * getStrikeRulerRange().getStepCount();

        if ( rulerWidth < getViewportLength() ) {
            return adjustedX;
        }

        double rulerOffset = getPositionOffsetLength(cellSize);
        double offset = adjustedX - rulerOffset;
        return offset;
    }

    /**
     * Takes the viewport's edges as strip offsets, moving the left edge back by half a cell to
     * match the half-cell shift in convertVirtualXToLayoutX. It then converts both edges to prices
     * through the ruler range.
     */
    public void updateScrollPositionToPriceRange(CurveScrollHelper scrollHelper) {
        final double cellSize = getCellSize();
        final double halfCellSize = cellSize / 2d;

        double lowestOffset = getPositionOffsetLength() - halfCellSize;
        double highestOffset = lowestOffset + getViewportLength();

        StrikeRulerRange strikeRulerRange = getStrikeRulerRange();
        double lowestPriceOffset = strikeRulerRange.pixelOffsetToPriceByCell(lowestOffset, cellSize);
        double highestPriceOffset = strikeRulerRange.pixelOffsetToPriceByCell(highestOffset, cellSize);

        scrollHelper.setLowestVisiblePrice(lowestPriceOffset);
        scrollHelper.setHighestVisiblePrice(highestPriceOffset);
    }

    /**
     * Returns NaN when there is no ruler range or the price is NaN, so callers must check for it.
     */
    public double calcPriceToLayoutX(double price) {
        if (null == getStrikeRulerRange() ) {
            return Double.NaN;
        }
        if ( Double.isNaN(price) ) {
            return Double.NaN;
        }

        double virtualX = getStrikeRulerRange().priceToPixelOffsetByCellSize(price, getCellSize());
        return convertVirtualXToLayoutX(virtualX);
    }

    /**
     * Unlike the price overload, a NaN price position falls back to the underlying quote's
     * mid-or-last price, and alignment moves the left edge. Example: x 300 with width 40 gives 280
     * for CENTER and 260 for RIGHT.
     */
    public double calcPriceToLayoutX(CurvePricePositionable curvePricePositionable) {
        if (null == getStrikeRulerRange() ) {
            return Double.NaN;
        }
        double viewWidth = curvePricePositionable.getViewWidth();
        if ( Double.isNaN(viewWidth) ) {
            return Double.NaN;
        }
        double pricePosition = curvePricePositionable.pricePositionProperty().get();
        if ( Double.isNaN(pricePosition) ) {
            pricePosition = getCurveController().getOrderEntryController().getUnderlyingQuote().getMidOrLast();
        }

        double virtualX = getStrikeRulerRange().priceToPixelOffsetByCellSize(pricePosition, getCellSize());
        double adjustedX = adjustByHorizontalAlignment(virtualX, viewWidth, curvePricePositionable.getPricePositionAlignment());
        return convertVirtualXToLayoutX(adjustedX);
    }


    /**
     * A NaN price yields NaN here rather than the quote fallback. The half cell is passed into the
     * snapping conversion, and no alignment adjustment is applied.
     */
    public double calcPriceToLayoutXSnapToColumn(CurvePricePositionable curvePricePositionable) {
        if (null == getStrikeRulerRange() ) {
            return Double.NaN;
        }
        double pricePosition = curvePricePositionable.pricePositionProperty().get();
        if ( Double.isNaN(pricePosition) ) {
            return Double.NaN;
        }

        double viewWidth = curvePricePositionable.getViewWidth();
        if ( Double.isNaN(viewWidth) ) {
            return Double.NaN;
        }
        double cellSize = ((CollectionView)tickMatrixViewSkin.getSkinnable()).getFixedCellSize();
        double virtualX = getStrikeRulerRange().priceToPixelOffsetSnapToCellSize(pricePosition, cellSize, cellSize / 2 /* Adjust for half cell */ );

        double rulerWidth = cellSize * getStrikeRulerRange().getStepCount();
        if ( rulerWidth < getViewportLength() ) {
            return virtualX;
        }

        double rulerOffset = getPositionOffsetLength(cellSize);
        double offset = virtualX - rulerOffset;
        return offset;
    }

    @Override
    public double getPositionOffsetLength() {
        return getPositionOffsetLength(((CollectionView)tickMatrixViewSkin.getSkinnable()).getFixedCellSize());
    }

    /**
     * Scrolled pixels equal the position times how far the ruler overflows the viewport. Example:
     * 0.25×(20×50−400)=150. A ruler shorter than the viewport gives zero or a negative value,
     * which is why the converters compare widths first.
     */
    public double getPositionOffsetLength(double cellSize) {
        double position = getPosition();
        return  position * (cellSize * getStrikeRulerRange().getStepCount() - getViewportLength());
    }

    public void relocateByOptionExpirationPosition(OptionExpirationPositionable positionable, Node target) {
        double targetY = calcOptionExpirationToLayoutY(positionable);
        if ( Double.isNaN(targetY) ) {
            return;
        }
        target.setLayoutY(targetY);
    }

    /**
     * Rows are 30 apart, above the centre for LONG and below it otherwise, and index 0 is one row
     * away. Example: height 400 and index 1 give 140 for LONG and 260 otherwise.
     */
    public double calcOptionExpirationToLayoutY(OptionExpirationPositionable positionable) {
        PositionType positionType = positionable.positionTypeProperty().getValue();
        Security security = positionable.securityProperty().getValue();
        if ( null == positionType || null == security || null == security.getExpirationDate() ) {
            return Double.NaN;
        }

        CurveController controller = tickMatrixViewSkin.getCurveController();
        int index;
        if ( positionable.includeOptionTypeInExpirationPositioning() ) {
            index = controller.visibleState.findOptionExpirationIndexBy(security);
        } else {
            index = controller.visibleState.findOptionExpirationIndexBy(security.getExpirationDate());
        }

        if ( index < 0 ) {
            return Double.NaN;
        }

        double center = getHeight() / 2d;
        double offset = (index + 1) * 30d;

        if ( PositionType.LONG == positionType ) {
            return center - offset;
        }

        return center + offset ;
    }

    /**
     * CENTER subtracts half the width and RIGHT the full width. LEFT or null leave the offset
     * unchanged.
     */
    public static double adjustByHorizontalAlignment(double leftOffset, double width, HPos hpos) {
        if ( null == hpos ) {
            return leftOffset;
        }
        switch ( hpos ) {
            case CENTER:
                return leftOffset - width / 2.0;
            case RIGHT:
                return leftOffset - width;
        }

        return leftOffset;
    }

    public double getMiddleY() {
        return middleY.get();
    }

    public ReadOnlyDoubleProperty middleYProperty() {
        return middleY;
    }
}
