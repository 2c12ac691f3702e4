/*
 * Small clickable circles that each stand for a target price, which is NaN when there is nothing
 * to show. A click consumes the event and sends that price to the controller's tick ruler helper
 * as the focus price. The nested subclasses differ only in where the price comes from: a rendered
 * working order's limit price, the controller's order entry limit price, the selected position's
 * average price, or the selected quote's last price. The last three listen for the controller
 * swapping the object they depend on, move their model observer from the old object to the new
 * one, and refresh.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.input.MouseEvent;
import javafx.scene.shape.Circle;

public abstract class ActiveTraderOffscreenIndicatorView extends Circle {

    /**
     * With centerX equal to RADIUS and centerY 0, the circle spans x 0 to 10 and y -5 to 5 in its
     * own coordinates, so its left edge sits on x 0.
     */
    public static final double RADIUS = 5;
    public static final String CSS_CLASS = "active-trader-offscreen-indicator";

    /**
     * NaN means no price; subclasses fall back to it whenever their source object is missing or
     * has no usable price.
     */
    private final DoubleProperty targetPrice = new SimpleDoubleProperty(this, "targetPrice", Double.NaN);

    protected final ActiveTraderController activeTraderController;

    public ActiveTraderOffscreenIndicatorView(final ActiveTraderController activeTraderController) {
        this.activeTraderController = activeTraderController;

        getStyleClass().add(CSS_CLASS);

        setRadius(RADIUS);
        setCenterX(RADIUS);
        setCenterY(0);

        addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
            // Consumed so the click does not bubble on to parent nodes; the current target price,
            // NaN included, is passed to setFocusPrice.
            event.consume();
            activeTraderController.getTickAccumulatorManager().getTickRulerHelper().setFocusPrice(getTargetPrice());
        });
    }

    public double getTargetPrice() {
        return targetPrice.get();
    }

    public DoubleProperty targetPriceProperty() {
        return targetPrice;
    }

    public void setTargetPrice(final double targetPrice) {
        this.targetPrice.set(targetPrice);
    }

    /**
     * Renderer form, given one OrderStatus at a time through updateItem rather than listening to
     * the controller.
     */
    public static class WorkingLimitPrice
            extends ActiveTraderOffscreenIndicatorView
            implements CellRenderer<OrderStatus>
    {

        private OrderStatus item;

        public WorkingLimitPrice(final ActiveTraderController activeTraderController) {
            super(activeTraderController);
            getStyleClass().add("active-trader-offscreen-indicator-working-limit-price");
        }

        @Override
        public void setUpRenderer() {
        }

        @Override
        public OrderStatus getItem() {
            return item;
        }

        @Override
        public void updateItem(final int index, final OrderStatus item) {
            this.item = item;
            final OrderStatus orderStatus = getItem();
            // Only limit-like order types give a price; a null item, or for example a market
            // order, sets NaN. The position-type pseudo-class comes from the first leg's action,
            // cast to OrderStatusLeg.
            if (null != orderStatus && OrderType.LIMIT_LIKE.contains(orderStatus.getOrderType())) {
                setTargetPrice(orderStatus.getLimitPrice());
                EnumPseudo.POSITION_TYPE.clearAndSet(this, ((OrderStatusLeg) orderStatus.getOrderStatusLegs().getFirstObject()).getAction().getPositionType());
            } else {
                setTargetPrice(Double.NaN);
            }
        }

        @Override
        public void tearDownRenderer() {
            // Reset to NaN so a released renderer no longer reports the last order's price.
            setTargetPrice(Double.NaN);
        }

    }

    public static class LimitPrice extends ActiveTraderOffscreenIndicatorView {

        /**
         * The handler lambda is held in this field, and order entries are given only the
         * WeakObserver wrapper.
         */
        private final Observer<ChangeEvent> handleLimitPrice;
        private final WeakObserver<ChangeEvent> weakHandleLimitPrice;

        public LimitPrice(final ActiveTraderController activeTraderController) {
            super(activeTraderController);
            // Reads the controller's current order entry instead of the event, so calling it with
            // null on each entry swap refreshes the same way.
            this.handleLimitPrice = event -> {
                final OrderEntry orderEntry = activeTraderController.getOrderEntry();
                if (null != orderEntry && OrderType.LIMIT_LIKE.contains(orderEntry.getOrderType())) {
                    setTargetPrice(orderEntry.getLimitPrice());
                    EnumPseudo.POSITION_TYPE.clearAndSet(this, orderEntry.getFirstLeg().getAction().getPositionType());
                } else {
                    setTargetPrice(Double.NaN);
                }
            };
            this.weakHandleLimitPrice = new WeakObserver<>(handleLimitPrice);

            getStyleClass().add("active-trader-offscreen-indicator-limit-price");

            // On each swap the limitPrice observer moves from the old entry to the new one, and
            // the handler runs at once so the new entry's current price shows before any later
            // change.
            activeTraderController.orderEntryProperty().addListener((observable, oldValue, newValue) -> {
                if (null != oldValue) {
                    oldValue.removeObserver(OrderEntry.Property.limitPrice, weakHandleLimitPrice);
                }
                if (null != newValue) {
                    newValue.addObserver(OrderEntry.Property.limitPrice, weakHandleLimitPrice);
                    handleLimitPrice.observe(null);
                } else {
                    setTargetPrice(Double.NaN);
                }
            });
        }

    }

    public static class CostBasis extends ActiveTraderOffscreenIndicatorView {

        /**
         * Runs through a ScheduleOnce on the JavaFX run loop rather than inside the observer, and
         * reads the selected position when it runs; it uses NaN when no position is selected.
         */
        private final ScheduleOnce scheduleCostBasisUpdate = JavaFxRunLoop.createScheduleOnce(() -> {
            final PositionEntry selectedPositionEntry = activeTraderController.getSelectedPositionEntry();
            if (null == selectedPositionEntry) {
                setTargetPrice(Double.NaN);
            } else {
                setTargetPrice(selectedPositionEntry.getAveragePrice());
            }
        });

        private final Observer<ChangeEvent> handleCostBasis;
        private final WeakObserver<ChangeEvent> weakHandleCostBasis;

        public CostBasis(final ActiveTraderController activeTraderController) {
            super(activeTraderController);
            this.handleCostBasis = event -> {
                scheduleCostBasisUpdate.schedule();
            };
            this.weakHandleCostBasis = new WeakObserver<>(handleCostBasis);

            getStyleClass().add("active-trader-offscreen-indicator-cost-basis");

            // Same old-to-new move as LimitPrice, on averagePrice. A new position's refresh goes
            // through the schedule, but a null position clears to NaN at once.
            activeTraderController.selectedPositionEntryProperty().addListener((observable, oldValue, newValue) -> {
                if (null != oldValue) {
                    oldValue.removeObserver(PositionEntry.Property.averagePrice, weakHandleCostBasis);
                }
                if (null != newValue) {
                    newValue.addObserver(PositionEntry.Property.averagePrice, weakHandleCostBasis);
                    handleCostBasis.observe(null);
                } else {
                    setTargetPrice(Double.NaN);
                }
            });
        }

    }

    public static class LastPrice extends ActiveTraderOffscreenIndicatorView {

        private final Observer<ChangeEvent> handleLastPrice;
        private final WeakObserver<ChangeEvent> weakHandleLastPrice;

        /**
         * The controller listener is registered through a JavaFX WeakChangeListener, which holds
         * it weakly; this field keeps the lambda alive for as long as the view.
         */
        private final ChangeListener<Quote> quoteChangeListener;
        private final WeakChangeListener<Quote> weakQuoteChangeListener;

        public LastPrice(final ActiveTraderController activeTraderController) {
            super(activeTraderController);
            // Sets both the last price and the last-direction pseudo-class from the controller's
            // selected quote, ignoring the event. It is re-run on each lastDirection change and at
            // once for a newly selected quote.
            this.handleLastPrice = event -> {
                final Quote selectedQuote = activeTraderController.getSelectedQuote();
                if (null == selectedQuote) {
                    setTargetPrice(Double.NaN);
                } else {
                    setTargetPrice(selectedQuote.getLast());
                    EnumPseudo.NUMERIC_DIRECTION.clearAndSet(this, selectedQuote.getLastDirection());
                }
            };
            this.weakHandleLastPrice = new WeakObserver<>(handleLastPrice);

            getStyleClass().add("active-trader-offscreen-indicator-last-price");

            this.quoteChangeListener = (observable, oldValue, newValue) -> {
                if (null != oldValue) {
                    oldValue.removeObserver(Quote.Property.lastDirection, weakHandleLastPrice);
                }
                if (null != newValue) {
                    newValue.addObserver(Quote.Property.lastDirection, weakHandleLastPrice);
                    handleLastPrice.observe(null);
                } else {
                    setTargetPrice(Double.NaN);
                }
            };
            this.weakQuoteChangeListener = new WeakChangeListener<>(quoteChangeListener);

            activeTraderController.selectedQuoteProperty().addListener(weakQuoteChangeListener);
        }

    }

}
