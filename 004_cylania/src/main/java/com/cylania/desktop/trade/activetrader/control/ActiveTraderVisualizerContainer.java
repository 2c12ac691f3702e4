/*
 * Region that hosts the price accumulator graph and the price overlay, and turns mouse input into
 * changes on the tick ruler helper. DRAG_DETECTED stores the start event and the current focus
 * price. MOUSE_DRAGGED moves the focus price relative to those stored values, and MOUSE_RELEASED
 * clears them. A plain scroll moves the focus price from its current value. A shortcut scroll
 * stores firstZoomEvent and schedules a throttled handleZoomEvent, which steps the zoom level by
 * one and clears the stored event. The layout gives the left 40 percent of the width to the
 * overlay's caret area and the rest to the graph.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.control.overlay.ActiveTraderLabels;
import com.cylania.desktop.trade.activetrader.control.overlay.ActiveTraderPriceAccumulatorGraph;
import com.cylania.desktop.trade.activetrader.control.overlay.ActiveTraderPriceOverlay;
import com.cylania.desktop.trade.activetrader.manager.TickAccumulatorManager;
import com.cylania.desktop.trade.activetrader.model.TickRulerHelper;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.ShapeUtil;
import com.cylania.runloop.Throttle;
import com.cylania.ui.orderEntry.activetrader.ZoomLevel;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.Region;

public class ActiveTraderVisualizerContainer extends Region {
    private final ActiveTraderController activeTraderController;
    private final ActiveTraderPriceAccumulatorGraph accumulatorGraph;
    private final ActiveTraderPriceOverlay priceOverlay;
    /**
     * With a 250 ms throttle, a fast wheel gesture changes the zoom by at most one level per run.
     */
    private final Throttle scrollZoomThrottle = JavaFxRunLoop.createThrottle(250, this::handleZoomEvent);
    private final Label safetyOffWarningLabel = ActiveTraderLabels.createSafetyOffWarningLabel();
    private final Label currentAccountLabel;

    /**
     * Holds the first shortcut scroll until the throttle fires. While it is non-null, further zoom
     * scrolls are dropped, and handleZoomEvent reads its direction and then resets it to null.
     */
    private ScrollEvent firstZoomEvent;

    private MouseEvent dragStarted;
    /**
     * NaN together with a null dragStarted means no drag is in progress, and MOUSE_DRAGGED checks
     * both.
     */
    private double dragStartFocusPrice = Double.NaN;

    private static final double RATIO = 0.4;

    public ActiveTraderVisualizerContainer(ActiveTraderController activeTraderController) {
        this.activeTraderController = activeTraderController;

        TickAccumulatorManager tickAccumulatorManager = activeTraderController.getTickAccumulatorManager();
        // Feeds the region's height to the accumulator manager, so tick bucketing follows the
        // visible height.
        tickAccumulatorManager.viewHeightProperty().bind(heightProperty());
        accumulatorGraph = new ActiveTraderPriceAccumulatorGraph(tickAccumulatorManager);

        priceOverlay = new ActiveTraderPriceOverlay(activeTraderController);
        TickRulerHelper tickRulerHelper = activeTraderController.getTickAccumulatorManager().getTickRulerHelper();

        ShapeUtil.setupClipRectangle(this);
        safetyOffWarningLabel.visibleProperty().bind(activeTraderController.safetyOnProperty().not());

        getStyleClass().add("active-trader-visualizer-container");

        // With a single account, no account label is created; the field stays null, and
        // layoutChildren checks for that.
        if (activeTraderController.getUnifiedAccountsManager().isSingleAccount()) {
            currentAccountLabel = null;
            getChildren().addAll(safetyOffWarningLabel, accumulatorGraph, priceOverlay);
        } else {
            currentAccountLabel = ActiveTraderLabels.createCurrentTradingAccountLabel(activeTraderController.getUnifiedAccountsManager());
            getChildren().addAll(safetyOffWarningLabel, currentAccountLabel, accumulatorGraph, priceOverlay);
        }

        addEventHandler(MouseEvent.DRAG_DETECTED, event -> {
            event.consume();
            dragStarted = event;
            dragStartFocusPrice = tickRulerHelper.getFocusPrice();
        });
        addEventHandler(MouseEvent.MOUSE_RELEASED, event -> {
            if (null == dragStarted) {
                return; // no consume on releases that didn't start a drag
            }

            event.consume();
            dragStarted = null;
            dragStartFocusPrice = Double.NaN;
        });
        addEventHandler(MouseEvent.MOUSE_DRAGGED, event -> {
            if (null == dragStarted || Double.isNaN(dragStartFocusPrice)) {
                return;
            }

            event.consume();
            double yDiff = event.getSceneY() - dragStarted.getSceneY();
            // Sixteen pixels of drag move the price by one bucket tick. For example, a 32 px drag
            // downward with a bucket tick size of 0.05 adds 0.10. Scene Y grows downward, so
            // dragging down raises the focus price.
            double priceOffset = (yDiff / 16.0) * tickRulerHelper.getBucketTickSize();
            // The result is floored at one bucket tick size, so the focus price never drops to
            // zero or below.
            double focusPrice = Math.max(dragStartFocusPrice + priceOffset, tickRulerHelper.getBucketTickSize());

            tickRulerHelper.setFocusPrice(focusPrice);
        });
        addEventHandler(ScrollEvent.SCROLL, event -> {
            event.consume();
            if (event.isShortcutDown()) {
                if (null == firstZoomEvent) {
                    // A zero delta carries no direction, so it neither stores an event nor
                    // schedules a zoom.
                    if (event.getDeltaY() != 0) {
                        firstZoomEvent = event;
                        scrollZoomThrottle.schedule();
                    }
                }
            } else {
                double yDiff = event.getDeltaY();
                double priceOffset = (yDiff / 16.0) * tickRulerHelper.getBucketTickSize();
                // Unlike a drag, this floor uses the plain tick size, not the bucket tick size.
                double focusPrice = Math.max(tickRulerHelper.getFocusPrice() + priceOffset, tickRulerHelper.getTickSize());

                tickRulerHelper.setFocusPrice(focusPrice);
            }
        });
    }

    private void handleZoomEvent() {
        TickRulerHelper tickRulerHelper = activeTraderController.getTickAccumulatorManager().getTickRulerHelper();
        ZoomLevel currentZoomLevel = tickRulerHelper.getZoomLevel();
        // A negative delta steps to the previous ZoomLevel ordinal and a positive delta to the
        // next, clamped at both ends. For example, a downward scroll at ordinal 0 stays at 0.
        int nextZoomLevelIndex = firstZoomEvent.getDeltaY() < 0
                ? Math.max(currentZoomLevel.ordinal() - 1, 0)
                : Math.min(currentZoomLevel.ordinal() + 1, ZoomLevel.values().length - 1);
        ZoomLevel nextZoomLevel = ZoomLevel.values()[nextZoomLevelIndex];

        tickRulerHelper.setZoomLevel(nextZoomLevel);
        firstZoomEvent = null;
    }

    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        double contentX = insets.getLeft();
        double contentY = insets.getTop();
        double contentWidth = getWidth() - contentX - insets.getRight();
        double contentHeight = getHeight() - contentY - insets.getBottom();

        accumulatorGraph.setHeight(contentHeight);
        priceOverlay.resize(contentWidth, contentHeight);

        // For example, a content width of 500 puts the caret offset at 200, and the graph at x 200
        // with a width of 300.
        double flagWidth = contentWidth * RATIO;
        priceOverlay.setCaretOffsetX(flagWidth);

        double graphLayoutX = flagWidth;
        accumulatorGraph.relocate(graphLayoutX, contentY);
        accumulatorGraph.setWidth(contentWidth - graphLayoutX);

        safetyOffWarningLabel.autosize();
        // The offsets are built from the label's own height and width, so autosize must run first,
        // as it also must for the account label below.
        safetyOffWarningLabel.relocate(-safetyOffWarningLabel.getHeight() - 8, safetyOffWarningLabel.getWidth() - 90);

        if (null != currentAccountLabel) {
            currentAccountLabel.autosize();
            double currentAccountX = -currentAccountLabel.getHeight() + 13;
            double currentAccountY = (contentY + contentHeight) - currentAccountLabel.getWidth() + 40;
            currentAccountLabel.relocate(currentAccountX, currentAccountY);
        }
    }

    public ActiveTraderController getActiveTraderController() {
        return activeTraderController;
    }
}
