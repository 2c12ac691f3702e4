/*
 * Draws a flag-shaped handle that lets the user drag its parent slider's price up or down. A
 * detected drag records the start event, the start price and the scene bounds of the slider's
 * parent. Each drag event then turns the vertical distance moved into price steps of 16 px each
 * and reports the resulting price to the parent. Holding shift switches to single-tick steps
 * counted from where shift was pressed. The three mouse handlers share the drag fields, and
 * release and drag events are ignored unless a drag was detected first.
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

/**
 * A "flag" to display at the end of a slider.
 */
public abstract class ActiveTraderSliderFlag extends Region {
	private final ActiveTraderSliderView parent;
	/**
	 * Non-null exactly while a drag is in progress; the release and drag handlers use it as their
	 * guard.
	 */
	private MouseEvent dragStarted;
	private double dragStartPrice = Double.NaN;
	private Bounds dragBounds;
	private MouseEvent shiftDragStarted;
	/**
	 * Separate origin for shift dragging, re-based whenever shift goes down mid-drag, so fine
	 * steps count from that point rather than from the drag start.
	 */
	private double shiftDragStartPrice = Double.NaN;

	public ActiveTraderSliderFlag(ActiveTraderSliderView parent) {
		this.parent = parent;
		getStyleClass().add("active-trader-slider-flag");
		setShape(ActiveTraderShapeUtil.createSliderFlag());

		// With picking off bounds, only the flag's shape, not its bounding box, receives mouse
		// events.
		setPickOnBounds(false);

		addEventHandler(MouseEvent.DRAG_DETECTED, (MouseEvent event) -> {
			event.consume();

			dragStarted = event;
			dragStartPrice = parent.getPricePosition();

			// Horizontal limits come from the slider's parent, converted to scene coordinates so
			// they compare directly with event scene X.
			final Node outerDragBoundsTarget = parent.getParent();
			dragBounds = outerDragBoundsTarget.localToScene(outerDragBoundsTarget.getLayoutBounds());
			parent.handleDragStart();

			if (event.isShiftDown()) {
				shiftDragStarted = event;
				shiftDragStartPrice = parent.getPricePosition();
			}
		});
		addEventHandler(MouseEvent.MOUSE_RELEASED, event -> {
			if(null == dragStarted) {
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
			if(null == dragStarted) {
				return;
			}
			final double eventX = event.getSceneX();
			// Leaving the horizontal bounds keeps the drag alive but snaps back to the start
			// price, so dragging sideways off the ladder undoes the move.
			if (eventX < dragBounds.getMinX() || eventX > dragBounds.getMaxX()) {
				//Outside the bounds. Keep dragging but reset to the price the drag started at.
				parent.handleDragPriceUpdate(dragStartPrice);
				event.consume();
				return;
			}

			if (event.isShiftDown() && null == shiftDragStarted) {
				// User is just engaging single-tick steps
				shiftDragStarted = event;
				shiftDragStartPrice = parent.getPricePosition();
			} else if (!event.isShiftDown() && null != shiftDragStarted) {
				// User is exiting single-tick steps
				shiftDragStarted = null;
				shiftDragStartPrice = Double.NaN;
			}

			event.consume();
			final TickRulerHelper tickRulerHelper = getController().getTickAccumulatorManager().getTickRulerHelper();
			final double nextPrice = event.isShiftDown()
					? computeNextPrice(shiftDragStarted, event, shiftDragStartPrice, tickRulerHelper.getTickSize())
					: computeNextPrice(dragStarted, event, dragStartPrice, tickRulerHelper.getBucketTickSize());
			parent.handleDragPriceUpdate(nextPrice);
		});
	}

	/**
	 * Screen Y grows downward, so upward motion gives positive steps. For example, origin sceneY
	 * 200 and current 168 give yDiff 32, or 2 steps; with a bucket size of 0.05 and an origin of
	 * 10.00, the price becomes 10.10. The result is then passed to normalizeStep with the tick
	 * size, and with a flag that is true when moving down.
	 */
	private double computeNextPrice(MouseEvent originEvent, MouseEvent currentEvent, double originPrice, double bucketSize) {
		final double yDiff = originEvent.getSceneY() - currentEvent.getSceneY();
		final double steps = yDiff / 16d;
		double nextPrice = originPrice + bucketSize * steps;
		final TickRulerHelper tickRulerHelper = getController().getTickAccumulatorManager().getTickRulerHelper();
		final PriceStepConfig priceStepConfig = getController().getPriceStepConfig();
		nextPrice = priceStepConfig.normalizeStep(nextPrice, bucketSize, tickRulerHelper.getTickSize(), steps < 0);
		return nextPrice;
	}

	/**
	 * Reads the parent's controller field directly, which relies on package access.
	 */
	private ActiveTraderController getController() {
		return parent.controller;
	}
}
