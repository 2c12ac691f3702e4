/*
 * Builds and sends a futures roll from a position, or replaces a working roll order. startRoll or
 * edit first fills the entry state, then subscribes to bid and ask on both legs' quotes. Any quote
 * change, or any change to the price lock, schedules updatePricing on the run loop. updatePricing
 * recomputes the pricing and, while the price is unlocked and not in confirmation, moves the limit
 * to the rounded mid. User price and quantity edits go into the same state, which validate,
 * runPreflight and send read when the base class checks and sends the order. reset and tearDown
 * remove the quote observers.
 */
package tasty.ui.orderentry.futuresroll;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.OrderEntryPricingService;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.ui.orderEntry.util.PriceStepConfigUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import tasty.ui.orderentry.AbstractOrderEntryManager;
import tasty.ui.orderentry.CommonOrderEntryState;
import tasty.ui.orderentry.OrderEntryVisualState;

/**
 * Rolls a futures position into the next contract of its product: one spread order closing the
 * position in its contract and opening it in the next, at a net price that follows the mid of the
 * two quotes until the user locks it. A working roll can be edited.
 */
public class FuturesRollEntryManager extends AbstractOrderEntryManager<FuturesRollEntryState, OrderEntry, RequestState> {

    private final QuoteService quoteService;
    private final OrderEntryService orderEntryService;
    /**
     * Runs updatePricing on the run loop when scheduled; quote and lock changes always go through
     * it rather than calling updatePricing directly.
     */
    private final ScheduleOnce pricingUpdater;
    /**
     * One observer instance is shared by every subscribed quote, so unsubscribeQuotes can remove
     * exactly what subscribeQuotes added.
     */
    private final Observer<ChangeEvent> quoteObserver;
    /**
     * The quotes observed now; updatePricing and runPreflight take their prices from this list
     * only.
     */
    private final List<Quote> subscribedQuotes = new ArrayList<>();

    @Inject
    public FuturesRollEntryManager(RunLoop runLoop,
                                   AppSession appSession,
                                   TradeSession tradeSession,
                                   QuoteService quoteService,
                                   OrderEntryService orderEntryService) {
        super(runLoop, appSession, tradeSession, new FuturesRollEntryState());
        this.quoteService = quoteService;
        this.orderEntryService = orderEntryService;
        this.pricingUpdater = new ScheduleOnce(runLoop, this::updatePricing);
        this.quoteObserver = event -> pricingUpdater.schedule();
        getEntryState().addObserver(CommonOrderEntryState.Property.priceLocked, event -> pricingUpdater.schedule());
    }

    // region starting

    /**
     * The contract after the position's own in its product (by expiration); null when there is
     * none or it trades closing only.
     */
    static FuturesContract findNextContract(FuturesContract source) {
        if (null == source) {
            return null;
        }
        FuturesContract next = null;
        // Among the root's contracts, skips those with no expiration, those that trade closing
        // only, and those not strictly later than the source, keeping the earliest that remains.
        // Example: the source expires first and A and B expire later, in that order; A is chosen,
        // or B if A is closing only.
        for (FuturesContract contract : FuturesContract.lookupContractsForRoot(source.getSecurity())) {
            if (null == contract.getExpirationDate() || contract.isClosingOnly()
                    || !contract.getExpirationDate().after(source.getExpirationDate())) {
                continue;
            }
            if (null == next || contract.getExpirationDate().before(next.getExpirationDate())) {
                next = contract;
            }
        }
        return next;
    }

    /**
     * Futures positions roll when their product has a later contract.
     */
    public boolean canRoll(PositionEntry positionEntry) {
        if (null == positionEntry || null == positionEntry.getSecurity() || !positionEntry.isFutures()) {
            return false;
        }
        // The position's own contract is looked up from its security; a null contract gives null
        // from findNextContract and so false here.
        return null != findNextContract(FuturesContract.lookupContract(positionEntry.getSecurity()));
    }

