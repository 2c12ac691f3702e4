/*
 * Positions a stack of price-driven markers on one vertical price axis. The markers are bid and
 * ask carets, last price, cost basis, the order-entry limit and stop sliders, and one slider per
 * working limit or stop order. When a tracked price lies outside the visible range, an edge
 * indicator is shown instead. The constructor binds each view to the controller's selected quote
 * or position entry. It also makes every price-position change, and every tick accumulator update,
 * schedule a layout through a throttle. Every horizontal offset is tied to caretOffsetX.
 * layoutChildren then turns each view's price position into a Y coordinate through priceToY, and
 * marks the view visible or hidden.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.PricePositionable;
import com.cylania.desktop.trade.activetrader.manager.TickAccumulatorManager;
import com.cylania.desktop.trade.activetrader.model.TickRulerHelper;
import com.cylania.javafx.util.AnimatedCollectionRenderingAdapter;
import com.cylania.javafx.util.AnimationUtil;
import com.cylania.javafx.util.CollectionRenderingAdapter;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.scene.shape.Shape;

/**
 * An overlay which displays bid/ask price carets (using an {@link ActiveTraderBidPriceView} and {@link ActiveTraderAskPriceView}), and orders (using the {@link #orderLimitPriceSliderView}
 * and the {@link #orderStopTriggerSliderView}).
 */
public class ActiveTraderPriceOverlay extends Region {
	/**
	 * Single horizontal anchor for all markers. Views bind their layoutX or caretOffsetX to it,
	 * and indicators bind to fixed offsets from it, so setting it once moves every caret, slider
	 * and indicator together.
	 */
	private final DoubleProperty caretOffsetX = new SimpleDoubleProperty(this, "caretOffsetX");

	private final ActiveTraderController activeTraderController;
	private final ActiveTraderBidPriceView bidPriceView = new ActiveTraderBidPriceView();
	private final ActiveTraderAskPriceView askPriceView = new ActiveTraderAskPriceView();
	private final ActiveTraderLastPriceView lastPriceView = new ActiveTraderLastPriceView();
	private final ActiveTraderCostBasisView costBasisView = new ActiveTraderCostBasisView();
	private final ActiveTraderFocusLine primaryFocusLine;
	private final ActiveTraderFocusLine secondaryFocusLine;

	private final ActiveTraderOrderEntryLimitPriceSliderView orderLimitPriceSliderView;
	private final ActiveTraderOrderEntryStopTriggerSliderView orderStopTriggerSliderView;
	private final AnimatedCollectionRenderingAdapter<OrderStatus, ActiveTraderOrderStatusLimitPriceSliderView, ActiveTraderPriceOverlay> orderStatusLimitPriceRenderers;
	private final CollectionRenderingAdapter<OrderStatus, ActiveTraderOrderStatusStopTriggerSliderView, ActiveTraderPriceOverlay> orderStatusStopTriggerRenderers;

	/**
	 * Fixed indicators (last price, cost basis, entry limit price) walked in layoutChildren;
	 * per-order indicators come from orderStatusIndicators instead.
	 */
	private final List<ActiveTraderOffscreenIndicatorView> offscreenIndicatorViews;

	private final ActiveTraderOffscreenIndicatorView.LastPrice lastPriceIndicator;
	private final ActiveTraderOffscreenIndicatorView.CostBasis costBasisIndicator;
	private final ActiveTraderOffscreenIndicatorView.LimitPrice limitPriceIndicator;
	private final CollectionRenderingAdapter<OrderStatus, ActiveTraderOffscreenIndicatorView.WorkingLimitPrice, ActiveTraderPriceOverlay> orderStatusIndicators;

	/**
	 * Price changes call schedule on this throttle, built with 16 around requestLayout, instead of
	 * calling requestLayout themselves.
	 */
	private final Throttle pricePositionScheduler = JavaFxRunLoop.createThrottle(16, this::requestLayout);

	private final ObjectProperty<ActiveTraderGhostNode> dragGhostNode = new SimpleObjectProperty<>(this, "dragGhostNode");

