/*
 * Computes the profitability of the current order netted against the open chain positions of the
 * current account on the order's underlying, and exposes it through the
 * OrderEntryProfitabilityState getters. Changes to the order structure, the tracked order's limit
 * price, market data, the position groups and the current account each schedule update on the run
 * loop. update finds the matching groups, folds their positions and the order's legs into a
 * synthetic order, and runs the calculator. It then either publishes every figure with available
 * true, or clears them all with available false.
 */
package tasty.ui.orderchains.profitability;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryProfitabilityState;
import com.cylania.util.Percent;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.orderchains.OrderChainsPositionGroupManager;

/**
 * The profitability of the order being entered together with the open order chain it adds to (the
 * chain of the current account on the order's underlying): the chain's positions and the order's
 * legs as one position. Available only while there is such a chain.
 */
@Singleton
public class OrderChainsProfitabilityState extends BouleObject implements OrderEntryProfitabilityState {

    public enum ChainProperty implements Key {
        available
    }

    private final StructureChangedTracker structureChangedTracker;
    private final MarketChangedTracker marketChangedTracker;
    private final OrderChainsPositionGroupManager positionGroupManager;
    private final OrderChainsProfitabilityCalculator calculator;
    private final TradeSession tradeSession;
    /**
     * All observers go through this scheduler instead of calling update directly.
     */
    private final ScheduleOnce updater;
    private final PopService popService = new PopService();
    /**
     * A plain field, not a property; setPopInput announces its changes under popInDays.
     */
    private PopService.Input popInput;
    /**
     * The entry that currently carries the limit price observer; it is replaced whenever the
     * structure tracker reports a different entry.
     */
    private OrderEntry trackedOrderEntry;

    private final BouleBooleanProperty available = new BouleBooleanProperty(this, ChainProperty.available, false);
    private final BouleProperty<ProfitabilityResult> profitabilityResult = new BouleProperty<>(this, OrderEntryProfitabilityState.Property.profitabilityResult);
    private final BouleProperty<Percent> pop = new BouleProperty<>(this, OrderEntryProfitabilityState.Property.pop);
    /**
     * NaN, not null, marks a missing greek, because the getters return a primitive double.
     */
    private final BouleProperty<Double> totalTheta = new BouleProperty<>(this, OrderEntryProfitabilityState.Property.totalTheta, Double.NaN);
    private final BouleProperty<Double> totalDelta = new BouleProperty<>(this, OrderEntryProfitabilityState.Property.totalDelta, Double.NaN);
    private final BouleProperty<Cost> extrinsicValue = new BouleProperty<>(this, OrderEntryProfitabilityState.Property.extrinsicValue);

    @Inject
    public OrderChainsProfitabilityState(StructureChangedTracker structureChangedTracker,
                                         MarketChangedTracker marketChangedTracker,
                                         OrderChainsPositionGroupManager positionGroupManager,
                                         RunLoop runLoop,
                                         OrderChainsProfitabilityCalculator calculator,
                                         TradeSession tradeSession,
                                         OrderEntryManager orderEntryManager) {
        this.structureChangedTracker = structureChangedTracker;
        this.marketChangedTracker = marketChangedTracker;
        this.positionGroupManager = positionGroupManager;
        this.calculator = calculator;
        this.tradeSession = tradeSession;
        this.updater = new ScheduleOnce(runLoop, this::update);
        // A single shared observer instance, so the exact object added to one entry can later be
        // removed from it.
        final Observer<ChangeEvent> limitPriceChanged = event -> updater.schedule();
        structureChangedTracker.addObserver(event -> {
            // The limit price arrives and changes apart from the structure: it is observed on the entry tracked.
            if (trackedOrderEntry != structureChangedTracker.getOrderEntry()) {
                // Detaches from the previous entry before switching. Otherwise that entry's price
                // changes would keep scheduling updates.
                if (null != trackedOrderEntry) {
                    trackedOrderEntry.removeObserver(OrderEntry.Property.limitPrice, limitPriceChanged);
                }
                trackedOrderEntry = structureChangedTracker.getOrderEntry();
                if (null != trackedOrderEntry) {
                    trackedOrderEntry.addObserver(OrderEntry.Property.limitPrice, limitPriceChanged);
                }
            }
            // Scheduled on every structure change, whether or not the entry itself was replaced.
            updater.schedule();
        });
        marketChangedTracker.addObserver(event -> updater.schedule());
        positionGroupManager.getPositionGroups().addArrayObserver(event -> updater.schedule());
        tradeSession.addObserver(TradeSession.Property.currentAccount, event -> updater.schedule());
    }

    /**
     * The open chain groups of the current account on the order's underlying as one group; null when none.
     */
    private PositionGroup findGroup(OrderEntry orderEntry) {
        final Account account = tradeSession.getCurrentAccount();
        final Security underlying = orderEntry.getUnderlyingSecurity();
        // With no account or no underlying, no chain can match, and update treats the chain as
        // unavailable.
        if (null == account || null == underlying) {
            return null;
        }
        // A new group that collects the entries of every matching group; the groups it reads from
        // are not added to.
        final PositionGroup found = new PositionGroup(underlying.getSymbol(), account, underlying);
        for (PositionGroup group : positionGroupManager.getPositionGroups()) {
            // Matching uses equals on both the account and the underlying, so several groups on
            // one underlying merge into one.
            if (account.equals(group.getAccount()) && underlying.equals(group.getUnderlyingSecurity())) {
                found.getEntries().addAll(group.getEntries());
            }
        }
        // No collected entries means no open chain, which is reported as null.
        return found.getEntries().isEmpty() ? null : found;
    }

