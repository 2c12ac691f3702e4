/*
 * Hosts the active trader's price overlay and accumulator graph, plus a safety-off warning label
 * and, when several accounts exist, a rotated current-account label. The constructor wires mouse
 * drags and plain scrolls to shift the tick ruler helper's focus price directly. Shortcut-scrolls
 * are instead held in firstZoomEvent and applied later by the throttled handleZoomEvent.
 * layoutChildren gives the price overlay the full content area and places the graph on the right
 * part of the width.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.control.overlay.ActiveTraderLabels;
import com.cylania.desktop.trade.activetrader.control.overlay.ActiveTraderPriceAccumulatorGraph;
import com.cylania.desktop.trade.activetrader.control.overlay.ActiveTraderPriceOverlay;
import com.cylania.desktop.trade.activetrader.manager.TickAccumulatorManager;
import com.cylania.desktop.trade.activetrader.model.TickRulerHelper;
import com.cylania.net.AppSession;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderZoomLevel;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.Region;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Translate;

import javax.inject.Inject;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.ShapeUtil;
import com.cylania.runloop.Throttle;
import tasty.ui.account.UnifiedAccountsManager;

public class ActiveTraderVisualizerContainer extends Region {
	private final ActiveTraderController activeTraderController;
	
	private final ActiveTraderPriceAccumulatorGraph accumulatorGraph;
	private final ActiveTraderPriceOverlay priceOverlay;
	
	/**
	 * Scheduled only by the first nonzero shortcut-scroll; while firstZoomEvent is set, further
	 * zoom scrolls are dropped, so each throttle run changes the zoom by exactly one level.
	 */
	private final Throttle scrollZoomThrottle = JavaFxRunLoop.createThrottle(250, this::handleZoomEvent);
	private final Label safetyOffWarningLabel = ActiveTraderLabels.createSafetyOffWarningLabel();
	private final Label currentAccountLabel;
	private final Translate currentAccountTranslate;
	/**
	 * Non-null means a zoom step is pending; handleZoomEvent reads its direction and then clears
	 * it.
	 */
	private ScrollEvent firstZoomEvent;
	private MouseEvent dragStarted;
	/**
	 * NaN together with a null dragStarted marks that no drag is in progress.
	 */
	private double dragStartFocusPrice = Double.NaN;
	
	/**
	 * Fraction of the content width that lies left of the accumulator graph and sets the overlay's
	 * caret offset.
	 */
	private static final double RATIO = 0.4;

	@Inject
	public ActiveTraderVisualizerContainer(ActiveTraderController activeTraderController, UnifiedAccountsManager unifiedAccountsManager, AppSession appSession) {
		this.activeTraderController = activeTraderController;
		
		final TickAccumulatorManager tickAccumulatorManager = activeTraderController.getTickAccumulatorManager();
		// Binding keeps the manager's view height equal to this region's height on every resize.
		tickAccumulatorManager.viewHeightProperty().bind(heightProperty());

		accumulatorGraph = new ActiveTraderPriceAccumulatorGraph(tickAccumulatorManager);
		
		priceOverlay = new ActiveTraderPriceOverlay(activeTraderController);
		
		final TickRulerHelper tickRulerHelper = activeTraderController.getTickAccumulatorManager().getTickRulerHelper();
		
		ShapeUtil.setupClipRectangle(this);
		
		safetyOffWarningLabel.visibleProperty().bind(activeTraderController
				.safetyOnProperty()
				.not());
		
		getStyleClass().add("active-trader-visualizer-container");
		
		// With a single account both account fields stay null, and layoutChildren checks for that
		// before using them.
		if(unifiedAccountsManager.isSingleAccount()) {
			currentAccountLabel = null;
			currentAccountTranslate = null;
			getChildren().addAll(
					safetyOffWarningLabel, 
					accumulatorGraph, 
					priceOverlay
					);
		}
		else {
			currentAccountLabel = ActiveTraderLabels.createCurrentTradingAccountLabel(unifiedAccountsManager, appSession);
			currentAccountTranslate = new Translate(10, 0);
			// The label is rotated by -90 degrees, so its text runs upward, and then shifted by
			// the translate, whose Y layoutChildren moves to the bottom edge.
			currentAccountLabel.getTransforms().setAll(
					currentAccountTranslate, 
					new Rotate(-90)
					);
			
			getChildren().addAll(
					safetyOffWarningLabel, 
					currentAccountLabel, 
					accumulatorGraph, 
					priceOverlay);
		}
		
		addEventHandler(MouseEvent.DRAG_DETECTED, (e)->{
			e.consume();
			
			dragStarted = e;
			// The focus price is captured once, so each drag event offsets from the start value
			// rather than adding up.
			dragStartFocusPrice = tickRulerHelper.getFocusPrice();
		});
		
		addEventHandler(MouseEvent.MOUSE_RELEASED, (e)->{
			// Releases that did not end a detected drag are left unconsumed for other handlers.
			if(null == dragStarted) {
				return;
			}
			
			e.consume();
			
			dragStarted = null;
			dragStartFocusPrice = Double.NaN;
		});
		
		addEventHandler(MouseEvent.MOUSE_DRAGGED, (e)->{
			if(null == dragStarted || Double.isNaN(dragStartFocusPrice)) {
				return;
			}
			
			e.consume();
			
			final double yDiff = e.getSceneY() - dragStarted.getSceneY();
			// Sixteen pixels move one bucket tick; for example, dragging 32 px down with a bucket
			// tick of 0.05 adds 0.10 to the focus price.
			final double priceOffset = yDiff / 16.0 * tickRulerHelper.getBucketTickSize();
			
			// Clamps the focus price to at least one bucket tick size, so dragging far upward
			// cannot reach zero or go negative.
			final double focusPrice = Math.max(dragStartFocusPrice + priceOffset, tickRulerHelper.getBucketTickSize());
			tickRulerHelper.setFocusPrice(focusPrice);
		});
		
		addEventHandler(ScrollEvent.SCROLL , (e)->{
			e.consume();
			
			if(e.isShortcutDown()) {
				if(null == firstZoomEvent) {
					// in case we get a zoom event with a scroll-y of 0
					if(e.getDeltaY() != 0.0) {
						firstZoomEvent = e;
						scrollZoomThrottle.schedule();
					}
				}
			}
			else {
				final double yDiff = e.getDeltaY();
				final double priceOffset = yDiff / 16.0 * tickRulerHelper.getBucketTickSize();
				
				// Plain scrolling uses the same 16-pixel scale, but its lower bound is the tick
				// size rather than the bucket tick size.
				final double focusPrice = Math.max(tickRulerHelper.getFocusPrice() + priceOffset, tickRulerHelper.getTickSize());
				tickRulerHelper.setFocusPrice(focusPrice);
			}
		});
	}
	
	private void handleZoomEvent() {
		final TickRulerHelper tickRulerHelper = activeTraderController
				.getTickAccumulatorManager()
				.getTickRulerHelper();
		
		final ActiveTraderZoomLevel currentZoomLevel = tickRulerHelper.getZoomLevel();
		
		int nextZoomLevelIndex;
			
		// Only the first captured event decides the direction; scrolls that arrive during the
		// throttle window were already dropped.
		if(firstZoomEvent.getDeltaY() < 0.0) {
			// negative scroll: step to the previous zoom level, not below the first one
			nextZoomLevelIndex = Math.max(currentZoomLevel.ordinal() - 1, 0);
		}
		else {
			// otherwise step to the next zoom level, not past the last one
			nextZoomLevelIndex = Math.min(currentZoomLevel.ordinal() + 1, ActiveTraderZoomLevel.values().length - 1);
		}
			
		final ActiveTraderZoomLevel nextZoomLevel = ActiveTraderZoomLevel.values()[nextZoomLevelIndex];
		
		tickRulerHelper.setZoomLevel(nextZoomLevel);
		// Clearing the event allows the next shortcut-scroll to schedule another zoom step.
		firstZoomEvent = null;
	}
	
    @Override
    protected void layoutChildren() {
		final Insets insets = getInsets();
		final double contentX = insets.getLeft();
		final double contentY = insets.getTop();
		final double contentWidth = getWidth() - contentX - insets.getRight();
		final double contentHeight = getHeight() - contentY - insets.getBottom();

		accumulatorGraph.setHeight(contentHeight);
		
		priceOverlay.resize(contentWidth, contentHeight);
		
		// Example: a content width of 500 gives a flagWidth of 200, so the graph starts at x=200
		// and is 300 wide.
		final double flagWidth = contentWidth * RATIO;
		priceOverlay.setCaretOffsetX(flagWidth);
		final double graphLayoutX = flagWidth;
		accumulatorGraph.relocate(graphLayoutX, contentY);
		accumulatorGraph.setWidth(contentWidth - graphLayoutX);
		
		safetyOffWarningLabel.autosize();
		// offset the vertical warning label by its own size
		safetyOffWarningLabel.relocate(-(safetyOffWarningLabel.getHeight() + 8), safetyOffWarningLabel.getWidth() - 90.0);
		
		if(null != currentAccountLabel) {
			currentAccountLabel.autosize();
			// This pushes the rotated label's origin near the bottom, so its text climbs up from
			// about 10 px above the bottom edge.
			currentAccountTranslate.setY(contentY + contentHeight - 10.0);
		}
    }

	public ActiveTraderController getActiveTraderController() {
		return activeTraderController;
	}
}
