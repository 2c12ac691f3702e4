/*
 * Computes trade statistics for the order entry that the structure tracker currently holds and
 * publishes each one as an observable property. Structure changes go straight to a schedule-once
 * task that runs update. Market ticks, limit-price edits on the current entry and beta-quote
 * changes pass through a throttle first, which then schedules that same task. update snapshots the
 * entry, quotes, positions and beta quote on the calling thread. It then starts several
 * independent background calculations, and each result reaches a setter as it finishes. Every
 * setter fires its own key and the matching OrderEntryProfitabilityState key, so listeners of
 * either interface see the change.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.pop.PopService;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.runloop.Throttle;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DeltaUtil;
import com.cylania.trade.util.PositionUtil;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.ThetaUtil;
import com.cylania.ui.manager.BetaQuoteManager;
import com.cylania.ui.orderEntry.MarketChangedEvent;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.Percent;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.function.ToDoubleFunction;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.orderchains.profitability.OrderChainsProfitabilityCalculator;

/**
 * Singleton holding derived order statistics (profitability, probability of profit, theta, delta,
 * extrinsic value) for the order entry the structure tracker currently points at; each value is
 * published as an observable property. Every change is also announced under the key of
 * {@link OrderEntryProfitabilityState}, so profitability fields can read this state.
 */
@Singleton
public class OrderEntryStatisticsState extends BouleObject implements OrderEntryStateUpdater, OrderEntryProfitabilityState {

    /**
     * Fallback days-to-expiration for the probability-of-profit input, used when no leg yields a
     * lowest-expiration entry.
     */
    public static final int DEFAULT_DAYS_TO_EXPIRATION = 30;

    /**
     * Keys fired by this class's own setters; each setter also fires the same-named
     * OrderEntryProfitabilityState key, except popInput, which pairs with popInDays.
     */
    public static enum Property implements Key {
        profitabilityResult,
        totalTheta,
        extrinsicValue,
        totalDelta,
        pop, popInput,
        betaWeightedDelta, totalVega, totalGamma
    }

    /**
     * Interval handed to createThrottle in the constructor; it is read only there, so changing it
     * affects only instances built afterwards.
     */
    public static long TIMEOUT = 33L;

    private final TradeSession tradeSession;
    private final MarketChangedTracker marketChangeTracker;
    private final StructureChangedTracker structureChangedTracker;

    private final Throttle calcThrottle;

    private final AsyncTaskService asyncTaskService;
    private final ProfitabilityService profitabilityService;
    private final PopService popService;
    private final ExtrinsicValueService extrinsicValueService;
    /**
     * The quote of the beta-weighting symbol the beta-weighted delta is measured against.
     */
    private final BetaQuoteManager betaQuoteManager;