    public RequestState startRoll(PositionEntry positionEntry) {
        // Passing canRoll guarantees that both the source contract and a next contract exist for
        // setRoll below.
        if (!canRoll(positionEntry)) {
            return RequestState.error("This position cannot be rolled");
        }
        clear();
        final FuturesContract source = FuturesContract.lookupContract(positionEntry.getSecurity());
        // The roll keeps the position's side and its full quantity; for a long position the source
        // leg sells to close and the destination leg buys to open.
        getEntryState().setRoll(positionEntry, source, findNextContract(source), positionEntry.isLong(), positionEntry.getQuantity());
        subscribeQuotes();
        return RequestState.success();
    }

    /**
     * Opens a working roll for replacing.
     */
    public RequestState edit(OrderStatus orderStatus) {
        // A null order gives an empty list, and only orders with exactly two legs are taken as
        // rolls.
        final List<OrderStatusLeg> legs = null == orderStatus ? List.of() : new ArrayList<>(orderStatus.getOrderStatusLegs());
        if (legs.size() != 2) {
            return RequestState.error("This order is not a futures roll");
        }
        clear();
        // The leg whose action closes is the source and the other leg is the destination, so the
        // order of legs in the status does not matter; if neither leg closes, the second leg is
        // taken as the closing one.
        final OrderStatusLeg closing = legs.get(0).getAction().isClose() ? legs.get(0) : legs.get(1);
        final OrderStatusLeg opening = closing == legs.get(0) ? legs.get(1) : legs.get(0);
        final FuturesRollEntryState state = getEntryState();
        // No position is known when editing, so setQuantity below applies no position cap. Side
        // and quantity come from the opening leg.
        state.setRoll(null, FuturesContract.lookupContract(closing.getSecurity()),
                FuturesContract.lookupContract(opening.getSecurity()), opening.getAction().isLong(), opening.getQuantity());
        state.setOriginalOrderStatus(orderStatus);
        // Locked so that quote updates never overwrite the working order's limit. The limit
        // becomes a credit when the order is NET_CREDIT and a debit for any other type.
        state.setPriceLocked(true);
        state.setLimitCost(new Cost(orderStatus.getLimitPrice(),
                OrderType.NET_CREDIT == orderStatus.getOrderType() ? CostEffect.CREDIT : CostEffect.DEBIT));
        state.setVisualState(OrderEntryVisualState.EDIT);
        subscribeQuotes();
        return RequestState.success();
    }

    // endregion

    // region pricing

    private void subscribeQuotes() {
        // Drops the earlier subscriptions first, so calling this again never registers the
        // observer twice on the same quote.
        unsubscribeQuotes();
        final FuturesRollEntryState state = getEntryState();
        for (Security security : new Security[]{state.getSourceLeg().getSecurity(), state.getDestinationLeg().getSecurity()}) {
            // A leg without a security is skipped, as is a null quote; either way updatePricing
            // then has fewer than two quotes and clears the pricing.
            if (null == security) {
                continue;
            }
            final Quote quote = quoteService.getQuote(security);
            if (null != quote) {
                quote.addObserver(Quote.Property.bid, quoteObserver);
                quote.addObserver(Quote.Property.ask, quoteObserver);
                subscribedQuotes.add(quote);
            }
        }
        // Schedules a first pricing pass at once instead of waiting for the first quote change.
        pricingUpdater.schedule();
    }

    private void unsubscribeQuotes() {
        for (Quote quote : subscribedQuotes) {
            quote.removeObserver(Quote.Property.bid, quoteObserver);
            quote.removeObserver(Quote.Property.ask, quoteObserver);
        }
        subscribedQuotes.clear();
    }

    private void updatePricing() {
        final FuturesRollEntryState state = getEntryState();
        final Map<Security, Quote> quotes = new HashMap<>();
        for (Quote quote : subscribedQuotes) {
            // Only loaded quotes count. They are keyed by security, as the pricing service
            // expects.
            if (quote.isLoaded()) {
                quotes.put(quote.getSecurity(), quote);
            }
        }
        // Pricing needs quotes for both legs; with fewer, the pricing is cleared but the limit is
        // left as it was.
        if (quotes.size() < 2) {
            state.setOrderEntryPricing(null);
            return;
        }
        final OrderEntryPricing pricing = new OrderEntryPricingService().calculate(state.getOrder(), quotes);
        state.setOrderEntryPricing(pricing);
        // The limit follows the mid only while the user has not locked the price and the entry is
        // not in confirmation, so a price being confirmed never moves under the user.
        if (!state.isPriceLocked() && !state.getVisualState().isConfirmation() && null != pricing && null != pricing.getMidCost()) {
            // The mid is rounded to the destination contract's price format, and its debit or
            // credit effect is kept.
            state.setLimitCost(new Cost(round(pricing.getMidCost().getValue()), pricing.getMidCost().getEffect()));
        }
    }

