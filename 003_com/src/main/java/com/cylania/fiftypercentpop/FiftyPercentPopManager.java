/*
 * Watches the order entry's structure and pricing and, through one throttle, runs update. update
 * either settles the answer at once (not applicable, fixed 50%, NaN) or builds a simulation input
 * from the order's legs and the current quotes and hands it to the calculator. The answer is
 * applied back on the run loop and published as change events for fiftyPercentPop, result and
 * conditionalValueAtRisk. requestId links each answer to the update that asked for it, so answers
 * from superseded orders are dropped.
 */
package com.cylania.fiftypercentpop;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.TradeUtil;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.NumberUtil;
import com.cylania.util.Percent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import dagger.Reusable;

/**
 * Keeps the probability of reaching 50% profit for the current limit-like order of the order
 * entry, recomputed at most once per TIMEOUT ms after a structure or pricing change. The
 * calculation runs through the calculator; its result is applied on the run loop.
 */
@Reusable
public class FiftyPercentPopManager extends BouleObject {
    /**
     * Throttle interval in milliseconds.
     */
    public static final long TIMEOUT = 500;

    /**
     * Change event keys; conditionalValueAtRisk has no field of its own and is derived from
     * result.
     */
    public enum Property implements Key {
        fiftyPercentPop,
        conditionalValueAtRisk,
        result
    }

    private final FiftyPercentPopCalculator fiftyPercentPopCalculator;
    private final StructureChangedTracker structureChangedTracker;
    private final MarketChangedTracker marketChangedTracker;
    private final RunLoop runLoop;
    /**
     * Shared by both observers, so a structure edit and a price edit made close together cause a
     * single update.
     */
    private final Throttle updater;

    /**
     * Null means "not applicable" (no order, not limit-like, futures, expiring today); NaN means
     * the calculation could not give a value.
     */
    private Percent fiftyPercentPop;
    private FiftyPercentPopResult result;
    /**
     * Counts update calls. A finished calculation is applied only while its number is still the
     * latest.
     */
    private int requestId;

    @Inject
    public FiftyPercentPopManager(FiftyPercentPopCalculator fiftyPercentPopCalculator,
                                  StructureChangedTracker structureChangedTracker,
                                  MarketChangedTracker marketChangedTracker,
                                  OrderEntryPricingState orderEntryPricingState,
                                  RunLoop runLoop) {
        this.fiftyPercentPopCalculator = fiftyPercentPopCalculator;
        this.structureChangedTracker = structureChangedTracker;
        this.marketChangedTracker = marketChangedTracker;
        this.runLoop = runLoop;

        updater = new Throttle(runLoop, TIMEOUT, this::update);
        // Both observers only schedule the update; none of the work happens inside the event.
        structureChangedTracker.addObserver(event -> updater.schedule());
        // A new limit price (pricing) changes the initial cost the calculation starts from.
        orderEntryPricingState.addObserver(OrderEntryPricingState.Property.orderEntryPricing, event -> updater.schedule());
    }