    /**
     * Kept as one shared instance so the structure observer can remove exactly this observer from
     * the previous entry's limitPrice property before adding it to the new one.
     */
    private final Observer<ChangeEvent> triggerUpdate = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent event) {
            schedule();
        }
    };

    /**
     * Last published values. Doubles hold NaN and objects hold null when there is nothing to show,
     * because the constructor's clearAll replaces Java's 0.0 defaults.
     */
    private ProfitabilityResult profitabilityResult;
    private Percent pop;
    private double totalTheta;
    private double totalDelta;
    private Cost extrinsicValue;
    private PopService.Input popInput;
    private double betaWeightedDelta;
    private double totalVega;
    private double totalGamma;


    /**
     * The entry whose limitPrice property this object currently observes, compared by identity
     * with the tracker's entry on every structure event; update shadows it with a local clone.
     */
    private OrderEntry orderEntry;

    @Inject
    public OrderEntryStatisticsState(StructureChangedTracker structureChangedTracker,
                                     MarketChangedTracker marketChangeTracker, TradeSession tradeSession,
                                     RunLoop runLoop, ProfitabilityService profitabilityService,
                                     PopService popService, ExtrinsicValueService extrinsicValueService,
                                     BetaQuoteManager betaQuoteManager, OrderEntryManager orderEntryManager)
    {
        this.tradeSession = tradeSession;
        // The statistics are computed on background threads and set on the run loop.
        this.asyncTaskService = new AsyncTaskService(runLoop);
        this.betaQuoteManager = betaQuoteManager;
        this.profitabilityService = profitabilityService;
        this.popService = popService;
        this.extrinsicValueService = extrinsicValueService;

        this.structureChangedTracker = structureChangedTracker;
        this.marketChangeTracker = marketChangeTracker;

        // Single entry point to update; structure events and the throttle both end here.
        final ScheduleOnce scheduleOnce = asyncTaskService.createScheduleOnce(new Runnable() {
            @Override
            public void run() {
                update();
            }
        });

        // Rate-limits the frequent triggers (market ticks, limit-price edits, beta-quote changes)
        // by TIMEOUT before they reach scheduleOnce; structure events skip this and call
        // scheduleOnce directly.
        calcThrottle = asyncTaskService.createThrottle(TIMEOUT, new Runnable() {
            @Override
            public void run() {
                scheduleOnce.schedule();
            }
        });

        structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {
            @Override
            public void observe(StructureChangedEvent event) {
                // When the tracker switches to a different entry object, the limit-price observer
                // moves from the old entry to the new one, so only the current entry's price edits
                // cause recalculation; a null old or new entry is skipped.
                if (orderEntry != getOrderEntry()) {
                    if (null != orderEntry) {
                        orderEntry.removeObserver(OrderEntry.Property.limitPrice, triggerUpdate);
                    }

                    orderEntry = getOrderEntry();

                    if (null != orderEntry) {
                        orderEntry.addObserver(OrderEntry.Property.limitPrice, triggerUpdate);
                    }
                }
                // Runs even when the entry object is the same, because a structure event on that
                // entry, such as changed legs, still needs new statistics.
                scheduleOnce.schedule();
            }
        });

        marketChangeTracker.addObserver(new Observer<MarketChangedEvent>() {
            @Override
            public void observe(MarketChangedEvent event) {
                calcThrottle.schedule();
            }
        });
        // Another beta-weighting symbol changes the beta-weighted delta.
        betaQuoteManager.addObserver(BetaQuoteManager.Property.betaQuote, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                schedule();
            }
        });

        // Publishes null and NaN through the setters so observers start from an explicit empty
        // state rather than 0.0.
        clearAll();
    }

    public OrderEntry getOrderEntry() {
        return structureChangedTracker.getOrderEntry();
    }

    @Override
    public void schedule() {
        calcThrottle.schedule();
    }

    @Override
    public void update() {
        // A missing or empty entry clears every published statistic and starts no background work.
        if (null == getOrderEntry() || getOrderEntry().isEmpty()) {
            clearAll();
            return;
        }

        //Don't get affected by other threads.
        final UnderlyingQuote underlyingStockQuote = marketChangeTracker.getUnderlyingStockQuote();
        // Without an underlying quote the method returns early, and the previously published
        // values stay as they were.
        if (null == underlyingStockQuote) {
            return;
        }

        // The clone and the quote copy are what every background task below reads, so edits to the
        // live entry after this point do not reach calculations already in flight.
        final OrderEntry orderEntry = OrderEntryUtil.clone(getOrderEntry());
        final Map<Security, Quote> quotesMap = marketChangeTracker.getQuotesMapCopy();

        // Positions and the beta quote are also captured here on the calling thread; the chain
        // requires a current account, or this line throws.
        final UnderlyingPositionEntriesMap positionsMap = tradeSession.getCurrentAccount().getUnderlyingPositionsMap();
        final UnderlyingQuote betaQuote = betaQuoteManager.getBetaQuote();

        // Profitability and probability of profit share one task because the pop calculation
        // consumes the profitability result. All three values are then set in a single run-loop
        // step, with profitabilityResult set before popInput. That order means the popInDays event
        // fires only when getPopInDays can read both new values.
        asyncTaskService.inBackground(new Runnable() {
            @Override
            public void run() {
                final ProfitabilityResult profitabilityResult = profitabilityService.calculateWithPositionMap(orderEntry, quotesMap, positionsMap);

                final PopService.Input popInput = new PopService.Input();

                // The leg expiring soonest sets the time horizon and the volatility looked up for
                // its security; if none is returned, the 30-day default and the underlying's
                // implied volatility index are used instead.
                OrderEntryLeg leg = SecurityEntriesUtil.getEntryLowestDaysToExpiration(orderEntry.getLegs());
                if (null != leg) {
                    popInput.daysToExpiration = OptionUtil.daysToExpirationFraction(new Date(), leg.getExpirationDate());
                    popInput.volatility = OptionUtil.lookupVolatilityIndex(underlyingStockQuote, leg.getSecurity());
                } else {
                    popInput.daysToExpiration = DEFAULT_DAYS_TO_EXPIRATION;
                    popInput.volatility = underlyingStockQuote.getImpliedVolatilityIndex();
                }
                // Stock price and dividend yield always come from the snapshot underlying quote,
                // whichever branch chose the horizon.
                popInput.stockPrice = underlyingStockQuote.getMidOrLast();
                popInput.dividendYield = underlyingStockQuote.getDividendYield();

                final Percent popResult = popService.calcFromProfitabilityResult(popInput, profitabilityResult);


                asyncTaskService.onRunLoop(new Runnable() {
                    @Override
                    public void run() {
                        setProfitabilityResult(profitabilityResult);
                        setPop(popResult);
                        setPopInput(popInput);
                    }
                });
            }
        });

        // Theta, delta, beta-weighted delta, vega, gamma and extrinsic value each run as a
        // separate task and are set independently as they finish, so observers can briefly see a
        // mix of old and new statistics.
        asyncTaskService.backgroundCallable(new AsyncTaskService.DoubleSupplier() {
            @Override
            public double get() {
                return ThetaUtil.calc(orderEntry.getLegs(), quotesMap);
            }
        }, new AsyncTaskService.DoubleConsumer() {
            @Override
            public void accept(double value) {
                setTotalTheta(value);
            }
        });

        asyncTaskService.backgroundCallable(new AsyncTaskService.DoubleSupplier() {
            @Override
            public double get() {
                return DeltaUtil.calc(orderEntry.getLegs(), quotesMap);
            }
        }, new AsyncTaskService.DoubleConsumer() {
            @Override
            public void accept(double value) {
                setTotalDelta(value);
            }
        });

        asyncTaskService.backgroundCallable(new AsyncTaskService.DoubleSupplier() {
            @Override
            public double get() {
                // Without a beta-weighting quote there is nothing to weigh against.
                return null == betaQuote ? Double.NaN : DeltaUtil.calc(betaQuote, orderEntry.getLegs(), quotesMap);
            }
        }, new AsyncTaskService.DoubleConsumer() {
            @Override
            public void accept(double value) {
                setBetaWeightedDelta(value);
            }
        });

        asyncTaskService.backgroundCallable(new AsyncTaskService.DoubleSupplier() {
            @Override
            public double get() {
                // Vega and gamma share sumOptionGreek and differ only in which OptionQuote getter
                // they pass.
                return sumOptionGreek(orderEntry.getLegs(), quotesMap, OptionQuote::getVega);
            }
        }, new AsyncTaskService.DoubleConsumer() {
            @Override
            public void accept(double value) {
                setTotalVega(value);
            }
        });

        asyncTaskService.backgroundCallable(new AsyncTaskService.DoubleSupplier() {
            @Override
            public double get() {
                return sumOptionGreek(orderEntry.getLegs(), quotesMap, OptionQuote::getGamma);
            }
        }, new AsyncTaskService.DoubleConsumer() {
            @Override
            public void accept(double value) {
                setTotalGamma(value);
            }
        });

        asyncTaskService.backgroundCallable(new AsyncTaskService.Supplier<Cost>() {
            @Override
            public Cost get() {
                // Extrinsic value works from the whole cloned entry plus the underlying quote, not
                // from the per-leg quote map.
                return extrinsicValueService.calcExtrinsicValueForOrderEntry(orderEntry, underlyingStockQuote);
            }
        }, new AsyncTaskService.Consumer<Cost>() {
            @Override
            public void accept(Cost value) {
                setExtrinsicValue(value);
            }
        });
    }


    /**
     * The signed sum of an option greek over the legs, scaled by deliverable quantity; stock legs
     * add nothing, and an option leg without an option quote makes the sum NaN.
     */
    private static double sumOptionGreek(Collection<? extends SecurityEntry> legs, Map<Security, Quote> quotes,
                                         ToDoubleFunction<OptionQuote> greek) {
        double sum = 0.0;
        for (SecurityEntry leg : legs) {
            // Stock legs carry no option greeks, so they add nothing; an entry of only stock legs,
            // or no legs, sums to 0.0.
            if (leg.isStock()) {
                continue;
            }
            final Quote quote = quotes.get(leg.getSecurity());
            if (!(quote instanceof OptionQuote)) {
                return Double.NaN;
            }
            // Each term is direction effect times greek times deliverable quantity; for example, a
            // leg whose direction effect is -1 with vega 0.12 and deliverable quantity 100 adds
            // -12.0.
            sum += PositionUtil.getDirectionEffect(leg) * greek.applyAsDouble((OptionQuote) quote) * leg.getDeliverableQuantity();
        }
        return sum;
    }

    /**
     * Resets every value through its setter so both key sets fire; popInput is not among them and
     * keeps its last value.
     */
    public void clearAll() {
        setProfitabilityResult(null);
        setPop(null);
        setTotalTheta(Double.NaN);
        setTotalDelta(Double.NaN);
        setExtrinsicValue(null);
        setBetaWeightedDelta(Double.NaN);
        setTotalVega(Double.NaN);
        setTotalGamma(Double.NaN);
    }

    @Override
    public ProfitabilityResult getProfitabilityResult() {
        return profitabilityResult;
    }

    /**
     * willTrigger builds the event from the old and new values before the field is overwritten, so
     * the old value is still available. The field is assigned before either trigger, so observers
     * that call the getter read the new value. The second trigger reuses the captured old value
     * for the OrderEntryProfitabilityState key. The setters below all follow this pattern.
     */
    public void setProfitabilityResult(ProfitabilityResult profitabilityResult) {
        ChangeEvent event = willTrigger(Property.profitabilityResult, this.profitabilityResult, profitabilityResult);
        this.profitabilityResult = profitabilityResult;

        trigger(event);
        trigger(OrderEntryProfitabilityState.Property.profitabilityResult, event.getOldValue(), profitabilityResult);
    }

    @Override
    public Percent getPop() {
        return pop;
    }

    public void setPop(Percent pop) {
        ChangeEvent event = willTrigger(Property.pop, this.pop, pop);
        this.pop = pop;

        trigger(event);
        trigger(OrderEntryProfitabilityState.Property.pop, event.getOldValue(), pop);
    }

    public PopService.Input getPopInput() {
        return popInput;
    }

    public void setPopInput(PopService.Input popInput) {
        ChangeEvent event = willTrigger(Property.popInput, this.popInput, popInput);
        this.popInput = popInput;

        trigger(event);
        // The inputs of getPopInDays are in place once the pop input is set.
        trigger(OrderEntryProfitabilityState.Property.popInDays, event.getOldValue(), popInput);
    }

    @Override
    public Percent getPopInDays(int days) {
        // Not cached: each call recomputes from the current popInput and profitabilityResult
        // fields with the requested day count.
        return OrderChainsProfitabilityCalculator.popInDays(popService, popInput, profitabilityResult, days);
    }

    @Override
    public double getBetaWeightedDelta() {
        return betaWeightedDelta;
    }

    public void setBetaWeightedDelta(double betaWeightedDelta) {
        ChangeEvent event = willTrigger(Property.betaWeightedDelta, this.betaWeightedDelta, betaWeightedDelta);
        this.betaWeightedDelta = betaWeightedDelta;

        trigger(event);
        trigger(OrderEntryProfitabilityState.Property.betaWeightedDelta, event.getOldValue(), betaWeightedDelta);
    }

    @Override
    public double getTotalVega() {
        return totalVega;
    }

    public void setTotalVega(double totalVega) {
        ChangeEvent event = willTrigger(Property.totalVega, this.totalVega, totalVega);
        this.totalVega = totalVega;

        trigger(event);
        trigger(OrderEntryProfitabilityState.Property.totalVega, event.getOldValue(), totalVega);
    }

    @Override
    public double getTotalGamma() {
        return totalGamma;
    }

    public void setTotalGamma(double totalGamma) {
        ChangeEvent event = willTrigger(Property.totalGamma, this.totalGamma, totalGamma);
        this.totalGamma = totalGamma;

        trigger(event);
        trigger(OrderEntryProfitabilityState.Property.totalGamma, event.getOldValue(), totalGamma);
    }

    @Override
    public double getTotalTheta() {
        return totalTheta;
    }

    public void setTotalTheta(double totalTheta) {
        ChangeEvent event = willTrigger(Property.totalTheta, this.totalTheta, totalTheta);
        this.totalTheta = totalTheta;

        trigger(event);
        trigger(OrderEntryProfitabilityState.Property.totalTheta, event.getOldValue(), totalTheta);
    }

    @Override
    public Cost getExtrinsicValue() {
        return extrinsicValue;
    }

    public void setExtrinsicValue(Cost extrinsicValue) {
        ChangeEvent event = willTrigger(Property.extrinsicValue, this.extrinsicValue, extrinsicValue);
        this.extrinsicValue = extrinsicValue;

        trigger(event);
        trigger(OrderEntryProfitabilityState.Property.extrinsicValue, event.getOldValue(), extrinsicValue);
    }

    @Override
    public double getTotalDelta() {
        return totalDelta;
    }

    public void setTotalDelta(double totalDelta) {
        ChangeEvent event = willTrigger(Property.totalDelta, this.totalDelta, totalDelta);
        this.totalDelta = totalDelta;

        trigger(event);
        trigger(OrderEntryProfitabilityState.Property.totalDelta, event.getOldValue(), totalDelta);
    }
}
