/*
 * Singleton that computes a probability through FiftyPercentPopService for the order being
 * entered. It exposes that probability, along with the full service result, as read-only
 * properties. Structure changes schedule update through a throttle. Update sets no value for
 * unsuitable orders and a fixed 50% when a stock leg is present. Otherwise it builds a
 * FiftyPercentPopInput from the legs and current market data in a background callable and passes
 * it to the service. A generation counter ensures that only the latest request's result is
 * published.
 */
package com.cylania.desktop.trade;

import com.cylania.fiftypercentpop.FiftyPercentPopInput;
import com.cylania.fiftypercentpop.FiftyPercentPopResult;
import com.cylania.fiftypercentpop.FiftyPercentPopService;
import com.cylania.fiftypercentpop.RequestEntry;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.QuoteExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.TradeUtil;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.NumberUtil;
import com.cylania.util.Percent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.atomic.AtomicInteger;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FiftyPercentPopManager {
    /**
     * Interval passed to createThrottle, which governs when scheduled updates run.
     */
    public static final long TIMEOUT = 500;
    private final FiftyPercentPopService fiftyPercentPopService;
    private final StructureChangedTracker structureChangedTracker;
    private final MarketChangedTracker marketChangedTracker;
    private final Throttle updater;
    private final AsyncTaskService asyncTaskService;
    private final ReadOnlyObjectWrapper<Percent> fiftyPercentPop = new ReadOnlyObjectWrapper(this, "fiftyPercentPop");
    private final ReadOnlyObjectWrapper<FiftyPercentPopResult> result = new ReadOnlyObjectWrapper(this, "result");
    /**
     * A background result is applied only if no newer update has started since it was requested,
     * so a stale calculation cannot overwrite newer values.
     */
    private final AtomicInteger requestGeneration = new AtomicInteger();

    @Inject
    public FiftyPercentPopManager(FiftyPercentPopService fiftyPercentPopService,
                                  StructureChangedTracker structureChangedTracker,
                                  MarketChangedTracker marketChangedTracker,
                                  AsyncTaskService asyncTaskService) {
        this.fiftyPercentPopService = fiftyPercentPopService;
        this.structureChangedTracker = structureChangedTracker;
        this.marketChangedTracker = marketChangedTracker;
        this.asyncTaskService = asyncTaskService;

        updater = asyncTaskService.createThrottle(TIMEOUT, this::update);
        // Only structure changes trigger recomputation. Market data from marketChangedTracker is
        // read at calculation time but never schedules an update in this class.
        structureChangedTracker.addObserver(event -> updater.schedule());
    }

    public void update() {
        // Cancelling first stops a pending throttled run from repeating the work started here.
        updater.cancel();
        // Bumped before any early return, so even a branch that clears the values discards a
        // calculation still running from an earlier call.
        final int generation = requestGeneration.incrementAndGet();

        final OrderEntry entry = structureChangedTracker.getOrderEntry();
        // No value applies for a missing or empty entry, an order type outside LIMIT_LIKE, or a
        // futures underlying.
        if (null == entry || entry.isEmpty() || !OrderType.LIMIT_LIKE.contains(entry.getOrderType())
                || AssetType.FUTURES == entry.getUnderlyingSecurity().getAssetType()) {
            setResult(null);
            setFiftyPercentPop(null);
            return;
        }

        final OrderEntryLeg stockLeg = SecurityEntriesUtil.getStockEntry(entry.getLegs());
        // Any stock leg short-circuits to a fixed 50% with no detailed result.
        if (null != stockLeg) {
            setResult(null);
            setFiftyPercentPop(Percent.fromDecimal(0.5));
            return;
        }

        final Date currentDate = new Date();
        final int lowestDaysToExpiration = SecurityEntriesUtil.getLowestDaysToExpiration(entry.getLegs(), currentDate);
        // Legs with less than one day to expiration give no value.
        if (lowestDaysToExpiration < 1) {
            setResult(null);
            setFiftyPercentPop(null);
            return;
        }

        // Without a limit cost, the previous values stay and the update is retried after the
        // throttle interval instead of being cleared.
        if (null == entry.getLimitCost()){
            updater.schedule();
            return;
        }
        // The legs are copied into a new list, so the background task iterates its own list even
        // if the entry's leg list changes.
        List<OrderEntryLeg> legs = new ArrayList<>(entry.getLegs());
        asyncTaskService.backgroundCallable(() -> {
            FiftyPercentPopInput input = new FiftyPercentPopInput();
            // currentDate was captured once before the task, so every leg's year fraction is
            // measured from the same instant as the expiration check above.
            input.currentDate = currentDate;

            UnderlyingQuote underlyingStockQuote = marketChangedTracker.getUnderlyingStockQuote();
            input.currentStockPrice = underlyingStockQuote.getMidOrLast();
            input.initialCost = entry.getLimitCost();
            input.securityEntries = legs.stream().map(leg -> {
                RequestEntry reqEntry = new RequestEntry();
                reqEntry.setSecurity(leg.getSecurity());
                reqEntry.setAssetType(leg.getAssetType());
                reqEntry.setQuantity(leg.getQuantity());
                reqEntry.setAction(leg.getAction());
                reqEntry.setStrikePrice(leg.getStrikePrice());
                reqEntry.setDaysToExpiration(leg.getDaysToExpiration());
                double daysInFractionOfYear = OptionUtil.daysInFractionOfYear(OptionUtil.daysToExpirationFraction(input.currentDate, leg.getExpirationDate()));
                reqEntry.setDaysInFractionOfYear(daysInFractionOfYear);
                reqEntry.setCallOrPut(leg.getCallOrPut());

                // Implied volatility for a single leg is optional; a leg without an option quote
                // keeps RequestEntry's default.
                OptionQuote quote = marketChangedTracker.getOptionQuoteMap().get(leg.getSecurity());
                if (null != quote) {
                    reqEntry.setContractImpliedVolatility(quote.getImpliedVolatility());
                }

                // Each leg also gets the implied volatility of the underlying's expiration nearest
                // its own, when one is found.
                QuoteExpiration expiration = underlyingStockQuote.getExpirations().getNearestExpirationToDate(leg.getExpirationDate());
                if (null != expiration) {
                    reqEntry.setExpirationImpliedVolatility(expiration.getImpliedVolatility());
                }

                input.volatility = underlyingStockQuote.getImpliedVolatilityIndex().getDecimal();
                input.interestRate = TradeUtil.INTEREST_RATE.getDecimal();

                return reqEntry;
            }).collect(Collectors.toList());

            // If the underlying's volatility is not a valid number, the service is not called and
            // null is returned.
            if (!NumberUtil.isValid(input.volatility)) {
                return null;
            }

            return fiftyPercentPopService.calc(input);
        }, (AsyncTaskService.Consumer<FiftyPercentPopResult>) result1 -> {
            // Results from superseded requests are dropped here.
            if (generation != requestGeneration.get()) {
                return;
            }
            setResult(result1);
            // A null result, as from invalid volatility, shows as Percent.NaN. That is distinct
            // from the null set by the early exits, which means no value applies.
            if (null == result1) {
                setFiftyPercentPop(Percent.NaN);
            } else {
                setFiftyPercentPop(result1.getProbabilityOfMakingTarget());
            }
        });
    }

    public Percent getFiftyPercentPop() {
        return fiftyPercentPop.get();
    }

    public ReadOnlyObjectProperty<Percent> fiftyPercentPopProperty() {
        return fiftyPercentPop.getReadOnlyProperty();
    }

    private void setFiftyPercentPop(Percent fiftyPercentPop) {
        this.fiftyPercentPop.set(fiftyPercentPop);
    }

    public FiftyPercentPopResult getResult() {
        return result.get();
    }

    public ReadOnlyObjectProperty<FiftyPercentPopResult> resultProperty() {
        return result.getReadOnlyProperty();
    }

    private void setResult(FiftyPercentPopResult result) {
        this.result.set(result);
    }
}
