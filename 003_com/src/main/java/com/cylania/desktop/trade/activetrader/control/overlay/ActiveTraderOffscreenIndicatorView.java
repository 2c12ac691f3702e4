package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.input.MouseEvent;
import javafx.scene.shape.Circle;

import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;

/**
 * Class for providing an off-screen indicator to inform the trader that the target-price is above or below
 * the current price axis scale.
 */
public abstract class ActiveTraderOffscreenIndicatorView extends Circle {
    /**
     * Also used as the center X offset, so the circle's left edge sits at x = 0.
     */
    public static final double RADIUS = 5;

    public static final String CSS_CLASS = "active-trader-offscreen-indicator";


    //================================================================================
    // Properties
    //================================================================================

    /** The target price to which this indicator is connected. Distance from this price to current price determines direction and translation. */
    private final DoubleProperty targetPrice = new SimpleDoubleProperty(this, "targetPrice", Double.NaN);

    /** Needed for interaction support */
    protected final ActiveTraderController activeTraderController;


    //================================================================================
    // Initialization
    //================================================================================

    public ActiveTraderOffscreenIndicatorView(ActiveTraderController activeTraderController) {
        this.activeTraderController = activeTraderController;

        getStyleClass().add(CSS_CLASS);

        setRadius(RADIUS);
        // Offset the circle so that its left edge sits at x = 0 and its center at y = 0.
        setCenterX(RADIUS);
        setCenterY(0);

        // Clicking the indicator moves the tick ruler focus to the target price.
        addEventHandler(MouseEvent.MOUSE_CLICKED, e->{
            // Consumed so the click does not reach nodes under the indicator.
            e.consume();

            // Recenters the ruler on the target price; a NaN target is passed through unchanged.
            activeTraderController.getTickAccumulatorManager().getTickRulerHelper().setFocusPrice(getTargetPrice());
        });
    }

    //================================================================================
    // Property Implementations
    //================================================================================

    /**
     * Returns the target price to which this indicator is connected. Distance from this price to current price
     * determines direction and translation.
     */
    public double getTargetPrice() {
        return targetPrice.get();
    }

    /**
     * Returns the target price to which this indicator is connected. Distance from this price to current price
     * determines direction and translation.
     */
    public DoubleProperty targetPriceProperty() {
        return targetPrice;
    }

    /**
     * Sets the target price to which this indicator is connected. Distance from this price to current price determines direction and translation.
     */
    public void setTargetPrice(double targetPrice) {
        this.targetPrice.set(targetPrice);
    }

    //================================================================================
    // Variations
    //================================================================================

    public static class LastPrice extends ActiveTraderOffscreenIndicatorView {
        // Subscribe for last-price Events
        private final Observer<ChangeEvent> handleLastPrice = e->{
            // Reads the controller's current selected quote, not the event source, so it also
            // works when called with a null event.
            final Quote selectedQuote = this.activeTraderController.getSelectedQuote();
            if (null == selectedQuote) {
                setTargetPrice(Double.NaN);
                return;
            }
            setTargetPrice(selectedQuote.getLast());
            EnumPseudo.NUMERIC_DIRECTION.clearAndSet(this, selectedQuote.getLastDirection());
        };
        /**
         * The strong observer field keeps the weak wrapper alive for as long as this view exists;
         * the quote holds only the weak reference.
         */
        private final WeakObserver<ChangeEvent> weakHandleLastPrice = new WeakObserver<>(handleLastPrice);

        // Subscribe to selectedQuote
        private final ChangeListener<Quote> quoteChangeListener = (ov, oq, nq)->{
            if (null != oq) {
                // Detaches from the previous quote so a replaced quote stops driving this
                // indicator.
                oq.removeObserver(Quote.Property.lastDirection, weakHandleLastPrice);
            }
            if (null != nq) {
                nq.addObserver(Quote.Property.lastDirection, weakHandleLastPrice);
                // Applies the new quote's values at once instead of waiting for its next change.
                handleLastPrice.observe(null);
            } else {
                setTargetPrice(Double.NaN);
            }
        };
        /**
         * A weak listener so the controller property does not keep this view alive; the strong
         * field above keeps it from being collected early.
         */
        private final WeakChangeListener<Quote> weakQuoteChangeListener = new WeakChangeListener<>(quoteChangeListener);

        public LastPrice(ActiveTraderController activeTraderController) {
            super(activeTraderController);
            // Initialize the graphic class
            getStyleClass().add("active-trader-offscreen-indicator-last-price");

            // Initialize stacks and listeners
            activeTraderController.selectedQuoteProperty().addListener(weakQuoteChangeListener);
        }
    }

