/*
 * Drives the stock-leg handle on the curve. Changes to the order, its legs, the ruler range, the
 * order's limit price or type, and the stock quote's last price all funnel through one
 * ScheduleOnce into update(). update() re-attaches observers when the order or the stock leg
 * changes, then recomputes the price position, its formatted text and the visibility. A drag runs
 * onDragStart, onDragging, then onDragEnd. The start records the handle's pixel offset, and each
 * step turns that offset plus the drag distance into a price and writes it as the order's limit
 * price.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.NumberUtil;
import com.cylania.util.QuotePriceFormatterMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The slider of the order's stock (underlying) leg: shown while the order has one, placed at the
 * order's limit price for a limit order and otherwise at the underlying's last price. Dragging it
 * changes the limit price of a stock-only limit order.
 */
@Singleton
public class CurveStockSlider extends CurveLegSlider {

    /**
     * Static and shared by every instance; it formats each price according to the leg's security.
     */
    private static final QuotePriceFormatterMap PRICE_FORMATTER = new QuotePriceFormatterMap();

    private final OrderEntryManager orderEntryManager;
    private final CurveVisibleState visibleState;
    private final CurveTicksState ticksState;
    private final OrderEntryPricingState pricingState;
    private final QuoteService quoteService;
    private final ScheduleOnce scheduleOnce;
    /**
     * One observer instance is reused for every source, so removeObserver later receives exactly
     * the object that was added.
     */
    private final Observer<ChangeEvent> updateObserver;
    private final BouleProperty<OrderEntryLeg> stockLeg = new BouleProperty<>(this, Property.stockLeg);
    /**
     * NaN means there is no usable price, and the handle is then hidden and has no text.
     */
    private final BouleProperty<Double> pricePosition = new BouleProperty<>(this, Property.pricePosition, Double.NaN);
    private final BouleProperty<String> priceText = new BouleProperty<>(this, Property.text);
    /**
     * The subscribed quote of the current stock leg. It is null when there is no leg or the leg
     * has no security.
     */
    private Quote quote;
    /**
     * The order whose limit price and type are observed, kept so those observers can be removed
     * when the order is replaced.
     */
    private OrderEntry observedOrderEntry;
    /**
     * Pixel offset of the handle when dragging began. NaN means no drag is active, which makes
     * onDragging do nothing.
     */
    private double dragStartOffset = Double.NaN;

    @Inject
    public CurveStockSlider(OrderEntryManager orderEntryManager,
                            CurveVisibleState visibleState,
                            CurveTicksState ticksState,
                            OrderEntryPricingState pricingState,
                            QuoteService quoteService,
                            RunLoop runLoop) {
        this.orderEntryManager = orderEntryManager;
        this.visibleState = visibleState;
        this.ticksState = ticksState;
        this.pricingState = pricingState;
        this.quoteService = quoteService;
        this.scheduleOnce = new ScheduleOnce(runLoop, this::update);
        this.updateObserver = event -> scheduleOnce.schedule();
        // A new order or a change of its legs can add or drop the stock leg.
        orderEntryManager.addObserver(OrderEntryManager.Property.orderEntry, updateObserver);
        orderEntryManager.getSortedLegs().addArrayObserver(event -> scheduleOnce.schedule());
        ticksState.addObserver(CurveTicksState.Property.rulerRange, updateObserver);
        // Runs update() once after construction, even if nothing changes.
        scheduleOnce.schedule();
    }