	public ActiveTraderPriceOverlay(ActiveTraderController activeTraderController) {
		this.activeTraderController = activeTraderController;

		// Swaps the ghost node in the child list; inserting at index 0 makes it paint first, so it
		// sits beneath every other marker.
		dragGhostNode.addListener((ChangeListener<ActiveTraderGhostNode>) (observable, oldValue, newValue) -> {
			final ObservableList<Node> children = getChildren();
			if (null != oldValue) {
				children.remove(oldValue);
			}
			if (null != newValue) {
				children.add(0, newValue);
			}
		});

		// Assigned here although the final field is declared below the constructor, which Java
		// allows; it must be set before the listeners that use it are added. It is typed
		// ChangeListener<Object> so one instance can watch any property type.
		viewUpdateTrigger = (observable, oldValue, newValue) -> {
			pricePositionScheduler.schedule();
		};

		bidPriceView.quoteProperty().bind(this.activeTraderController.selectedQuoteProperty());
		bidPriceView.pricePositionProperty().addListener(viewUpdateTrigger);
		bidPriceView.layoutXProperty().bind(caretOffsetX);

		askPriceView.quoteProperty().bind(this.activeTraderController.selectedQuoteProperty());
		askPriceView.pricePositionProperty().addListener(viewUpdateTrigger);
		askPriceView.layoutXProperty().bind(caretOffsetX);

		lastPriceView.quoteProperty().bind(this.activeTraderController.selectedQuoteProperty());
		lastPriceView.pricePositionProperty().addListener(viewUpdateTrigger);
		lastPriceView.caretOffsetXProperty().bind(caretOffsetX);
		// Layout also depends on the tick accumulator manager, because priceToY delegates to it,
		// so its updates reposition markers even when no price changed.
		activeTraderController.getTickAccumulatorManager().addUpdateObserver(event -> pricePositionScheduler.schedule());

		costBasisView.positionEntryProperty().bind(activeTraderController.selectedPositionEntryProperty());
		costBasisView.pricePositionProperty().addListener(viewUpdateTrigger);
		costBasisView.caretOffsetXProperty().bind(caretOffsetX);

		orderLimitPriceSliderView = new ActiveTraderOrderEntryLimitPriceSliderView(activeTraderController, this);
		orderLimitPriceSliderView.pricePositionProperty().addListener(viewUpdateTrigger);
		orderLimitPriceSliderView.caretOffsetXProperty().bind(caretOffsetX);

		orderStopTriggerSliderView = new ActiveTraderOrderEntryStopTriggerSliderView(activeTraderController, this);
		orderStopTriggerSliderView.pricePositionProperty().addListener(viewUpdateTrigger);
		orderStopTriggerSliderView.caretOffsetXProperty().bind(caretOffsetX);

		// Keeps one limit slider per working limit order status in this overlay's children; new
		// sliders bloom in and removed ones fade out after a delay.
		orderStatusLimitPriceRenderers =
				new AnimatedCollectionRenderingAdapter<>(
						this, ActiveTraderPriceOverlay.this.getChildren(), 4, parent ->
						new ActiveTraderOrderStatusLimitPriceSliderView(activeTraderController, this))
					.setAddAnimationFactory(AnimationUtil::createBloomTimeline)
					.setRemoveAnimationFactory(child -> AnimationUtil.createFadeOutWithDelay(child, AnimationUtil.VERY_LONG_DURATION, AnimationUtil.LONG_DURATION));
		orderStatusLimitPriceRenderers.setSource(activeTraderController.getWorkingLimitOrderStatuses());

		orderStatusStopTriggerRenderers = new CollectionRenderingAdapter<>(
				this, ActiveTraderPriceOverlay.this.getChildren(), 4, parent -> new ActiveTraderOrderStatusStopTriggerSliderView(activeTraderController, this));
		orderStatusStopTriggerRenderers.setSource(activeTraderController.getWorkingStopOrderStatuses());

		// Set once now and again on every invalidation of the selected quote.
		orderStatusLimitPriceRenderers.setTempDisableAnimation(true);
		activeTraderController.selectedQuoteProperty().addListener((InvalidationListener) obsVal -> {
			orderStatusLimitPriceRenderers.setTempDisableAnimation(true);
		});

		offscreenIndicatorViews = new ArrayList<>();

		lastPriceIndicator = new ActiveTraderOffscreenIndicatorView.LastPrice(activeTraderController);
		// Indicators use distinct offsets from the caret (+5, +20, -15, and -30 for working
		// orders), so ones pinned to the same edge sit side by side.
		lastPriceIndicator.layoutXProperty().bind(caretOffsetX.add(5d));
		offscreenIndicatorViews.add(lastPriceIndicator);

		costBasisIndicator = new ActiveTraderOffscreenIndicatorView.CostBasis(activeTraderController);
		costBasisIndicator.layoutXProperty().bind(caretOffsetX.add(20d));
		offscreenIndicatorViews.add(costBasisIndicator);

		limitPriceIndicator = new ActiveTraderOffscreenIndicatorView.LimitPrice(activeTraderController);
		limitPriceIndicator.layoutXProperty().bind(caretOffsetX.subtract(15d));
		offscreenIndicatorViews.add(limitPriceIndicator);

		// Each focus line is given a renderer, the overlay's child list and the matching entry
		// slider's layoutY; both are 20 wide and are reset to Y 0 on every layout.
		primaryFocusLine = NodeUtil.addStyleClass(
				new ActiveTraderFocusLine(
						activeTraderController, orderStatusLimitPriceRenderers, getChildren(), orderLimitPriceSliderView.layoutYProperty()),
				"active-trader-focus-line-primary");
		primaryFocusLine.setWidth(20);

		secondaryFocusLine = NodeUtil.addStyleClass(
				new ActiveTraderFocusLine(
						activeTraderController, orderStatusStopTriggerRenderers, getChildren(), orderStopTriggerSliderView.layoutYProperty()),
				"active-trader-focus-line-secondary");
		secondaryFocusLine.setWidth(20);

		orderStatusIndicators = new CollectionRenderingAdapter<>(
				this, ActiveTraderPriceOverlay.this.getChildren(), 4, parent -> {
			ActiveTraderOffscreenIndicatorView.WorkingLimitPrice indicator = new ActiveTraderOffscreenIndicatorView.WorkingLimitPrice(activeTraderController);
			indicator.layoutXProperty().bind(caretOffsetX.subtract(30d));
			return indicator;
		});
		orderStatusIndicators.setSource(activeTraderController.getWorkingOrderStatuses());

		// Child order sets paint order: focus lines go first (bottom), and the two entry sliders
		// go last, so they draw above the carets and indicators.
		getChildren().addAll(
				secondaryFocusLine,
				primaryFocusLine,
				lastPriceIndicator,
				costBasisIndicator,
				limitPriceIndicator,
				bidPriceView,
				askPriceView,
				costBasisView,
				lastPriceView,
				orderStopTriggerSliderView,
				orderLimitPriceSliderView);
	}

