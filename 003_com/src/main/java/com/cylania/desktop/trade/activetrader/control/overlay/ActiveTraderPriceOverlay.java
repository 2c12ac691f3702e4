/*
 * Stacks the price markers of a trading price ladder over one region: bid, ask, last and
 * cost-basis views, the order-entry limit and stop sliders, one slider per working order, two
 * focus lines and off-screen indicators. Every marker has a price position that the tick
 * accumulator manager converts to a y coordinate. A change in any marker's price position, or an
 * update from the tick accumulator manager, schedules the throttle, which calls requestLayout.
 * layoutChildren then places every marker in one pass, marks working-order sliders that share a
 * row with a count, and pins indicators to the top or bottom edge when their price is outside the
 * visible range.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.PricePositionable;
import com.cylania.desktop.trade.activetrader.manager.TickAccumulatorManager;
import com.cylania.desktop.trade.activetrader.model.TickRulerHelper;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

import tasty.common.util.MapOfList;
import com.cylania.util.NumberUtil;
import com.cylania.javafx.util.AnimatedCollectionRenderingAdapter;
import com.cylania.javafx.util.AnimationUtil;
import com.cylania.javafx.util.CollectionRenderingAdapter;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.Throttle;

public class ActiveTraderPriceOverlay extends Region {
    /**
     * Shared horizontal anchor. The price views bind their x to it, and the indicators bind to
     * fixed offsets from it (+5, +20, -15, -30) so they sit side by side instead of on top of each
     * other.
     */
    private final DoubleProperty caretOffsetX = new SimpleDoubleProperty(this, "caretOffsetX");

    private final ActiveTraderController activeTraderController;
    private final ActiveTraderBidPriceView bidPriceView;
    private final ActiveTraderAskPriceView askPriceView;
    private final ActiveTraderLastPriceView lastPriceView;
    private final ActiveTraderCostBasisView costBasisView;
    private final ActiveTraderFocusLine primaryFocusLine;
    private final ActiveTraderFocusLine secondaryFocusLine;
    private final ActiveTraderOrderEntryLimitPriceSliderView orderLimitPriceSliderView;
    private final ActiveTraderOrderEntryStopTriggerSliderView orderStopTriggerSliderView;
    private final AnimatedCollectionRenderingAdapter<OrderStatus, ActiveTraderOrderStatusLimitPriceSliderView, ActiveTraderPriceOverlay> orderStatusLimitPriceRenderers;
    private final CollectionRenderingAdapter<OrderStatus, ActiveTraderOrderStatusStopTriggerSliderView, ActiveTraderPriceOverlay> orderStatusStopTriggerRenderers;
    private final List<ActiveTraderOffscreenIndicatorView> offscreenIndicatorViews;
    private final ActiveTraderOffscreenIndicatorView.LastPrice lastPriceIndicator;
    private final ActiveTraderOffscreenIndicatorView.CostBasis costBasisIndicator;
    private final ActiveTraderOffscreenIndicatorView.LimitPrice limitPriceIndicator;
    private final CollectionRenderingAdapter<OrderStatus, ActiveTraderOffscreenIndicatorView.WorkingLimitPrice, ActiveTraderPriceOverlay> orderStatusIndicators;
    /**
     * Both viewUpdateTrigger and the tick accumulator observer go through this throttle, so a
     * burst of price changes ends in requestLayout calls made through the throttle rather than one
     * call per change.
     */
    private final Throttle pricePositionScheduler = JavaFxRunLoop.createThrottle(16, this::requestLayout);
    /**
     * Holds the node shown while something is dragged. The listener in the constructor keeps it in
     * the children list, and layoutChildren positions it by its price.
     */
    private final ObjectProperty<ActiveTraderGhostNode> dragGhostNode = new SimpleObjectProperty<>(this, "dragGhostNode");

    /**
     * Ignores the old and new values and only schedules a layout. It is package-private, so other
     * classes in this package can attach it to their own price properties.
     */
    final ChangeListener<Object> viewUpdateTrigger;

    public ActiveTraderPriceOverlay(ActiveTraderController activeTraderController) {
        this.activeTraderController = activeTraderController;

        // The old ghost is removed before the new one is added, so this property never leaves more
        // than one ghost in the children. Adding at index 0 places the ghost at the back of the
        // z-order, under every marker.
        dragGhostNode.addListener((observable, oldValue, newValue) -> {
            ObservableList<Node> children = getChildren();
            if (null != oldValue) {
                children.remove(oldValue);
            }
            if (null != newValue) {
                children.add(0, newValue);
            }
        });

        viewUpdateTrigger = (observable, oldValue, newValue) -> pricePositionScheduler.schedule();

        bidPriceView = new ActiveTraderBidPriceView();
        // The bid, ask and last views all follow the controller's selected quote, so switching the
        // quote moves all three through their price-position listeners.
        bidPriceView.quoteProperty().bind(this.activeTraderController.selectedQuoteProperty());
        bidPriceView.pricePositionProperty().addListener(viewUpdateTrigger);
        bidPriceView.layoutXProperty().bind(caretOffsetX);

        askPriceView = new ActiveTraderAskPriceView();
        askPriceView.quoteProperty().bind(this.activeTraderController.selectedQuoteProperty());
        askPriceView.pricePositionProperty().addListener(viewUpdateTrigger);
        askPriceView.layoutXProperty().bind(caretOffsetX);

        lastPriceView = new ActiveTraderLastPriceView();
        lastPriceView.quoteProperty().bind(this.activeTraderController.selectedQuoteProperty());
        lastPriceView.pricePositionProperty().addListener(viewUpdateTrigger);
        lastPriceView.caretOffsetXProperty().bind(caretOffsetX);
        // A tick accumulator update can change the price-to-y mapping while no price changes, so
        // it must also trigger a layout or the markers would stay at stale positions.
        activeTraderController.getTickAccumulatorManager().addUpdateObserver(event -> pricePositionScheduler.schedule());

        costBasisView = new ActiveTraderCostBasisView();
        costBasisView.positionEntryProperty().bind(activeTraderController.selectedPositionEntryProperty());
        costBasisView.pricePositionProperty().addListener(viewUpdateTrigger);
        costBasisView.caretOffsetXProperty().bind(caretOffsetX);

        orderLimitPriceSliderView = new ActiveTraderOrderEntryLimitPriceSliderView(activeTraderController, this);
        orderLimitPriceSliderView.pricePositionProperty().addListener(viewUpdateTrigger);
        orderLimitPriceSliderView.caretOffsetXProperty().bind(caretOffsetX);

        orderStopTriggerSliderView = new ActiveTraderOrderEntryStopTriggerSliderView(activeTraderController, this);
        orderStopTriggerSliderView.pricePositionProperty().addListener(viewUpdateTrigger);
        orderStopTriggerSliderView.caretOffsetXProperty().bind(caretOffsetX);

        // Builds one limit slider per status in the working limit order list. A new slider plays a
        // bloom animation, and a removed one fades out after a delay before it leaves the
        // children.
        orderStatusLimitPriceRenderers =
                new AnimatedCollectionRenderingAdapter<>(this, getChildren(), 4, parent -> new ActiveTraderOrderStatusLimitPriceSliderView(activeTraderController, this))
                        .setAddAnimationFactory(AnimationUtil::createBloomTimeline)
                        .setRemoveAnimationFactory(child -> AnimationUtil.createFadeOutWithDelay(child, AnimationUtil.VERY_LONG_DURATION, AnimationUtil.LONG_DURATION));
        orderStatusLimitPriceRenderers.setSource(activeTraderController.getWorkingLimitOrderStatuses());
        // Stop sliders for working stop orders use the plain adapter, so they appear and disappear
        // without animation.
        orderStatusStopTriggerRenderers =
                new CollectionRenderingAdapter<>(this, getChildren(), 4, parent -> new ActiveTraderOrderStatusStopTriggerSliderView(activeTraderController, this));
        orderStatusStopTriggerRenderers.setSource(activeTraderController.getWorkingStopOrderStatuses());

        // Animation is set to be temporarily disabled now, for the initial fill, and again on
        // every change of the selected quote. This covers the times when the whole slider set is
        // replaced at once.
        orderStatusLimitPriceRenderers.setTempDisableAnimation(true);
        activeTraderController.selectedQuoteProperty()
                .addListener((InvalidationListener) obsVal -> orderStatusLimitPriceRenderers.setTempDisableAnimation(true));

        // These three fixed indicators are laid out in a loop in layoutChildren. The per-order
        // indicators are kept in orderStatusIndicators and laid out in a second loop.
        offscreenIndicatorViews = new ArrayList<>();
        lastPriceIndicator = new ActiveTraderOffscreenIndicatorView.LastPrice(activeTraderController);
        lastPriceIndicator.layoutXProperty().bind(caretOffsetX.add(5));
        offscreenIndicatorViews.add(lastPriceIndicator);

        costBasisIndicator = new ActiveTraderOffscreenIndicatorView.CostBasis(activeTraderController);
        costBasisIndicator.layoutXProperty().bind(caretOffsetX.add(20));
        offscreenIndicatorViews.add(costBasisIndicator);

        limitPriceIndicator = new ActiveTraderOffscreenIndicatorView.LimitPrice(activeTraderController);
        limitPriceIndicator.layoutXProperty().bind(caretOffsetX.subtract(15));
        offscreenIndicatorViews.add(limitPriceIndicator);

        // Each focus line gets a renderer and the layoutY of its matching entry slider: the
        // primary line goes with the limit sliders, the secondary with the stop sliders.
        primaryFocusLine = NodeUtil.addStyleClass(new ActiveTraderFocusLine(activeTraderController, orderStatusLimitPriceRenderers, getChildren(), orderLimitPriceSliderView.layoutYProperty()), "active-trader-focus-line-primary");
        primaryFocusLine.setWidth(20);
        secondaryFocusLine = NodeUtil.addStyleClass(new ActiveTraderFocusLine(activeTraderController, orderStatusStopTriggerRenderers, getChildren(), orderStopTriggerSliderView.layoutYProperty()), "active-trader-focus-line-secondary");
        secondaryFocusLine.setWidth(20);

        // One indicator per working order, limit or stop, placed 30 left of the caret so it does
        // not cover the fixed indicators.
        orderStatusIndicators = new CollectionRenderingAdapter<>(this, getChildren(), 4, parent -> {
            ActiveTraderOffscreenIndicatorView.WorkingLimitPrice indicator = new ActiveTraderOffscreenIndicatorView.WorkingLimitPrice(activeTraderController);
            indicator.layoutXProperty().bind(caretOffsetX.subtract(30));
            return indicator;
        });
        orderStatusIndicators.setSource(activeTraderController.getWorkingOrderStatuses());

        // The order of this list sets the drawing order: later children are drawn on top. The
        // entry sliders are added last. Renderer-created children are added to the same list
        // separately.
        getChildren().addAll(
                secondaryFocusLine,
                primaryFocusLine,
                lastPriceIndicator,
                costBasisIndicator,
                limitPriceIndicator,
                bidPriceView,
                askPriceView,
                lastPriceView,
                costBasisView,
                orderStopTriggerSliderView,
                orderLimitPriceSliderView
        );
    }

    @Override
    protected void layoutChildren() {
        // Bid and ask get only a y position. Cost basis and last are also resized to the full
        // width and 16 high.
        layoutY(bidPriceView);
        layoutY(askPriceView);
        layout(costBasisView);
        layout(lastPriceView);

        // This check must come after both views are laid out, because it compares their new
        // layoutY values. If either is NaN the difference is NaN, the comparison is false, and no
        // avoidance happens.
        lastPriceView.setShouldAvoidBasis(isCloseToEachOther(costBasisView, lastPriceView));

        // toFront moves both entry sliders to the end of the children on every pass. This keeps
        // them above order-status sliders that the renderers may have added since the last pass.
        orderStopTriggerSliderView.toFront();
        orderLimitPriceSliderView.toFront();

        layout(orderStopTriggerSliderView);
        layout(orderLimitPriceSliderView);

        renderOrderStatusSliders();

        // The ghost is moved to its price row but not resized.
        ActiveTraderGhostNode ghostNode = getDragGhostNode();
        if (null != ghostNode) {
            relocate(ghostNode);
        }

        // The tick ruler's min and max prices bound the visible ladder. The bottom edge is the
        // region height and the top edge is 0.
        TickAccumulatorManager tickAccumulatorManager = activeTraderController.getTickAccumulatorManager();
        TickRulerHelper tickRulerHelper = tickAccumulatorManager.getTickRulerHelper();
        double minPrice = tickRulerHelper.getMinPrice();
        double maxPrice = tickRulerHelper.getMaxPrice();
        double bottomY = getHeight();
        double topY = 0;

        for (ActiveTraderOffscreenIndicatorView indicator : offscreenIndicatorViews) {
            layoutIndicator(minPrice, maxPrice, bottomY, topY, indicator);
        }

        for (ActiveTraderOffscreenIndicatorView indicator : orderStatusIndicators.getManagedChildren()) {
            layoutIndicator(minPrice, maxPrice, bottomY, topY, indicator);
        }

        // Both focus lines are reset to y 0 on every pass. Any vertical offset must come from
        // inside the line itself.
        primaryFocusLine.setLayoutY(0);
        secondaryFocusLine.setLayoutY(0);
    }

    /**
     * True when the two nodes are less than one 16-pixel row apart vertically. For example, y 100
     * and 112 gives true, while 100 and 116 gives false.
     */
    private static boolean isCloseToEachOther(Node one, Node two) {
        double diff = Math.abs(one.getLayoutY() - two.getLayoutY());
        return diff < 16;
    }

    /**
     * Limit and stop sliders are collected into one index keyed by rounded y, so a limit slider
     * and a stop slider on the same row count together. For example, three sliders at y 199.8,
     * 200.3 and 200.0 all key 200.0, and each gets the extra text " × 3".
     */
    private void renderOrderStatusSliders() {
        MapOfList<Double, ActiveTraderOrderStatusSliderView> sliderIndex = new MapOfList<>();

        List<ActiveTraderOrderStatusLimitPriceSliderView> sliders = orderStatusLimitPriceRenderers.getManagedChildren();
        renderOrderStatusSliders(sliderIndex, sliders);

        List<ActiveTraderOrderStatusStopTriggerSliderView> stopTriggerSliders = orderStatusStopTriggerRenderers.getManagedChildren();

        renderOrderStatusSliders(sliderIndex, stopTriggerSliders);

        sliderIndex.getMap()
                .entrySet()
                .stream()
                .filter(entry -> entry.getValue().size() > 1)
                .map(Map.Entry::getValue)
                .forEach(list -> {
                    String extraText = " \u00D7 " + list.size();
                    list.forEach(item -> item.setExtraText(extraText));
                });
    }

    /**
     * Math.round yields a long that is widened back to double for the key. Extra text is cleared
     * before grouping, so a slider that has left a shared row loses its old count. Canceled orders
     * are still laid out but never counted.
     */
    private void renderOrderStatusSliders(MapOfList<Double, ActiveTraderOrderStatusSliderView> sliderIndex, List<? extends ActiveTraderOrderStatusSliderView> sliders) {
        for (ActiveTraderOrderStatusSliderView slider : sliders) {
            double sliderY = Math.round(layout(slider));
            slider.setExtraText(null);

            if (slider.getOrderStatus().getState() == OrderStatusState.CANCELED) {
                continue;
            }

            sliderIndex.put(sliderY, slider);
        }
    }

    /**
     * With min 100 and max 110, a target of 95 shows the indicator at the bottom edge, 115 shows
     * it at the top, and 105 hides it because the marker itself is on screen. A target that
     * NumberUtil.isValid rejects also hides it.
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
     * Gives the target the overlay's full width and a 16-pixel row height, then places it. Returns
     * the y coordinate, or NaN if the target has no price.
     */
    private <T extends Region & PricePositionable> double layout(T target) {
        target.resize(getWidth(), 16);
        return relocate(target);
    }

    /**
     * Always sets x to 0; horizontal offsets come from inside the target. The returned y feeds the
     * row grouping in renderOrderStatusSliders.
     */
    private <T extends Node & PricePositionable> double relocate(T target) {
        final double pricePosition = target.getPricePosition();

        // The node is hidden if no price has been calculated yet.
        if (Double.isNaN(pricePosition)) {
            target.setVisible(false);
            target.relocate(0, Double.NaN);
            return Double.NaN;
        }

        target.setVisible(true);

        double targetY = priceToY(pricePosition);
        target.relocate(0, targetY);
        return targetY;
    }

    /**
     * Shapes keep their own size; only their y changes, by the price's y plus 8.
     */
    protected <T extends Shape & PricePositionable> void layoutY(T target) {
        final double pricePosition = target.getPricePosition();

        // The node is hidden if no price has been calculated yet.
        if (Double.isNaN(pricePosition)) {
            target.setVisible(false);
        } else {
            target.setVisible(true);
            // Shift down by half the row height.
            double targetY = priceToY(pricePosition) + 8;
            target.setLayoutY(targetY);
        }
    }

    /**
     * Autosize gives the node its preferred size before placing it, since nothing else sizes it
     * here.
     */
    private <T extends Node & PricePositionable> void layoutY(T target) {
        final double pricePosition = target.getPricePosition();

        // The node is hidden if no price has been calculated yet.
        if (Double.isNaN(pricePosition)) {
            target.setVisible(false);
        } else {
            target.setVisible(true);
            target.autosize();

            double targetY = priceToY(pricePosition);
            target.setLayoutY(targetY);
        }
    }

    /**
     * Every marker position in this class goes through this single price-to-y conversion owned by
     * the tick accumulator manager.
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

    public void setDragGhostNode(ActiveTraderGhostNode dragGhostNode) {
        this.dragGhostNode.set(dragGhostNode);
    }

    /**
     * Exposes the renderers so callers can reach the managed slider views.
     */
    public AnimatedCollectionRenderingAdapter<OrderStatus, ActiveTraderOrderStatusLimitPriceSliderView, ActiveTraderPriceOverlay> getOrderStatusLimitPriceRenderers() {
        return orderStatusLimitPriceRenderers;
    }

    public CollectionRenderingAdapter<OrderStatus, ActiveTraderOrderStatusStopTriggerSliderView, ActiveTraderPriceOverlay> getOrderStatusStopTriggerRenderers() {
        return orderStatusStopTriggerRenderers;
    }
}