    protected void update() {
        OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        // Compared by reference, so only a different order object moves the observers.
        if (observedOrderEntry != orderEntry) {
            // The limit price and the order type decide where the slider sits.
            if (null != observedOrderEntry) {
                observedOrderEntry.removeObserver(OrderEntry.Property.limitPrice, updateObserver);
                observedOrderEntry.removeObserver(OrderEntry.Property.orderType, updateObserver);
            }
            if (null != orderEntry) {
                orderEntry.addObserver(OrderEntry.Property.limitPrice, updateObserver);
                orderEntry.addObserver(OrderEntry.Property.orderType, updateObserver);
            }
            observedOrderEntry = orderEntry;
        }
        OrderEntryLeg leg = null == orderEntry ? null : SecurityEntriesUtil.getStockEntry(orderEntry.getLegs());
        // The old quote is unobserved and unsubscribed before a new one is fetched, so at most one
        // quote is held at a time.
        if (stockLeg.get() != leg) {
            if (null != quote) {
                quote.removeObserver(Quote.Property.last, updateObserver);
                quoteService.unsubscribeQuote(quote);
                quote = null;
            }
            if (null != leg && null != leg.getSecurity()) {
                quote = quoteService.getQuote(leg.getSecurity());
                quote.addObserver(Quote.Property.last, updateObserver);
            }
            stockLeg.set(leg);
        }
        double price = Double.NaN;
        if (null != leg) {
            // Only a limit order whose single leg is the stock leg uses the limit price; any other
            // order falls back to the quote's last price.
            if (OrderType.LIMIT == orderEntry.getOrderType() && isStockOnly(orderEntry)) {
                price = orderEntry.getLimitPrice();
            }
            // Also covers a limit order whose limit price is not a real number. If there is no
            // quote, the price stays NaN.
            if (!NumberUtil.isReal(price) && null != quote) {
                price = quote.getLast();
            }
        }
        pricePosition.set(price);
        priceText.set(null != leg && NumberUtil.isReal(price) ? PRICE_FORMATTER.toString(price, leg.getSecurity()) : null);
        // Without a ruler range there is nowhere to place the handle, so it stays hidden even when
        // a price exists.
        setVisible(null != leg && NumberUtil.isReal(price) && null != ticksState.getRulerRange());
    }

    private static boolean isStockOnly(OrderEntry orderEntry) {
        // Callers only reach this when a stock leg exists, so a single leg means the stock leg is
        // the whole order.
        return 1 == orderEntry.getLegs().size();
    }

    public OrderEntryLeg getStockLeg() {
        return stockLeg.get();
    }

    public ReadOnlyProperty<OrderEntryLeg> stockLegProperty() {
        return stockLeg.getReadOnlyProperty();
    }

    public double getPricePosition() {
        return pricePosition.get();
    }

    public ReadOnlyProperty<Double> pricePositionProperty() {
        return pricePosition.getReadOnlyProperty();
    }

    public String getPriceText() {
        return priceText.get();
    }

    public ReadOnlyProperty<String> priceTextProperty() {
        return priceText.getReadOnlyProperty();
    }

    /**
     * Mirrors the condition update() uses to place the handle at the limit price.
     */
    public boolean isDraggable() {
        OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        return null != getStockLeg() && null != orderEntry && isStockOnly(orderEntry)
                && OrderType.LIMIT == orderEntry.getOrderType();
    }

    public void onDragStart() {
        StrikeRulerRange range = ticksState.getRulerRange();
        // Without a ruler or a real price there is no start offset. dragStartOffset stays NaN and
        // the dragging flag is left unset.
        if (null == range || !NumberUtil.isReal(getPricePosition())) {
            dragStartOffset = Double.NaN;
            return;
        }
        dragStartOffset = range.priceToPixelOffsetByCellSize(getPricePosition(), visibleState.getColumnWidth());
        visibleState.setOrderLegDragging(true);
    }

    public void onDragEnd() {
        dragStartOffset = Double.NaN;
        visibleState.setOrderLegDragging(false);
    }

    /**
     * offsetX is the distance from where the drag began, so it is added to the start offset rather
     * than to the current position.
     */
    public void onDragging(double offsetX) {
        StrikeRulerRange range = ticksState.getRulerRange();
        OrderEntry orderEntry = orderEntryManager.getOrderEntry();
        if (Double.isNaN(dragStartOffset) || null == range || null == orderEntry) {
            return;
        }
        double price = range.pixelOffsetToPriceByCell(dragStartOffset + offsetX, visibleState.getColumnWidth());
        // Whole cents.
        price = Math.round(price * 100) / 100.0;
        pricingState.setLimitPriceLocked(true);
        pricingState.setLimitPrice(orderEntry, price);
        // Schedules update() so the position and text follow the new limit price.
        scheduleOnce.schedule();
    }
}
