/*
 * Holds the single order entry and its one leg for a screen that trades one security, together
 * with properties for the security, its quote, the offered order types, the pricing and the order
 * status being edited. The constructor links the leg into the order and starts it as a limit
 * buy-to-open. It also keeps the stop-trigger input visibility and the derived states in step with
 * the order type. setSecurity updates the leg and the price formatter before it publishes the new
 * security.
 */
package tasty.ui.orderentry;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import java.util.Collections;
import java.util.List;

/**
 * The order of a screen that trades one security with one leg (grid, crypto): the security and its
 * quote, the order with its leg (the same objects for the screen's whole life, so views can bind
 * to them), the order types it may use, its mid/natural pricing, and the sent order it edits.
 */
public class SingleUnderlyingTradingState extends CommonOrderEntryState<OrderEntry> {

    private final OrderEntry orderEntry = new OrderEntry();
    private final OrderEntryLeg orderLeg = new OrderEntryLeg();
    private final BouleProperty<Security> security = new BouleProperty<>(this, Property.security);
    private final BouleProperty<Quote> quote = new BouleProperty<>(this, Property.quote);
    private final BouleProperty<List<OrderType>> orderTypes = new BouleProperty<>(this, Property.orderTypes, Collections.emptyList());
    private final BouleProperty<OrderEntryPricing> orderEntryPricing = new BouleProperty<>(this, Property.orderEntryPricing);
    private final BouleBooleanProperty stopTriggerInputVisible = new BouleBooleanProperty(this, Property.stopTriggerInputVisible, false);
    private final BouleProperty<OrderStatus> originalOrderStatus = new BouleProperty<>(this, Property.originalOrderStatus);
    /**
     * -1 until setIndex is called.
     */
    private int index = -1;

    public SingleUnderlyingTradingState() {
        orderLeg.setAction(Action.BUY_TO_OPEN);
        orderEntry.setOrderType(OrderType.LIMIT);
        // The leg is added here once; this class never replaces it.
        orderEntry.getLegs().add(orderLeg);
        orderEntry.addObserver(OrderEntry.Property.orderType, event -> {
            // Recomputed only on order type changes; the initial LIMIT type is set before this
            // observer is added and leaves the input hidden, which matches the false default.
            stopTriggerInputVisible.setValue(OrderType.isStopLike(orderEntry.getOrderType()));
            updateDerivedStates();
        });
    }

    @Override
    protected boolean isLimitPriceInputDisabledByOrder() {
        final OrderType type = orderEntry.getOrderType();
        // && binds tighter than ||, so this is true for a type in NO_PRICE_AT_ALL or for
        // STOP_MARKET, and a null type gives false.
        return null != type && OrderType.NO_PRICE_AT_ALL.contains(type) || OrderType.STOP_MARKET == type;
    }

    @Override
    public OrderEntry getOrder() {
        return orderEntry;
    }

    public OrderEntry getOrderEntry() {
        return orderEntry;
    }

    public OrderEntryLeg getOrderLeg() {
        return orderLeg;
    }

    public OrderType getOrderType() {
        return orderEntry.getOrderType();
    }

    @Override
    public Cost getTotalTradeCost() {
        // Computed from the order on every call, not stored.
        return OrderEntryUtil.getTotalCost(orderEntry);
    }

    public Security getSecurity() {
        return security.get();
    }

    /**
     * Trades another security; the leg follows.
     */
    public void setSecurity(Security newSecurity) {
        // The leg and the price formatter change before the property is set, so observers of the
        // security, such as the manager's, already find the leg on the new security.
        orderLeg.setSecurity(newSecurity);
        setPriceFormatter(newSecurity);
        security.set(newSecurity);
    }

    public BouleReadOnlyProperty<Security> securityProperty() {
        return security.getReadOnlyProperty();
    }

    public Quote getQuote() {
        return quote.get();
    }

    protected void setQuote(Quote newQuote) {
        quote.set(newQuote);
    }

    public List<OrderType> getOrderTypes() {
        return orderTypes.get();
    }

    protected void setOrderTypes(List<OrderType> types) {
        // Null becomes an empty list, and the list is wrapped as unmodifiable so callers can't
        // change the offered types through the getter; the wrapper still reflects later changes to
        // the list passed in.
        orderTypes.set(null == types ? Collections.emptyList() : Collections.unmodifiableList(types));
    }

    public OrderEntryPricing getOrderEntryPricing() {
        return orderEntryPricing.get();
    }

    protected void setOrderEntryPricing(OrderEntryPricing pricing) {
        orderEntryPricing.set(pricing);
    }

    public boolean isStopTriggerInputVisible() {
        return stopTriggerInputVisible.getValue();
    }

    public OrderStatus getOriginalOrderStatus() {
        return originalOrderStatus.get();
    }

    /**
     * The sent order being edited; null for a new order.
     */
    protected void setOriginalOrderStatus(OrderStatus orderStatus) {
        originalOrderStatus.set(orderStatus);
        // The edit flag follows whether a status is set, so passing null also leaves edit mode.
        setEdit(null != orderStatus);
    }

    /**
     * The screen's place among the screens of its kind (its cell).
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
