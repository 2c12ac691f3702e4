/*
 * Acts as the drag handle of a slider view and turns vertical mouse drags into price updates on
 * the parent view. DRAG_DETECTED records the start event, the start price and the scene bounds of
 * the parent's container, then calls handleDragStart. Each MOUSE_DRAGGED event computes a price
 * from the vertical distance moved. MOUSE_RELEASED clears all drag state and calls handleDragEnd.
 * With Shift held, prices move in single ticks measured from where Shift was pressed; otherwise
 * they move in bucket ticks measured from the drag start.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.TickRulerHelper;
import com.cylania.desktop.trade.activetrader.util.ActiveTraderShapeUtil;
import com.cylania.ui.orderEntry.util.PriceStepConfig;

import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

public abstract class ActiveTraderSliderFlag extends Region {
    private final ActiveTraderSliderView parent;
    /**
     * A null value means no drag is in progress; the drag and release handlers do nothing until
     * DRAG_DETECTED sets it.
     */
    private MouseEvent dragStarted;
    private double dragStartPrice = Double.NaN;
    private Bounds dragBounds;
    private MouseEvent shiftDragStarted;
    private double shiftDragStartPrice = Double.NaN;

    public ActiveTraderSliderFlag(ActiveTraderSliderView parent) {
        this.parent = parent;

        getStyleClass().add("active-trader-slider-flag");
        setShape(ActiveTraderShapeUtil.createSliderFlag());
        // Mouse hits count only inside the flag shape, not its rectangular bounds.
        setPickOnBounds(false);

        addEventHandler(MouseEvent.DRAG_DETECTED, event -> {
            event.consume();
            dragStarted = event;
            dragStartPrice = parent.getPricePosition();
            Node outerDragBoundsTarget = parent.getParent();
            dragBounds = outerDragBoundsTarget.localToScene(outerDragBoundsTarget.getLayoutBounds());
            parent.handleDragStart();

            if (event.isShiftDown()) {
                shiftDragStarted = event;
                shiftDragStartPrice = parent.getPricePosition();
            }
        });
        addEventHandler(MouseEvent.MOUSE_RELEASED, event -> {
            if (null == dragStarted) {
                return;
            }

            event.consume();
            dragStarted = null;
            dragStartPrice = Double.NaN;
            shiftDragStarted = null;
            shiftDragStartPrice = Double.NaN;
            dragBounds = null;
            parent.handleDragEnd();
        });
        addEventHandler(MouseEvent.MOUSE_DRAGGED, event -> {
            if (null == dragStarted) {
                return;
            }

            double eventX = event.getSceneX();
            // If the pointer leaves the container horizontally, the price snaps back to the start
            // price. The drag stays active, so moving back inside resumes it.
            if (eventX < dragBounds.getMinX() || eventX > dragBounds.getMaxX()) {
                parent.handleDragPriceUpdate(dragStartPrice);
                event.consume();
                return;
            }

            // Pressing Shift mid-drag starts a new origin at the current price and position.
            // Releasing Shift drops that origin, so the price is measured from the original drag
            // start again.
            if (event.isShiftDown() && null == shiftDragStarted) {
                shiftDragStarted = event;
                shiftDragStartPrice = parent.getPricePosition();
            } else if (!event.isShiftDown() && null != shiftDragStarted) {
                shiftDragStarted = null;
                shiftDragStartPrice = Double.NaN;
            }

            event.consume();

            double nextPrice;
            TickRulerHelper tickRulerHelper = getController().getTickAccumulatorManager().getTickRulerHelper();

            if (event.isShiftDown()) {
                nextPrice = computeNextPrice(shiftDragStarted, event, shiftDragStartPrice, tickRulerHelper.getTickSize());
            } else {
                nextPrice = computeNextPrice(dragStarted, event, dragStartPrice, tickRulerHelper.getBucketTickSize());
            }

            parent.handleDragPriceUpdate(nextPrice);
        });
    }

    /**
     * Each 16 pixels of vertical movement is one step. Moving up is positive because scene y grows
     * downward. For example, origin y 300, current y 268 and bucket 0.05 give 2 steps and +0.10,
     * before normalizeStep adjusts the value. A downward move passes true as the last argument.
     */
    private double computeNextPrice(MouseEvent originEvent, MouseEvent currentEvent, double originPrice, double bucketSize) {
        double yDiff = originEvent.getSceneY() - currentEvent.getSceneY();
        double steps = yDiff / 16;
        double nextPrice = originPrice + bucketSize * steps;

        TickRulerHelper tickRulerHelper = getController().getTickAccumulatorManager().getTickRulerHelper();
        PriceStepConfig priceStepConfig = getController().getPriceStepConfig();
        nextPrice = priceStepConfig.normalizeStep(nextPrice, bucketSize, tickRulerHelper.getTickSize(), steps < 0);
        return nextPrice;
    }

    private ActiveTraderController getController() {
        return parent.controller;
    }
}