    private void update() {
        final OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        final UnderlyingQuote underlyingQuote = marketChangedTracker.getUnderlyingStockQuote();
        // A missing or empty order skips the group search and leads straight to the unavailable
        // branch.
        final PositionGroup group = null == orderEntry || orderEntry.isEmpty() ? null : findGroup(orderEntry);
        if (null == group || null == underlyingQuote) {
            available.setValue(false);
            clear();
            return;
        }
        final OrderEntry combined = combine(group, orderEntry);
        final Map<Security, Quote> quotes = marketChangedTracker.getQuotesMapCopy();
        final OrderChainsProfitabilityCalculator.Result result = calculator.calculate(combined, quotes, underlyingQuote);
        if (ProfitabilityResult.CANNOT_CALCULATE == result.profitabilityResult) {
            // Not available, so the order's own figures are shown rather than a result that cannot be calculated.
            available.setValue(false);
            clear();
            return;
        }
        profitabilityResult.set(result.profitabilityResult);
        pop.set(result.pop);
        totalTheta.set(result.totalTheta);
        totalDelta.set(result.totalDelta);
        extrinsicValue.set(result.extrinsicValue);
        // Goes through setPopInput so that observers of popInDays get a change event.
        setPopInput(result.popInput);
        // Set after every figure, so an observer of available reads complete figures.
        available.setValue(true);
    }

    /**
     * The chain's positions as opening legs, with the order's legs netted in by security, costing what the
     * positions cost plus the order's limit cost (none while the order has no price).
     */
    private static OrderEntry combine(PositionGroup group, OrderEntry orderEntry) {
        // LinkedHashMap keeps securities in first-seen order, positions before order legs, so the
        // combined legs come out in a stable order.
        final Map<Security, Double> signed = new LinkedHashMap<>();
        // Starts from the order's limit cost, which the loop adjusts by each position's cost. Once
        // null it stays null, so an order without a price gives a combined order with no cost.
        Cost cost = orderEntry.getTotalLimitCost();
        for (PositionEntry position : group.getEntries()) {
            // Long counts as positive and short as negative, and merge sums them per security.
            // Example: a position long 2 of an option plus an order leg that sells 2 of it nets to
            // 0.
            signed.merge(position.getSecurity(), position.isLong() ? position.getQuantity() : -position.getQuantity(), Double::sum);
            cost = null == cost ? null : cost.adjust(position.getCost());
        }
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            // Legs still missing a security or an action are skipped rather than counted.
            if (null == leg.getSecurity() || null == leg.getAction()) {
                continue;
            }
            signed.merge(leg.getSecurity(), leg.getAction().isLong() ? leg.getQuantity() : -leg.getQuantity(), Double::sum);
        }
        // An effectively final copy, so the anonymous class below can capture it.
        final Cost totalLimitCost = cost;
        // An anonymous OrderEntry that overrides only getTotalLimitCost; its legs list is filled
        // in below.
        final OrderEntry combined = new OrderEntry() {
            @Override
            public Cost getTotalLimitCost() {
                return totalLimitCost;
            }
        };
        for (Map.Entry<Security, Double> entry : signed.entrySet()) {
            // Fully netted securities produce no leg.
            if (0 == entry.getValue()) {
                continue;
            }
            final OrderEntryLeg leg = new OrderEntryLeg(entry.getKey());
            // The sign picks the side and the magnitude the quantity. For example, -3 becomes
            // SELL_TO_OPEN 3, and every leg is an opening leg.
            leg.setAction(entry.getValue() > 0 ? Action.BUY_TO_OPEN : Action.SELL_TO_OPEN);
            leg.setQuantity(Math.abs(entry.getValue()));
            combined.getLegs().add(leg);
        }
        return combined;
    }

    /**
     * Resets every figure to its missing value: null for objects and NaN for greeks.
     */
    private void clear() {
        profitabilityResult.set(null);
        pop.set(null);
        totalTheta.set(Double.NaN);
        totalDelta.set(Double.NaN);
        extrinsicValue.set(null);
        setPopInput(null);
    }

    private void setPopInput(PopService.Input popInput) {
        final PopService.Input before = this.popInput;
        this.popInput = popInput;
        // Fires with the old and new input; the value for a given number of days is worked out on
        // demand in getPopInDays.
        trigger(OrderEntryProfitabilityState.Property.popInDays, before, popInput);
    }

    public boolean isAvailable() {
        return available.getValue();
    }

    public BouleBooleanReadOnlyProperty availableProperty() {
        return available.getReadOnlyProperty();
    }

    @Override
    public ProfitabilityResult getProfitabilityResult() {
        return profitabilityResult.get();
    }

    @Override
    public Percent getPop() {
        return pop.get();
    }

    @Override
    public double getTotalTheta() {
        return totalTheta.get();
    }

    @Override
    public Cost getExtrinsicValue() {
        return extrinsicValue.get();
    }

    @Override
    public double getTotalDelta() {
        return totalDelta.get();
    }

    @Override
    public Percent getPopInDays(int days) {
        // Uses the last published pop input and result, both of which are null after clear.
        return OrderChainsProfitabilityCalculator.popInDays(popService, popInput, profitabilityResult.get(), days);
    }
}
