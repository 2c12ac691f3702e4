/*
 * Keeps each order chain's live value up to date, together with the totals of the chains that pass
 * the winners and losers filters. Every trigger only calls updater.schedule() instead of
 * recomputing in place: a change to the chain list, to the filtered list, to either include flag,
 * or to a watched quote's mid or last price. The ScheduleOnce then runs update() on the run loop.
 * update() works on a copy of the chains, writes each chain's current value and per-unit value,
 * re-applies the filter, and hands a copy of the filtered list to the shared
 * OrderChainsSummaryStatistics. Quotes are fetched lazily for each security and cached in a map.
 */
package tasty.ui.orderchains;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.util.FilteringBouleArrayAdapter;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Keeps the order chains shown up to date: what the open legs of each open chain are worth at the
 * live quotes, which chains the winners and losers filters let through, and their totals.
 */
public class OrderChainsStatisticsUpdater extends BouleObject {

    /**
     * Keys under which the two filter flags are stored, so the constructor's observers fire when
     * either flag changes.
     */
    public enum Property implements Key {
        includeWinners,
        includeLosers
    }

    private final QuoteService quoteService;
    private final ScheduleOnce updater;
    /**
     * Both flags start true, so every chain is shown until a filter is switched off.
     */
    private final BouleBooleanProperty includeWinners = new BouleBooleanProperty(this, Property.includeWinners, true);
    private final BouleBooleanProperty includeLosers = new BouleBooleanProperty(this, Property.includeLosers, true);
    /**
     * Uses isIncluded as its predicate, so which chains show depends on their total gain and the
     * two flags; update() refilters on each pass because a gain can change without the list
     * changing.
     */
    private final FilteringBouleArrayAdapter<OrderChain> filteredOrderChains = new FilteringBouleArrayAdapter<>(this::isIncluded);
    private final OrderChainsSummaryStatistics statistics = new OrderChainsSummaryStatistics();
    /**
     * One quote per security, filled by quoteOf() and never cleared.
     */
    private final Map<Security, Quote> quotes = new HashMap<>();
    /**
     * A single observer instance is shared by every quote, so each quote gets the same
     * schedule-only callback.
     */
    private final Observer<ChangeEvent> quoteObserver;
    /**
     * Null until setOrderChains() is called; update() treats null as an empty list.
     */
    private BouleArray<OrderChain> orderChains;

    @Inject
    public OrderChainsStatisticsUpdater(RunLoop runLoop,
                                        QuoteService quoteService,
                                        TradeSession tradeSession,
                                        AccountStatisticsUpdateManager accountStatisticsUpdateManager) {
        this.quoteService = quoteService;
        this.updater = new ScheduleOnce(runLoop, this::update);
        // A price change on any cached quote only schedules an update, so many ticks between runs
        // lead to a single recalculation.
        this.quoteObserver = event -> updater.schedule();
        addObserver(Property.includeWinners, event -> updater.schedule());
        addObserver(Property.includeLosers, event -> updater.schedule());
        filteredOrderChains.addArrayObserver(event -> updater.schedule());
    }

    /**
     * The chains to follow (the list itself, so its later changes count).
     */
    public void setOrderChains(BouleArray<OrderChain> orderChains) {
        this.orderChains = orderChains;
        filteredOrderChains.setSource(orderChains);
        // Null clears the filter source and adds no observer; the next update() then sees no
        // chains.
        if (null != orderChains) {
            orderChains.addArrayObserver(event -> updater.schedule());
        }
        // Schedules a pass right away, so values and totals reflect the new list without waiting
        // for it to change.
        updater.schedule();
    }

    public BouleArray<OrderChain> getFilteredOrderChains() {
        return filteredOrderChains;
    }

    public OrderChainsSummaryStatistics getStatistics() {
        return statistics;
    }

    public void scheduleUpdate() {
        updater.schedule();
    }

    /**
     * A chain ending in a gain is a winner, one ending in a loss a loser; one at zero shows while
     * either does.
     */
    private boolean isIncluded(OrderChain chain) {
        // Example: with winners off and losers on, a chain at zero gain still shows, one with a
        // positive gain is hidden, and one with a negative gain shows. A null gain counts as zero.
        final Cost gain = chain.getTotalGain();
        if (null == gain || gain.isZero()) {
            return includeWinners() || includeLosers();
        }
        return gain.isGain() ? includeWinners() : includeLosers();
    }