    public void update() {
        // Cancels any pending throttled run, since this call does the work now.
        updater.cancel();
        // Incremented before any early exit, so even an update that returns early makes any
        // calculation still in flight stale, and its answer is discarded.
        final int request = ++requestId;

        final OrderEntry entry = structureChangedTracker.getOrderEntry();
        // The null check comes first so the later calls on entry are reached only for a real
        // order.
        if (null == entry || entry.isEmpty() || !OrderType.LIMIT_LIKE.contains(entry.getOrderType())
                || AssetType.FUTURES == entry.getUnderlyingSecurity().getAssetType()) {
            setResult(null);
            setFiftyPercentPop(null);
            return;
        }

        final OrderEntryLeg stockLeg = SecurityEntriesUtil.getStockEntry(entry.getLegs());
        // Any stock leg short-circuits to a fixed 50% without calculating.
        if (null != stockLeg) {
            setResult(null);
            setFiftyPercentPop(Percent.fromDecimal(0.5));
            return;
        }

        final Date currentDate = new Date();
        // Uses the same currentDate as the input, so this day count and the per-leg year fractions
        // agree.
        final int lowestDaysToExpiration = SecurityEntriesUtil.getLowestDaysToExpiration(entry.getLegs(), currentDate);
        // Legs expiring today or already expired have no time left to model.
        if (lowestDaysToExpiration < 1) {
            setResult(null);
            setFiftyPercentPop(null);
            return;
        }

        final UnderlyingQuote underlyingStockQuote = marketChangedTracker.getUnderlyingStockQuote();
        // Without a limit cost or an underlying quote there is nothing to start from yet; the next
        // pricing or structure change schedules another try.
        if (null == entry.getLimitCost() || null == underlyingStockQuote) {
            // Unlike the other exits, this one leaves the previous result and value in place until
            // a later update replaces them.
            return;
        }

        final FiftyPercentPopInput input = new FiftyPercentPopInput();
        input.currentDate = currentDate;
        // getMidOrLast supplies the stock price the simulation starts from.
        input.currentStockPrice = underlyingStockQuote.getMidOrLast();
        input.initialCost = entry.getLimitCost();
        // Volatility and interest rate go in as decimals taken from Percent values, the same form
        // Percent.fromDecimal(0.5) uses for 50%.
        input.volatility = underlyingStockQuote.getImpliedVolatilityIndex().getDecimal();
        input.interestRate = TradeUtil.INTEREST_RATE.getDecimal();

        // An invalid volatility gives no value, shown as NaN.
        if (!NumberUtil.isValid(input.volatility)) {
            setResult(null);
            setFiftyPercentPop(Percent.NaN);
            return;
        }

        // Legs and quotes are read here, on the run loop, so later edits of the order do not
        // change the request that goes to the calculator.
        final Map<Security, OptionQuote> optionQuotes = marketChangedTracker.getOptionQuoteMap();
        // The stream maps a copy of the legs, so a change to the entry's list during mapping
        // cannot disturb it.
        final List<OrderEntryLeg> legs = new ArrayList<>(entry.getLegs());
        input.securityEntries = legs.stream().map(leg -> {
            RequestEntry reqEntry = new RequestEntry();
            reqEntry.setSecurity(leg.getSecurity());
            reqEntry.setAssetType(leg.getAssetType());
            reqEntry.setQuantity(leg.getQuantity());
            reqEntry.setAction(leg.getAction());
            reqEntry.setStrikePrice(leg.getStrikePrice());
            reqEntry.setDaysToExpiration(leg.getDaysToExpiration());
            // Fractional days to expiry are converted to a fraction of a year for the model.
            double daysInFractionOfYear = OptionUtil.daysInFractionOfYear(OptionUtil.daysToExpirationFraction(currentDate, leg.getExpirationDate()));
            reqEntry.setDaysInFractionOfYear(daysInFractionOfYear);
            reqEntry.setCallOrPut(leg.getCallOrPut());

            // The quote map or a leg's quote may be missing; the contract volatility is then left
            // unset on the request entry.
            OptionQuote quote = null == optionQuotes ? null : optionQuotes.get(leg.getSecurity());
            if (null != quote) {
                reqEntry.setContractImpliedVolatility(quote.getImpliedVolatility());
            }

            // Each leg also gets the implied volatility of the underlying's expiration nearest to
            // its own date, when there is one.
            QuoteExpiration expiration = underlyingStockQuote.getExpirations().getNearestExpirationToDate(leg.getExpirationDate());
            if (null != expiration) {
                reqEntry.setExpirationImpliedVolatility(expiration.getImpliedVolatility());
            }
            return reqEntry;
        }).collect(Collectors.toList());

        // whenComplete runs on success and on failure; on failure calculated is null, so the value
        // becomes NaN. runLoop.next moves the apply back to the run loop whatever thread finishes
        // the future, so events fire there.
        fiftyPercentPopCalculator.calculate(input).whenComplete((calculated, error) -> runLoop.next(() -> {
            // A later update has started, so this answer belongs to an earlier order state.
            if (request != requestId) {
                return;
            }
            setResult(calculated);
            if (null == calculated) {
                // NaN separates "computed but unavailable" from the null of "not applicable".
                setFiftyPercentPop(Percent.NaN);
            } else {
                setFiftyPercentPop(calculated.getProbabilityOfMakingTarget());
            }
        }));
    }

    public Percent getFiftyPercentPop() {
        return fiftyPercentPop;
    }

    private void setFiftyPercentPop(Percent fiftyPercentPop) {
        // willTrigger takes the old and new values before assignment; trigger fires after it, so
        // observers read the new state.
        ChangeEvent event = willTrigger(Property.fiftyPercentPop, this.fiftyPercentPop, fiftyPercentPop);
        this.fiftyPercentPop = fiftyPercentPop;
        trigger(event);
    }

    /**
     * The average gain or loss of the worst simulated paths of the current order; null while
     * there is no calculation.
     */
    public Cost getConditionalValueAtRisk() {
        return null == result ? null : result.getConditionalValueAtRisk();
    }

    public FiftyPercentPopResult getResult() {
        return result;
    }

    private void setResult(FiftyPercentPopResult result) {
        // Read before result is replaced, because the derived value changes with it. A second
        // event then reports the old and new conditional value at risk.
        final Cost oldConditionalValueAtRisk = getConditionalValueAtRisk();
        ChangeEvent event = willTrigger(Property.result, this.result, result);
        this.result = result;
        trigger(event);
        trigger(Property.conditionalValueAtRisk, oldConditionalValueAtRisk, getConditionalValueAtRisk());
    }
}