    private PriceStepConfig getPriceStepConfig() {
        final FuturesContract contract = getEntryState().getSourceContract();
        // The step comes from the source contract's underlying step config; without a contract or
        // a config, the equity default step is used.
        if (null != contract && null != contract.getUnderlyingPriceStepConfig()) {
            return contract.getUnderlyingPriceStepConfig();
        }
        return PriceStepConfigUtil.EQUITY_DEFAULT;
    }

    private double round(double price) {
        final Security security = getEntryState().getDestinationLeg().getSecurity();
        // Rounded through the destination security's price formatter. With no security, or when
        // the result is not real, the price is kept unrounded.
        final double rounded = null == security ? price : QuotePriceFormatter.formatPrice(price, security);
        return NumberUtil.isReal(rounded) ? rounded : price;
    }

    /**
     * A signed price: credit above zero, debit below.
     */
    private static double signed(Cost cost) {
        // Example: a credit of 1.25 gives 1.25, a debit of 0.75 gives -0.75, and a null cost
        // counts as 0.
        return null == cost ? 0 : (cost.isCredit() ? cost.getValue() : -cost.getValue());
    }

    private static Cost fromSigned(double value) {
        // Zero becomes a credit of zero.
        return value >= 0 ? Cost.credit(value) : Cost.debit(-value);
    }

    public void incrementLimitPrice() {
        stepLimitPrice(true);
    }

    public void decrementLimitPrice() {
        stepLimitPrice(false);
    }

    /**
     * Up makes the roll pay less (or receive more).
     */
    private void stepLimitPrice(boolean up) {
        // Example: a debit of 0.50 with a step of 0.25, stepped up: -0.50 + 0.25 = -0.25 gives a
        // debit of 0.25; the next step up gives a credit of 0, and the one after gives a credit of
        // 0.25. With no limit set, stepping starts from zero.
        final double current = signed(getEntryState().getLimitCost());
        final double step = getPriceStepConfig().getStep();
        // Goes through setLimitCostByUser, so stepping also locks the price against mid updates.
        setLimitCostByUser(fromSigned(current + (up ? step : -step)));
    }

    public void setLimitCostByUser(double price, CostEffect effect) {
        // Rejects values NumberUtil.isReal refuses, negative prices and a missing effect; the sign
        // of the price is carried by the effect alone.
        if (!NumberUtil.isReal(price) || price < 0 || null == effect) {
            return;
        }
        setLimitCostByUser(new Cost(price, effect));
    }

    public void setLimitCostByUser(Cost cost) {
        if (null == cost) {
            return;
        }
        // Setting the lock also schedules a pricing pass through the lock observer; that pass then
        // sees the lock and keeps the user's limit.
        getEntryState().setPriceLocked(true);
        getEntryState().setLimitCost(new Cost(round(cost.getValue()), cost.getEffect()));
    }

    /**
     * Takes a typed net price (keeping the debit or credit) and gives back the text to show.
     */
    public String updateLimitPriceText(String text) {
        final FuturesRollEntryState state = getEntryState();
        // The text is parsed against the destination security. Text that does not parse, or gives
        // a negative price, leaves the limit unchanged, and the text returned shows the current
        // limit, so the editor goes back to it.
        final double price = QuotePriceFormatter.formatToDouble(text, state.getDestinationLeg().getSecurity());
        final Cost current = state.getLimitCost();
        if (NumberUtil.isReal(price) && price >= 0) {
            // A typed number carries no sign, so the effect comes from the current limit, or is a
            // debit when there is no limit yet.
            setLimitCostByUser(price, null == current ? CostEffect.DEBIT : current.getEffect());
        }
        return formatPrice(null == state.getLimitCost() ? Double.NaN : state.getLimitCost().getValue());
    }

    public String formatPrice(double price) {
        return QuotePriceFormatter.formatRaw(price, getEntryState().getDestinationLeg().getSecurity());
    }