	final ChangeListener<Object> viewUpdateTrigger;

	@Override
	protected void layoutChildren() {
		// Bid and ask carets only have their Y set. The other views are also resized to the full
		// overlay width and a 16 px row.
		layoutY(bidPriceView);
		layoutY(askPriceView);
		layout(costBasisView);
		layout(lastPriceView);
		layout(orderStopTriggerSliderView);
		layout(orderLimitPriceSliderView);

		// Working-order sliders created by the adapters get the same full-width, 16 px row layout
		// as the entry sliders.
		orderStatusLimitPriceRenderers.getManagedChildren().forEach(this::layout);
		orderStatusStopTriggerRenderers.getManagedChildren().forEach(this::layout);

		final ActiveTraderGhostNode ghostNode = getDragGhostNode();
		if (null != ghostNode) {
			// The ghost is moved to its price row but keeps its own size.
			relocate(ghostNode);
		}

		final TickAccumulatorManager tickAccumulatorManager = activeTraderController.getTickAccumulatorManager();
		final TickRulerHelper tickRulerHelper = tickAccumulatorManager.getTickRulerHelper();
		final double minPrice = tickRulerHelper.getMinPrice();
		final double maxPrice = tickRulerHelper.getMaxPrice();
		// Out-of-range indicators pin to the bottom edge (overlay height) when below the visible
		// range and to the top edge (0) when above it.
		final double bottomY = getHeight();
		final double topY = 0;
		for (ActiveTraderOffscreenIndicatorView indicator : offscreenIndicatorViews) {
			layoutIndicator(minPrice, maxPrice, bottomY, topY, indicator);
		}
		for (ActiveTraderOffscreenIndicatorView indicator : orderStatusIndicators.getManagedChildren()) {
			layoutIndicator(minPrice, maxPrice, bottomY, topY, indicator);
		}

		primaryFocusLine.setLayoutY(0);
		secondaryFocusLine.setLayoutY(0);
	}