    /**
     * Cost-basis indicator; average-price updates are coalesced through a run-loop schedule.
     */
    public static class CostBasis extends ActiveTraderOffscreenIndicatorView {
        /**
         * Several average-price events before the run loop runs lead to one target update.
         */
        private final ScheduleOnce scheduleCostBasisUpdate = JavaFxRunLoop.createScheduleOnce(()->{
            final PositionEntry selectedPositionEntry = this.activeTraderController.getSelectedPositionEntry();
            if (null == selectedPositionEntry) {
                setTargetPrice(Double.NaN);
                return;
            }
            setTargetPrice(selectedPositionEntry.getAveragePrice());
        });
        // Subscribe for average-price Events
        private final Observer<ChangeEvent> handleCostBasis = e-> scheduleCostBasisUpdate.schedule();
        private final WeakObserver<ChangeEvent> weakHandleCostBasis = new WeakObserver<>(handleCostBasis);

        public CostBasis(ActiveTraderController activeTraderController) {
            super(activeTraderController);
            // Initialize the graphic class
            getStyleClass().add("active-trader-offscreen-indicator-cost-basis");

            // Subscribe to selectedPositionEntryProperty
            activeTraderController.selectedPositionEntryProperty().addListener((ov,op,np)->{
                if (null != op) {
                    op.removeObserver(PositionEntry.Property.averagePrice, weakHandleCostBasis);
                }
                if (null != np) {
                    np.addObserver(PositionEntry.Property.averagePrice, weakHandleCostBasis);
                    // Schedules an update for the new position right away instead of waiting for
                    // its next change.
                    handleCostBasis.observe(null);
                } else {
                    setTargetPrice(Double.NaN);
                }
            });
        }
    }

    /**
     * Limit-price indicator for the order being entered; order types outside LIMIT_LIKE hide it.
     */
    public static class LimitPrice extends ActiveTraderOffscreenIndicatorView {
        // Subscribe for order limit price events
        private final Observer<ChangeEvent> handleLimitPrice = e->{
            final OrderEntry order = activeTraderController.getOrderEntry();
            if (null == order || !OrderType.LIMIT_LIKE.contains(order.getOrderType())) {
                // No limit-like order entry
                setTargetPrice(Double.NaN);
                return;
            }
            setTargetPrice(order.getLimitPrice());
            // Styles the indicator by the first leg's position type.
            EnumPseudo.POSITION_TYPE.clearAndSet(this, order.getFirstLeg().getAction().getPositionType());
        };
        private final WeakObserver<ChangeEvent> weakHandleLimitPrice = new WeakObserver<>(handleLimitPrice);

        public LimitPrice(ActiveTraderController activeTraderController) {
            super(activeTraderController);
            // Initialize the graphic class
            getStyleClass().add("active-trader-offscreen-indicator-limit-price");

            // Subscribe to orderEntry.limitPrice
            activeTraderController.orderEntryProperty().addListener((ov,oo,no)->{
                if (null != oo) {
                    oo.removeObserver(OrderEntry.Property.limitPrice, weakHandleLimitPrice);
                }
                if (null != no) {
                    no.addObserver(OrderEntry.Property.limitPrice, weakHandleLimitPrice);
                    handleLimitPrice.observe(null);
                } else {
                    setTargetPrice(Double.NaN);
                }
            });
        }
    }

    /**
     * Cell renderer for a working order's limit price; items that are null or not limit-like clear
     * the target.
     */
    public static class WorkingLimitPrice extends ActiveTraderOffscreenIndicatorView implements CellRenderer<OrderStatus> {
        private OrderStatus item;

        public WorkingLimitPrice(ActiveTraderController activeTraderController) {
            super(activeTraderController);
            // Initialize the graphic class
            getStyleClass().add("active-trader-offscreen-indicator-working-limit-price");
        }

        public void setUpRenderer() { }

        @Override public OrderStatus getItem() {
            return item;
        }

        @Override
        public void updateItem(int index, OrderStatus item) {
            this.item = item;

            final OrderStatus orderStatus = getItem();
            if (null == orderStatus || !OrderType.LIMIT_LIKE.contains(orderStatus.getOrderType())) {
                setTargetPrice(Double.NaN);
                return;
            }

            setTargetPrice(orderStatus.getLimitPrice());
            EnumPseudo.POSITION_TYPE.clearAndSet(this,
                    orderStatus.getOrderStatusLegs().getFirstObject().getAction().getPositionType());
        }

        public void tearDownRenderer() {
            // A NaN target hides the indicator when the cell is released.
            setTargetPrice(Double.NaN); // hide this node
        }
    }
}