    private void update() {
        // A snapshot copy, so a change to the list made while values are being written does not
        // disturb the loop.
        final List<OrderChain> chains = null == orderChains ? List.of() : new ArrayList<>(orderChains);
        for (OrderChain chain : chains) {
            updateCurrentValue(chain);
        }
        // Refilters after every chain's values are written, so the totals below use this pass's
        // filter result.
        filteredOrderChains.refilter();
        statistics.update(new ArrayList<>(filteredOrderChains));
    }

    /**
     * An open chain's legs are worth their quotes' mid (or last) price times quantity and
     * multiplier: a credit to close what is long, a debit to close what is short.
     */
    private void updateCurrentValue(OrderChain chain) {
        // A closed chain, or one with no open-positions node, is set to zero for both figures so
        // it adds nothing to the totals.
        final OpenPositionsNode open = lastOpenPositionsNode(chain);
        if (!chain.isOpen() || null == open) {
            chain.setCurrentValue(Cost.ZERO);
            chain.setCurrentValuePerUnit(Cost.ZERO);
            return;
        }
        Cost total = Cost.ZERO;
        final List<OpenPositionsEntry> entries = new ArrayList<>(open.getPositionsNodeEntries());
        for (OpenPositionsEntry entry : entries) {
            final Quote quote = quoteOf(entry.getSecurity());
            // A missing quote becomes NaN and is skipped by the check below, so that leg simply
            // adds nothing to the total.
            final double price = null == quote ? Double.NaN : quote.getMidOrLast();
            if (!NumberUtil.isReal(price)) {
                continue;
            }
            // Example: mid 2.50 × quantity 3 × multiplier 100 = 750, a credit if the leg is long
            // and a debit if short. A multiplier of 0 or below is taken as 1.
            final double value = price * entry.getQuantity() * Math.max(1, entry.getMultiplier());
            total = total.adjust(entry.isLong() ? Cost.credit(value) : Cost.debit(value));
        }
        // Units is the GCD of the entries' quantities. Example: quantities 2 and 4 give 2, so a
        // 750 total is 375 per unit. With no entries, or a non-positive GCD, the total itself is
        // used.
        final int units = entries.isEmpty() ? 0 : SecurityEntriesUtil.getQuantityGcd(entries);
        chain.setCurrentValue(total);
        chain.setCurrentValuePerUnit(units > 0 ? total.divide(units) : total);
    }

    /**
     * Walks every node and keeps the last OpenPositionsNode in node order; returns null when the
     * chain has none.
     */
    private static OpenPositionsNode lastOpenPositionsNode(OrderChain chain) {
        OpenPositionsNode last = null;
        for (OrderChainNode node : chain.getNodes()) {
            if (node instanceof OpenPositionsNode) {
                last = (OpenPositionsNode) node;
            }
        }
        return last;
    }

    private Quote quoteOf(Security security) {
        if (null == security) {
            return null;
        }
        // computeIfAbsent does not store a null result, so a security the service had no quote for
        // is asked about again on the next pass.
        return quotes.computeIfAbsent(security, key -> {
            final Quote quote = quoteService.getQuote(key);
            if (null != quote) {
                // Watches both fields that getMidOrLast() reads, so a change to either one
                // reschedules the update.
                quote.addObserver(Quote.Property.midPrice, quoteObserver);
                quote.addObserver(Quote.Property.last, quoteObserver);
            }
            return quote;
        });
    }

    public Boolean includeWinners() {
        return includeWinners.getValue();
    }

    public void setIncludeWinners(Boolean include) {
        // A null argument counts as true, so the flag is never set to null.
        includeWinners.setValue(null == include || include);
    }

    public Boolean includeLosers() {
        return includeLosers.getValue();
    }

    public void setIncludeLosers(Boolean include) {
        // As with winners, null means include.
        includeLosers.setValue(null == include || include);
    }
}
