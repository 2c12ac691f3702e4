/*
 * Holds the one futures roll order being built: a single OrderEntry whose two legs are fixed at
 * construction, plus observable properties for the position, both contracts, the net limit, the
 * latest pricing and the order being replaced. The manager writes it only through the
 * package-private setters. setRoll fills the legs, setLimitCost keeps the order's type and limit
 * in step with the net price, and setOriginalOrderStatus switches the edit flag. Readers get the
 * live order from getOrder, or a separate order from toOrderEntry for preflight and sending.
 */
package tasty.ui.orderentry.futuresroll;

import com.cylania.boule.BouleProperty;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;

import tasty.ui.orderentry.CommonOrderEntryState;

/**
 * A futures roll: a spread that closes a futures position in one contract (the source) and opens
 * the same position in the next contract (the destination), at a net price (the limit cost).
 */
public class FuturesRollEntryState extends CommonOrderEntryState<OrderEntry> {

    /**
     * The same order and leg objects live as long as the state; setRoll rewrites the legs rather
     * than replacing them.
     */
    private final OrderEntry orderEntry = new OrderEntry();
    private final OrderEntryLeg sourceLeg = new OrderEntryLeg();
    private final OrderEntryLeg destinationLeg = new OrderEntryLeg();
    private final BouleProperty<PositionEntry> positionEntry = new BouleProperty<>(this, Property.positionEntry);
    private final BouleProperty<FuturesContract> sourceContract = new BouleProperty<>(this, Property.sourceContract);
    private final BouleProperty<FuturesContract> destinationContract = new BouleProperty<>(this, Property.destinationContract);
    private final BouleProperty<Cost> limitCost = new BouleProperty<>(this, Property.limitCost);
    private final BouleProperty<OrderEntryPricing> orderEntryPricing = new BouleProperty<>(this, Property.orderEntryPricing);
    private final BouleProperty<OrderStatus> originalOrderStatus = new BouleProperty<>(this, Property.originalOrderStatus);

    public FuturesRollEntryState() {
        // The order starts as a net debit until a limit cost sets its type.
        orderEntry.setOrderType(OrderType.NET_DEBIT);
        // The source leg is always first and the destination leg second.
        orderEntry.getLegs().add(sourceLeg);
        orderEntry.getLegs().add(destinationLeg);
    }

    @Override
    public OrderEntry getOrder() {
        return orderEntry;
    }

    /**
     * The roll as an order to show or send (a copy).
     */
    public OrderEntry toOrderEntry() {
        return OrderEntryUtil.clone(orderEntry, true, true);
    }

    @Override
    public Cost getTotalTradeCost() {
        return OrderEntryUtil.getTotalCost(orderEntry);
    }

    public OrderEntryLeg getSourceLeg() {
        return sourceLeg;
    }

    public OrderEntryLeg getDestinationLeg() {
        return destinationLeg;
    }

    public PositionEntry getPositionEntry() {
        return positionEntry.get();
    }

    public FuturesContract getSourceContract() {
        return sourceContract.get();
    }

    public FuturesContract getDestinationContract() {
        return destinationContract.get();
    }

    /**
     * The position (may be null when editing a sent roll) and the two contracts; the legs close
     * the position's side in the source and open it in the destination.
     */
    void setRoll(PositionEntry position, FuturesContract source, FuturesContract destination, boolean isLong, double quantity) {
        positionEntry.set(position);
        sourceLeg.setSecurity(null == source ? null : source.getSecurity());
        // Long: sell to close the source and buy to open the destination; short: buy to close and
        // sell to open. Both legs get the same quantity.
        sourceLeg.setAction(isLong ? Action.SELL_TO_CLOSE : Action.BUY_TO_CLOSE);
        sourceLeg.setQuantity(quantity);
        destinationLeg.setSecurity(null == destination ? null : destination.getSecurity());
        destinationLeg.setAction(isLong ? Action.BUY_TO_OPEN : Action.SELL_TO_OPEN);
        destinationLeg.setQuantity(quantity);
        // Called only after both legs have their securities, so it works on the new roll.
        OrderEntryUtil.updateTimeInForce(orderEntry);
        // The contracts are set after the legs, so observers of the contract properties find the
        // legs already filled.
        sourceContract.set(source);
        destinationContract.set(destination);
    }

    public Cost getLimitCost() {
        return limitCost.get();
    }

    /**
     * The net price of the roll; the order's type (net debit or credit) and limit follow it.
     */
    void setLimitCost(Cost cost) {
        limitCost.set(cost);
        // A null cost clears the property but leaves the order's previous type and limit. Example:
        // a credit of 0.25 makes the order NET_CREDIT with a limit of 0.25.
        if (null != cost) {
            orderEntry.setOrderType(cost.isCredit() ? OrderType.NET_CREDIT : OrderType.NET_DEBIT);
            orderEntry.setLimitPrice(cost.getValue());
        }
    }

    public OrderEntryPricing getOrderEntryPricing() {
        return orderEntryPricing.get();
    }

    void setOrderEntryPricing(OrderEntryPricing pricing) {
        orderEntryPricing.set(pricing);
    }

    public OrderStatus getOriginalOrderStatus() {
        return originalOrderStatus.get();
    }

    void setOriginalOrderStatus(OrderStatus orderStatus) {
        originalOrderStatus.set(orderStatus);
        // A non-null original turns edit on and null turns it off; setQuantity checks this flag.
        setEdit(null != orderStatus);
    }
}
