/*
 * Shows the curve columns in a horizontal virtual flow and places overlay children on it, using
 * the controller's StrikeRulerRange to convert between prices and pixel positions. A vertical
 * scroll becomes one zoom step through a throttle, and a horizontal scroll shifts the view through
 * CurveScrollHelper. On every layout pass it writes the visible indexes, ticks and price range
 * into the scroll helper, asks the skin's overlay views to lay out, moves each positionable child,
 * and passes the option slider metas to the offscreen indicators manager. The range gives offsets
 * in a virtual space that covers the whole strike range. To reach viewport coordinates the
 * scrolled distance is subtracted, except when all the content fits inside the viewport. Children
 * registered with the setUp methods are moved again whenever their price or expiration properties
 * change.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.trade.PricePositionable;
import com.cylania.desktop.trade.curve.control.flag.OffscreenIndicatorMeta;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager;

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

import com.cylania.javafx.control.CollectionCell;
import com.cylania.javafx.control.CollectionViewVirtualFlow;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Throttle;
import tasty.ui.orderentry.curve.CurveColumn;
import tasty.ui.orderentry.curve.CurveZoomLevel;
import tasty.ui.orderentry.curve.StrikeRulerRange;

public class CurveVirtualFlow extends CollectionViewVirtualFlow<CurveColumn> {
    /**
     * Bound in the constructor to half of the flow's height, and exposed only as read-only.
     */
    private final DoubleProperty middleY = new SimpleDoubleProperty(this, "middleY");
    private final TickMatrixViewSkin tickMatrixViewSkin;
    private final Throttle scrollZoomThrottle;
    /**
     * Holds the first vertical scroll event seen since the last zoom. handleZoomEvent reads it and
     * then clears it, so a burst of scroll events gives one zoom step in that first event's
     * direction.
     */
    private ScrollEvent firstZoomEvent;

    public CurveVirtualFlow(TickMatrixViewSkin tickMatrixViewSkin) {
        super(tickMatrixViewSkin.getSkinnable());
        this.tickMatrixViewSkin = tickMatrixViewSkin;

        // Taking the horizontal scrollbar out of the children means it is neither shown nor laid
        // out; horizontal movement comes from scroll events and the scroll helper instead.
        getChildren().remove(getHbar());
        scrollZoomThrottle = JavaFxRunLoop.createThrottle(100, this::handleZoomEvent);
        setOnScroll(event -> scheduleZoomHandling(event));

        middleY.bind(Bindings.divide(heightProperty(), 2));
    }

    protected void handleZoomEvent() {
        if (null == firstZoomEvent) return;

        CurveZoomLevel zoomLevel = getCurveController().getZoomLevel();
        // Example: a first event with deltaY -40 calls decrease() and one with +40 calls
        // increase(). scheduleZoomHandling never stores an event whose deltaY is 0.
        zoomLevel = firstZoomEvent.getDeltaY() < 0 ? zoomLevel.decrease() : zoomLevel.increase();
        getCurveController().setZoomLevel(zoomLevel);
        firstZoomEvent = null;
    }

    protected void scheduleZoomHandling(ScrollEvent event) {
        // Only the first vertical event is stored, so it decides the direction of a later
        // throttled zoom.
        if (null == firstZoomEvent && event.getDeltaY() != 0) firstZoomEvent = event;
        // Every scroll event is consumed, so none of them bubble on to parent nodes.
        event.consume();

        // Vertical movement wins: an event with both deltas only zooms. A negative deltaX shifts
        // right and a positive one shifts left.
        if (event.getDeltaY() != 0) {
            scrollZoomThrottle.schedule();
        } else if (event.getDeltaX() != 0) {
            CurveScrollHelper scrollHelper = getCurveController().getScrollHelper();
            if (event.getDeltaX() < 0) {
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

    /**
     * Overriding with public visibility lets other classes reach the children list, which Parent
     * declares protected.
     */
    @Override
    public ObservableList<Node> getChildren() {
        return super.getChildren();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();

        // nothing to position until the controller and ruler range are available
        if (null == getCurveController() || null == getStrikeRulerRange()) return;

        updateScrollHelper();

        tickMatrixViewSkin.curveProfitabilityZonesView.requestLayout();
        tickMatrixViewSkin.flagsOverlayView.requestLayout();
        tickMatrixViewSkin.miniFlagsOverlayView.requestLayout();

        // adjust the layoutX & layoutY of all CurvePricePositionable &
        // OptionExpirationPositionable
        // in the children()
        getChildren().forEach(child -> {
            // A child that implements both interfaces gets its x from its price and its y from its
            // expiration in the same pass.
            if (child instanceof CurvePricePositionable)
                relocateByPricePosition((CurvePricePositionable) child, child);
            if (child instanceof OptionExpirationPositionable)
                relocateByOptionExpirationPosition((OptionExpirationPositionable) child, child);
        });

        // pass the option slider metas to the offscreen indicators manager
        List<OffscreenIndicatorMeta> optionLegsMeta = CurveOffscreenIndicatorsManager
                .convertLegs(tickMatrixViewSkin.optionSliderRenderers.getManagedChildren());

        CurveOffscreenIndicatorsManager curveOffscreenIndicatorsManager = getCurveController()
                .getCurveOffscreenIndicatorsManager();
        curveOffscreenIndicatorsManager.setOptionSliderMetas(optionLegsMeta);
    }

    @SuppressWarnings("unchecked")
    private void updateScrollHelper() {
        // Stores the flow's cell count as the max index and the flow's scroll position. Then it
        // records the first and last cells that lie within the viewport, using -1 and null when
        // there is none. Last, it records the visible price range.
        CurveScrollHelper scrollHelper = getCurveController().getScrollHelper();
        scrollHelper.setMaxIndex(getCellCount());
        scrollHelper.setScrollPosition(getPosition());

        // set left-most index and tick
        CollectionCell<CurveColumn> firstVisibleCell = (CollectionCell<CurveColumn>) getFirstVisibleCellWithinViewport();
        if (null == firstVisibleCell) {
            scrollHelper.setLeftMostIndex(-1);
            scrollHelper.setLeftMostTick(null);
            // updateScrollPositionToPriceRange runs at the end of this method and overwrites this
            // 0 with the computed lowest price.
            scrollHelper.setLowestVisiblePrice(0);
        } else {
            scrollHelper.setLeftMostIndex(firstVisibleCell.getIndex());
            scrollHelper.setLeftMostTick(firstVisibleCell.getItem().getRulerTick());
        }

        // set right-most index and tick
        CollectionCell<CurveColumn> lastVisibleCell = (CollectionCell<CurveColumn>) getLastVisibleCellWithinViewport();
        if (null == lastVisibleCell) {
            scrollHelper.setRightMostIndex(-1);
            scrollHelper.setRightMostTick(null);
        } else {
            scrollHelper.setRightMostIndex(lastVisibleCell.getIndex());
            scrollHelper.setRightMostTick(lastVisibleCell.getItem().getRulerTick());
        }

        updateScrollPositionToPriceRange(scrollHelper);
    }

    /**
     * One listener is shared by all price positionables. It finds the child through the property's
     * bean, so pricePositionProperty's bean must be the node itself, and that node must also
     * implement CurvePricePositionable; otherwise the casts fail.
     */
    private final ChangeListener<Number> pricePositionListener = (observable, oldValue, newValue) -> {
        Node node = (Node) ((ReadOnlyProperty<?>) observable).getBean();
        CurvePricePositionable curvePricePositionable = (CurvePricePositionable) ((ReadOnlyProperty<?>) observable)
                .getBean();
        relocateByPricePosition(curvePricePositionable, node);
    };

    /**
     * From this call until tearDownPricePositionable is called with the same child, the child is
     * moved each time its price changes.
     */
    public <T extends Node & CurvePricePositionable> void setUpPricePositionable(T o) {
        ((PricePositionable) o).pricePositionProperty().addListener(pricePositionListener);
    }

    public <T extends Node & CurvePricePositionable> void tearDownPricePositionable(T o) {
        ((PricePositionable) o).pricePositionProperty().removeListener(pricePositionListener);
    }

    /**
     * Uses the same bean lookup and recomputes y when the security or the position type changes.
     * It must be removed with tearDownOptionExpirationPositionable.
     */
    private final ChangeListener<Object> optionOffsetYListener = (observable, oldValue, newValue) -> {
        Node child = (Node) ((ReadOnlyProperty<?>) observable).getBean();
        OptionExpirationPositionable expPos = (OptionExpirationPositionable) ((ReadOnlyProperty<?>) observable)
                .getBean();
        relocateByOptionExpirationPosition(expPos, child);
    };

    public <T extends Node & OptionExpirationPositionable> void setUpOptionExpirationPositionable(T o) {
        ((OptionExpirationPositionable) o).securityProperty().addListener(optionOffsetYListener);
        ((OptionExpirationPositionable) o).positionTypeProperty().addListener(optionOffsetYListener);
    }

    public <T extends Node & OptionExpirationPositionable> void tearDownOptionExpirationPositionable(T o) {
        ((OptionExpirationPositionable) o).securityProperty().removeListener(optionOffsetYListener);
        ((OptionExpirationPositionable) o).positionTypeProperty().removeListener(optionOffsetYListener);
    }

    public void relocateByPricePosition(CurvePricePositionable curvePricePositionable, Node o) {
        double x = calcPriceToLayoutX(curvePricePositionable);
        // When x is NaN (no range, or no view width) the child keeps its current layoutX instead
        // of being moved to NaN.
        if (Double.isNaN(x))
            return;
        o.setLayoutX(x);
    }

    protected double getCellSize() {
        return tickMatrixViewSkin.getSkinnable().getFixedCellSize();
    }

    /**
     * Converts the ruler's virtualX to the CurveVirtualFlow layoutX
     */
    public final double convertVirtualXToLayoutX(double virtualX) {
        double elementSize = getCellSize();
        StrikeRulerRange range = getStrikeRulerRange();
        if (range == null) {
            return virtualX;
        }

        // Example: a cell size of 20 and 100 steps give a layoutSize of 2000. With a viewport of
        // 500 and a position of 0.5 the offset is 750, so a virtualX of 900 maps to 150. With 20
        // steps the layoutSize is 400, which is under 500, so virtualX is returned unchanged.
        double layoutSize = elementSize * range.getStepCount();
        double viewportLength = getViewportLength();
        if (layoutSize < viewportLength) {
            // center mode is automatic in this case
            return virtualX;
        }
        double sizeOffset = getPositionOffsetLength(elementSize);
        double r = virtualX - sizeOffset;
        return r;
    }

    public void updateScrollPositionToPriceRange(CurveScrollHelper scrollHelper) {
        double elementSize = getCellSize();
        double halfElementSize = elementSize / 2;

        // offset1 is the viewport's left edge in virtual pixels, moved back half a cell, and
        // offset2 is the right edge. Example: an offset of 750, a cell of 20 and a viewport of 500
        // give 740 and 1240. The range must not be null here; layoutChildren checks this before
        // calling.
        double offset1 = getPositionOffsetLength() - halfElementSize;
        double offset2 = offset1 + getViewportLength();

        StrikeRulerRange range = getStrikeRulerRange();
        double lowestVisiblePrice = range.pixelOffsetToPriceByCell(offset1, elementSize);
        double highestVisiblePrice = range.pixelOffsetToPriceByCell(offset2, elementSize);

        // update lowestVisiblePrice
        scrollHelper.setLowestVisiblePrice(lowestVisiblePrice);

        // update final highestVisiblePrice
        scrollHelper.setHighestVisiblePrice(highestVisiblePrice);
    }

    /**
     * Returns NaN when there is no range or the price is NaN. Unlike the overload below, it
     * applies no alignment.
     */
    public double calcPriceToLayoutX(double price) {
        if (null == getStrikeRulerRange()) {
            return Double.NaN;
        }
        if (Double.isNaN(price)) {
            return Double.NaN;
        }
        double xOffset = getStrikeRulerRange().priceToPixelOffsetByCellSize(price, getCellSize());
        return convertVirtualXToLayoutX(xOffset);
    }

    /**
     * Returns the CurveVirtualFlow layoutX of a PricePositionable that accounts
     * for the HPos alignment
     */
    public double calcPriceToLayoutX(CurvePricePositionable curvePricePositionable) {
        if (null == getStrikeRulerRange()) {
            return Double.NaN;
        }
        double viewWidth = curvePricePositionable.getViewWidth();
        if (Double.isNaN(viewWidth)) {
            return Double.NaN;
        }
        double price = curvePricePositionable.pricePositionProperty().get();
        if (Double.isNaN(price)) {
            // A positionable with no price is placed at the underlying's mid-or-last quote.
            price = getCurveController().getOrderEntryController().getUnderlyingQuote().getMidOrLast();
        }
        double xOffset = getStrikeRulerRange().priceToPixelOffsetByCellSize(price, getCellSize());
        // Alignment is applied in virtual space, before the scroll offset is subtracted.
        xOffset = adjustByHorizontalAlignment(xOffset, viewWidth, curvePricePositionable.getPricePositionAlignment());
        return convertVirtualXToLayoutX(xOffset);
    }

    /**
     * Returns the layoutX of a PricePositionable snapped to the column
     * matching its price (does not factor HPos alignment)
     */
    public double calcPriceToLayoutXSnapToColumn(CurvePricePositionable curvePricePositionable) {
        if (null == getStrikeRulerRange()) {
            return Double.NaN;
        }
        double price = curvePricePositionable.pricePositionProperty().get();
        if (Double.isNaN(price)) {
            return Double.NaN;
        }

        double viewWidth = curvePricePositionable.getViewWidth();
        if (Double.isNaN(viewWidth)) {
            return Double.NaN;
        }

        double cellSize = tickMatrixViewSkin.getSkinnable().getFixedCellSize();
        // The range is asked for an offset snapped to the cell grid, with half a cell as its third
        // argument, so alignment and view width play no part in this result.
        double xOffset = getStrikeRulerRange().priceToPixelOffsetSnapToCellSize(price, cellSize, cellSize / 2);

        // This repeats the scroll-offset conversion of convertVirtualXToLayoutX, including its
        // fits-in-viewport case.
        double elementSize = cellSize;
        StrikeRulerRange range = getStrikeRulerRange();
        double layoutSize = elementSize * range.getStepCount();
        double viewportLength = getViewportLength();
        if (layoutSize < viewportLength) {
            // center mode is automatic in this case
            return xOffset;
        }
        double sizeOffset = getPositionOffsetLength(elementSize);
        double r = xOffset - sizeOffset;
        return r;
    }

    public double getPositionOffsetLength() {
        return getPositionOffsetLength(tickMatrixViewSkin.getSkinnable().getFixedCellSize());
    }

    public double getPositionOffsetLength(double elementSize) {
        StrikeRulerRange range = getStrikeRulerRange();
        if (null == range) {
            return Double.NaN;
        }
        // The VirtualFlow position runs from 0 to 1, so r is the number of pixels scrolled.
        // Example: p=0 gives 0, and p=1 gives s-v, which puts the last viewport width of content
        // on screen. A null range gives NaN.
        double p = super.getPosition();
        double s = elementSize * range.getStepCount();
        double v = getViewportLength();
        double r = p * (s - v);
        return r;
    }

    public void relocateByOptionExpirationPosition(OptionExpirationPositionable attachedTo, Node o) {
        double y = calcOptionExpirationToLayoutY(attachedTo);
        if (Double.isNaN(y)) {
            return;
        }
        o.setLayoutY(y);
    }

    public double calcOptionExpirationToLayoutY(OptionExpirationPositionable attachedTo) {
        // The positionable computes its own offset from the flow's full height.
        return attachedTo.getVerticalOffset(getHeight());
    }

    public static double adjustByHorizontalAlignment(double xOffset, double width, HPos hAlignment) {
        if (null == hAlignment) {
            return xOffset;
        }
        // Example: an xOffset of 300 and a width of 40 give 300 for LEFT, 280 for CENTER and 260
        // for RIGHT. A null alignment or any other HPos leaves the offset at 300.
        switch (hAlignment) {
            case LEFT:
                // nothing to do here
                return xOffset;
            case CENTER:
                return xOffset - width / 2;
            case RIGHT:
                return xOffset - width;
            default:
                // If no hAlignment has been specified, don't do an adjustment
                return xOffset;
        }
    }

    public double getMiddleY() {
        return middleY.get();
    }

    public ReadOnlyDoubleProperty middleYProperty() {
        return middleY;
    }
}
