/*
 * Positions overlay nodes on the horizontally scrolled curve grid: it converts prices to X pixels
 * and option expirations to Y pixels, and feeds scroll and visible-price state to the controller's
 * scroll helper. On each layout pass it refreshes that helper, asks the overlay views to lay out
 * again, and repositions every child that implements a positionable interface. Listeners attached
 * through the setUp/tearDown methods reposition a node when its price or expiration data changes
 * between layouts. Scroll events drive both zooming (vertical delta) and column shifting
 * (horizontal delta).
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.trade.curve.control.flag.OffscreenIndicatorMeta;
import com.cylania.desktop.trade.curve.manager.CurveOffscreenIndicatorsManager;

import java.util.List;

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
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.CollectionViewVirtualFlow;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Throttle;
import tasty.ui.orderentry.curve.CurveColumn;
import com.cylania.ui.orderEntry.curve.ZoomLevel;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;

public class CurveVirtualFlow extends CollectionViewVirtualFlow<CurveColumn> {

    /**
     * Source of the collection view, the curve controller and the overlay views that every layout
     * pass touches.
     */
    private final TickMatrixViewSkin tickMatrixViewSkin;
    private final Throttle scrollZoomThrottle;
    /**
     * Kept at half the flow's height by a binding set up in the constructor.
     */
    private final DoubleProperty middleY = new SimpleDoubleProperty(this, "middleY");
    /**
     * Holds the first vertical scroll event since the last zoom was applied; later events don't
     * replace it until handleZoomEvent clears it.
     */
    private ScrollEvent firstZoomEvent;

    /**
     * Requires the changed property's bean to be the node itself, implementing
     * CurvePricePositionable; any other bean fails the casts.
     */
    private final ChangeListener<Number> pricePositionListener = (o, oldV, newV) -> {
        Node node = (Node) ((ReadOnlyProperty<?>) o).getBean();
        CurvePricePositionable calloutPane = (CurvePricePositionable) ((ReadOnlyProperty<?>) o).getBean();
        relocateByPricePosition(calloutPane, node);
    };
    /**
     * Attached to both the security and position-type properties, so a change to either moves the
     * node vertically; the bean must be a Node implementing OptionExpirationPositionable.
     */
    private final ChangeListener<Object> optionOffsetYListener = (o, oldV, newV) -> {
        Node node = (Node) ((ReadOnlyProperty<?>) o).getBean();
        OptionExpirationPositionable calloutPane = (OptionExpirationPositionable) ((ReadOnlyProperty<?>) o).getBean();
        relocateByOptionExpirationPosition(calloutPane, node);
    };

    public CurveVirtualFlow(TickMatrixViewSkin tickMatrixViewSkin) {
        super((CollectionView) tickMatrixViewSkin.getSkinnable());
        this.tickMatrixViewSkin = tickMatrixViewSkin;

        // Horizontal scrolling goes through the curve controller's scroll helper, so the built-in
        // horizontal bar is removed.
        getChildren().remove(getHbar());

        // Scroll events only schedule this throttle; the zoom itself is applied in
        // handleZoomEvent.
        scrollZoomThrottle = JavaFxRunLoop.createThrottle(100, this::handleZoomEvent);
        setOnScroll(e -> scheduleZoomHandling(e));

        middleY.bind(heightProperty().divide(2));
    }

    /**
     * Steps the zoom level by one in the direction of the stored event: a negative deltaY
     * decreases it, anything else increases it. Clearing the field afterwards lets the next scroll
     * event start a new zoom step.
     */
    protected void handleZoomEvent() {
        if (null == firstZoomEvent) return;

        final ZoomLevel current = getCurveController().getZoomLevel();
        final ZoomLevel next = firstZoomEvent.getDeltaY() < 0 ? current.decrease() : current.increase();
        getCurveController().setZoomLevel(next);
        firstZoomEvent = null;
    }

    /**
     * Consumes every scroll event so the base flow never scrolls by itself. A non-zero deltaY is
     * treated as zoom; only when deltaY is zero does deltaX shift columns, with a negative deltaX
     * shifting right and a positive one shifting left; zero on both axes does nothing beyond
     * consuming.
     */
    protected void scheduleZoomHandling(ScrollEvent event) {
        if (null == firstZoomEvent && event.getDeltaY() != 0) {
            firstZoomEvent = event;
        }
        event.consume();
        if (event.getDeltaY() != 0) {
            scrollZoomThrottle.schedule();
        } else if (event.getDeltaX() != 0) {
            final CurveScrollHelper scrollHelper = getCurveController().getScrollHelper();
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

    @Override
    public ObservableList<Node> getChildren() {
        return super.getChildren();
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();

        // Nothing below can run without a controller and a ruler range, because every pixel
        // conversion needs them.
        if (null == getCurveController() || null == getStrikeRulerRange()) return;

        // Must follow super.layoutChildren so that cell indices and the scroll position reflect
        // the new layout.
        updateScrollHelper();

        tickMatrixViewSkin.curveProfitabilityZonesView.requestLayout();
        tickMatrixViewSkin.flagsOverlayView.requestLayout();
        tickMatrixViewSkin.miniFlagsOverlayView.requestLayout();

        // Snaps every positionable child to its computed place, including those whose listeners
        // did not fire since the last pass.
        getChildren().forEach(c -> {
            if (c instanceof CurvePricePositionable) {
                relocateByPricePosition((CurvePricePositionable) c, c);
            }
            if (c instanceof OptionExpirationPositionable) {
                relocateByOptionExpirationPosition((OptionExpirationPositionable) c, c);
            }
        });

        // The offscreen indicator manager receives fresh metadata for the managed option sliders
        // on each pass.
        final List<OffscreenIndicatorMeta> optionLegsMeta =
                CurveOffscreenIndicatorsManager.convertLegs(tickMatrixViewSkin.optionSliderRenderers.getManagedChildren());

        final CurveOffscreenIndicatorsManager curveOffscreenIndicatorsManager = getCurveController().getCurveOffscreenIndicatorsManager();
        curveOffscreenIndicatorsManager.setOptionSliderMetas(optionLegsMeta);
    }

    /**
     * Publishes the cell count, scroll position and first and last visible cells to the scroll
     * helper. With no visible cell the index becomes -1 and the tick null; the visible price range
     * is then recomputed from pixel offsets.
     */
    private void updateScrollHelper() {
        final CurveScrollHelper scrollHelper = getCurveController().getScrollHelper();
        scrollHelper.setMaxIndex(getCellCount());
        scrollHelper.setScrollPosition(getPosition());

        final CollectionCell<CurveColumn> firstVisibleCell = getFirstVisibleCellWithinViewport();
        if (null == firstVisibleCell) {
            scrollHelper.setLeftMostIndex(-1);
            scrollHelper.setLeftMostTick(null);
            scrollHelper.setLowestVisiblePrice(0.0);
        } else {
            scrollHelper.setLeftMostIndex(firstVisibleCell.getIndex());
            scrollHelper.setLeftMostTick(firstVisibleCell.getItem().getRulerTick());
        }

        final CollectionCell<CurveColumn> lastVisibleCell = getLastVisibleCellWithinViewport();
        if (null == lastVisibleCell) {
            scrollHelper.setRightMostIndex(-1);
            scrollHelper.setRightMostTick(null);
        } else {
            scrollHelper.setRightMostIndex(lastVisibleCell.getIndex());
            scrollHelper.setRightMostTick(lastVisibleCell.getItem().getRulerTick());
        }
        updateScrollPositionToPriceRange(scrollHelper);
    }


    public <T extends Node & CurvePricePositionable> void setUpPricePositionable(T convertible) {
        convertible.pricePositionProperty().addListener(pricePositionListener);
    }

    public <T extends Node & CurvePricePositionable> void tearDownPricePositionable(T convertible) {
        convertible.pricePositionProperty().removeListener(pricePositionListener);
    }

    public <T extends Node & OptionExpirationPositionable> void setUpOptionExpirationPositionable(T optionExpirationPositionable) {
        optionExpirationPositionable.securityProperty().addListener(optionOffsetYListener);
        optionExpirationPositionable.positionTypeProperty().addListener(optionOffsetYListener);
    }

    public <T extends Node & OptionExpirationPositionable> void tearDownOptionExpirationPositionable(T optionExpirationPositionable) {
        optionExpirationPositionable.securityProperty().removeListener(optionOffsetYListener);
        optionExpirationPositionable.positionTypeProperty().removeListener(optionOffsetYListener);
    }


    /**
     * A NaN result, from a missing range or width, leaves the node's current layoutX untouched.
     */
    public void relocateByPricePosition(CurvePricePositionable calloutPanePos, Node curveBubble) {
        final double targetLayoutX = calcPriceToLayoutX(calloutPanePos);
        if (Double.isNaN(targetLayoutX)) {
            return;
        }
        curveBubble.setLayoutX(targetLayoutX);
    }

    /**
     * All conversions assume columns of uniform width equal to the view's fixed cell size.
     */
    protected double getCellSize() {
        return ((CollectionView) tickMatrixViewSkin.getSkinnable()).getFixedCellSize();
    }

    /**
     * When the full ruler (cell size times step count) fits inside the viewport nothing scrolls,
     * so the virtual X is returned unchanged. Otherwise the scroll offset is subtracted: cell 40
     * and 50 steps give a 2000 px ruler; with an 800 px viewport and position 0.5 the offset is
     * 600, so virtual X 1000 becomes layout X 400.
     */
    public final double convertVirtualXToLayoutX(double virtualX) {
        final double cellSize = getCellSize();
        final double rulerWidth = cellSize * getStrikeRulerRange().getStepCount();
        if (rulerWidth < getViewportLength()) {
            return virtualX;
        } else {
            final double rulerOffset = getPositionOffsetLength(cellSize);
            final double offset = virtualX - rulerOffset;
            return offset;
        }
    }

    /**
     * The visible window starts half a cell before the scroll offset and spans one viewport. With
     * offset 600, cell 40 and viewport 800, pixels 580 to 1380 are converted to the lowest and
     * highest visible prices.
     */
    public void updateScrollPositionToPriceRange(CurveScrollHelper scrollHelper) {
        final double cellSize = getCellSize();
        final double halfCellSize = cellSize / 2;
        final double lowestOffset = getPositionOffsetLength() - halfCellSize;
        final double highestOffset = lowestOffset + getViewportLength();

        final StrikeRulerRange strikeRulerRange = getStrikeRulerRange();
        final double lowestPriceOffset = strikeRulerRange.pixelOffsetToPriceByCell(lowestOffset, cellSize);
        final double highestPriceOffset = strikeRulerRange.pixelOffsetToPriceByCell(highestOffset, cellSize);

        scrollHelper.setLowestVisiblePrice(lowestPriceOffset);
        scrollHelper.setHighestVisiblePrice(highestPriceOffset);
    }


    /**
     * Returns NaN for a missing ruler range or a NaN price so callers can skip positioning.
     */
    public double calcPriceToLayoutX(double price) {
        if (null == getStrikeRulerRange()) return Double.NaN;
        if (Double.isNaN(price)) return Double.NaN;

        final double virtualX = getStrikeRulerRange().priceToPixelOffsetByCellSize(price, getCellSize());
        return convertVirtualXToLayoutX(virtualX);
    }

    /**
     * Unlike the snap-to-column variant, a NaN price position falls back to the underlying quote,
     * and the X is shifted by the node's horizontal alignment before leaving virtual space.
     */
    public double calcPriceToLayoutX(CurvePricePositionable calloutPanePos) {
        if (null == getStrikeRulerRange()) return Double.NaN;

        final double viewWidth = calloutPanePos.getViewWidth();
        if (Double.isNaN(viewWidth)) return Double.NaN;

        double pricePosition = calloutPanePos.pricePositionProperty().get();
        if (Double.isNaN(pricePosition)) {
            // fall back on the underlying's mid or last price
            pricePosition = getCurveController().getOrderEntryController().getUnderlyingQuote().getMidOrLast();
        }

        final double virtualX = getStrikeRulerRange().priceToPixelOffsetByCellSize(pricePosition, getCellSize());
        final double adjustedX = adjustByHorizontalAlignment(virtualX, viewWidth, calloutPanePos.getPricePositionAlignment());
        return convertVirtualXToLayoutX(adjustedX);
    }

    /**
     * Places the node on a column boundary plus half a cell rather than at the exact price, and
     * returns NaN instead of falling back when the price is NaN. Unlike the other variant it
     * applies no alignment adjustment.
     */
    public double calcPriceToLayoutXSnapToColumn(CurvePricePositionable calloutPanePos) {
        if (null == getStrikeRulerRange()) return Double.NaN;

        final double pricePosition = calloutPanePos.pricePositionProperty().get();
        if (Double.isNaN(pricePosition)) return Double.NaN;
        final double viewWidth = calloutPanePos.getViewWidth();
        if (Double.isNaN(viewWidth)) return Double.NaN;

        final double cellWidth = ((CollectionView) tickMatrixViewSkin.getSkinnable()).getFixedCellSize();
        final double virtualX = getStrikeRulerRange().priceToPixelOffsetSnapToCellSize(pricePosition, cellWidth, cellWidth / 2);
        final double rulerWidth = cellWidth * getStrikeRulerRange().getStepCount();
        if (rulerWidth < getViewportLength()) {
            return virtualX;
        } else {
            final double rulerOffset = getPositionOffsetLength(cellWidth);
            final double offset = virtualX - rulerOffset;
            return offset;
        }
    }

    public double getPositionOffsetLength() {
        return getPositionOffsetLength(((CollectionView) tickMatrixViewSkin.getSkinnable()).getFixedCellSize());
    }

    /**
     * Scales the part of the ruler wider than the viewport by the scroll position: position 0.25
     * with a 2000 px ruler and 800 px viewport gives 300. Returns NaN when no ruler range is set.
     */
    public double getPositionOffsetLength(double cellWidth) {
        final StrikeRulerRange strikeRulerRange = getStrikeRulerRange();
        if (null == strikeRulerRange) return Double.NaN;
        final double position = getPosition();
        final double layoutOffset = position * (cellWidth * strikeRulerRange.getStepCount() - getViewportLength());
        return layoutOffset;
    }




    public void relocateByOptionExpirationPosition(OptionExpirationPositionable optionExpirationPositionable, Node target) {
        final double targetLayoutY = calcOptionExpirationToLayoutY(optionExpirationPositionable);
        if (Double.isNaN(targetLayoutY)) {
            return;
        }
        target.setLayoutY(targetLayoutY);
    }

    /**
     * The vertical offset is computed by the positionable itself from the flow's current height.
     */
    public double calcOptionExpirationToLayoutY(OptionExpirationPositionable optionExpirationPositionable) {
        return optionExpirationPositionable.getVerticalOffset(getHeight());
    }

    /**
     * A null or LEFT alignment keeps the offset unchanged; CENTER subtracts half the width and
     * RIGHT the whole width, so offset 500 with width 60 gives 470 centered and 440 right-aligned.
     */
    public static double adjustByHorizontalAlignment(double leftOffset, double width, HPos hpos) {
        if (null == hpos) return leftOffset;

        switch (hpos) {
            case CENTER:
                return leftOffset - (width / 2);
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