    // endregion

    // region quantity

    public void adjustQuantityUp() {
        // Both adjustments start from the destination leg's quantity and leave all bounds to
        // setQuantity.
        setQuantity(getEntryState().getDestinationLeg().getQuantity() + 1);
    }

    public void adjustQuantityDown() {
        setQuantity(getEntryState().getDestinationLeg().getQuantity() - 1);
    }

    /**
     * Both legs roll the same quantity, at most the position's.
     */
    public void setQuantity(double quantity) {
        final FuturesRollEntryState state = getEntryState();
        // Quantities below 1, values that are not real, and any change while editing a sent roll
        // are ignored, so a working roll's quantity stays fixed.
        if (!NumberUtil.isReal(quantity) || quantity < 1 || state.isEdit()) {
            return;
        }
        final PositionEntry position = state.getPositionEntry();
        // Example: a position of 3 with a request of 5 sets 3 on both legs. A request of 2 sets 2.
        final double limited = null == position ? quantity : Math.min(quantity, position.getQuantity());
        state.getSourceLeg().setQuantity(limited);
        state.getDestinationLeg().setQuantity(limited);
    }

    // endregion

    // region checking and sending

    @Override
    protected String validate() {
        final FuturesRollEntryState state = getEntryState();
        // The contract check comes before the price check, so a missing contract is the message
        // shown even when no price has been entered either.
        if (null == state.getSourceContract() || null == state.getDestinationContract()) {
            return "There is no contract to roll into";
        }
        if (null == state.getLimitCost()) {
            return "Enter a price";
        }
        return null;
    }

    @Override
    protected Account getAccount() {
        final FuturesRollEntryState state = getEntryState();
        // The account comes from the order being replaced first, then from the position, and only
        // then from the base class.
        if (null != state.getOriginalOrderStatus() && null != state.getOriginalOrderStatus().getAccount()) {
            return state.getOriginalOrderStatus().getAccount();
        }
        if (null != state.getPositionEntry() && null != state.getPositionEntry().getAccount()) {
            return state.getPositionEntry().getAccount();
        }
        return super.getAccount();
    }

    @Override
    protected PreflightResult runPreflight(Account account) {
        final FuturesRollEntryState state = getEntryState();
        final OrderStatus original = state.getOriginalOrderStatus();
        if (null != original) {
            // An edit is previewed against the original order number; a new roll is previewed with
            // the quotes.
            return orderEntryService.editOrderPreflight(account, state.toOrderEntry(), original.getOrderNumber());
        }
        final Map<Security, Quote> quotes = new HashMap<>();
        for (Quote quote : subscribedQuotes) {
            // Unlike updatePricing, every subscribed quote is passed here, whether loaded or not.
            quotes.put(quote.getSecurity(), quote);
        }
        return orderEntryService.preflight(account, state.toOrderEntry(), quotes);
    }

    @Override
    protected RequestState send(Account account, boolean admin) {
        final FuturesRollEntryState state = getEntryState();
        final OrderStatus original = state.getOriginalOrderStatus();
        if (null != original) {
            return orderEntryService.edit(account, original.getOrderNumber(), state.toOrderEntry());
        }
        // The admin flag switches a new roll from place to force; edits ignore the flag.
        return admin ? orderEntryService.force(account, state.toOrderEntry()) : orderEntryService.place(account, state.toOrderEntry());
    }

    /**
     * Nothing to roll: the legs are emptied and the quotes dropped.
     */
    @Override
    protected void reset() {
        // Observers are removed before the legs are emptied. setRoll with nulls leaves both legs
        // without securities, on the long side with a quantity of 1, and the price unlocked.
        unsubscribeQuotes();
        final FuturesRollEntryState state = getEntryState();
        state.setOriginalOrderStatus(null);
        state.setPriceLocked(false);
        state.setRoll(null, null, null, true, 1);
        state.setLimitCost(null);
        state.setOrderEntryPricing(null);
    }

    @Override
    public void tearDown() {
        unsubscribeQuotes();
        // A pending pricing pass is cancelled so it cannot run against the state after teardown.
        pricingUpdater.cancel();
        super.tearDown();
    }

    // endregion
}