	/**
	 * Worked case with minPrice 100 and maxPrice 110: a target of 95 shows at bottomY, 112 shows
	 * at topY, and 105 is hidden because its marker is already on screen. Targets rejected by
	 * NumberUtil.isValid are hidden too.
	 */
	private static void layoutIndicator(double minPrice, double maxPrice, double bottomY, double topY, ActiveTraderOffscreenIndicatorView indicator) {
		double targetPrice = indicator.getTargetPrice();
		if (NumberUtil.isValid(targetPrice)) {
			if (targetPrice < minPrice) {
				indicator.setVisible(true);
				indicator.setLayoutY(bottomY);
			} else if (targetPrice > maxPrice) {
				indicator.setVisible(true);
				indicator.setLayoutY(topY);
			} else {
				indicator.setVisible(false);
			}
		} else {
			indicator.setVisible(false);
		}
	}

	/**
	 * The 16 px height matches the row height used for price steps elsewhere, such as the 8 px
	 * centring offset for shapes.
	 */
	private <T extends Region & PricePositionable> void layout(T target) {
		target.resize(getWidth(), 16d);
		relocate(target);
	}

	/**
	 * A NaN price position hides the node and also gives it a NaN Y, rather than leaving it at its
	 * last row.
	 */
	private <T extends Node & PricePositionable> void relocate(T target) {
		final double pricePosition = target.getPricePosition();
		if (Double.isNaN(pricePosition)) {
			target.setVisible(false);
			target.relocate(0, Double.NaN);
		} else {
			target.setVisible(true);
			final double targetY = priceToY(pricePosition);
			target.relocate(0, targetY);
		}
	}

	private <T extends Shape & PricePositionable> void layoutY(T target) {
		// Shape overload: shapes are not resized, only moved vertically.
		final double pricePosition = target.getPricePosition();
		if (Double.isNaN(pricePosition)) {
			target.setVisible(false);
		} else {
			target.setVisible(true);
			// Centre the shape vertically within its bucket
			final double targetY = priceToY(pricePosition) + 8d;
			target.setLayoutY(targetY);
		}
	}

	/**
	 * Node overload: autosize sizes the node to its preferred size before it is placed.
	 */
	private <T extends Node & PricePositionable> void layoutY(T target) {
		final double pricePosition = target.getPricePosition();
		if (Double.isNaN(pricePosition)) {
			target.setVisible(false);
		} else {
			target.setVisible(true);
			target.autosize();
			final double targetY = priceToY(pricePosition);
			target.setLayoutY(targetY);
		}
	}

	/**
	 * All price-to-pixel mapping goes through the tick accumulator manager, so every marker here
	 * shares one mapping.
	 */
	public double priceToY(double price) {
		return activeTraderController.getTickAccumulatorManager().priceToY(price);
	}

	public double getCaretOffsetX() {
		return caretOffsetX.get();
	}

	public DoubleProperty caretOffsetXProperty() {
		return caretOffsetX;
	}

	public void setCaretOffsetX(double caretOffsetX) {
		this.caretOffsetX.set(caretOffsetX);
	}

	public ActiveTraderGhostNode getDragGhostNode() {
		return dragGhostNode.get();
	}

	public ObjectProperty<ActiveTraderGhostNode> dragGhostNodeProperty() {
		return dragGhostNode;
	}

	/**
	 * Setting a new ghost fires the listener in the constructor, which removes the previous ghost
	 * from the children.
	 */
	public void setDragGhostNode(ActiveTraderGhostNode dragGhostNode) {
		this.dragGhostNode.set(dragGhostNode);
	}
}
