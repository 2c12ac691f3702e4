/*
 * Computes per-position values, greeks, beta weighting and close prices from quote maps, then
 * rolls them up into underlying-group, account and summary totals. updateAccountsStatistics walks
 * each account's underlying groups through updateStatistics on the map. That method skips any
 * group whose underlying last price matches the value held in the caller's calcCache. Changed
 * groups flow down through updatePositionEntriesStatistics to the per-entry stock or option
 * updater. Probability-of-profit (PoP) figures are computed in the background through
 * AsyncTaskService and written back by consumers, so they can lag the fields set synchronously.
 */
package com.cylania.trade.position;

import com.cylania.pop.AccountPopCalculationParams;
import com.cylania.pop.PopCalculationParams;
import com.cylania.pop.PortfolioPopService;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DeltaUtil;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.PositionUtil;
import com.cylania.trade.util.StockUtil;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DateUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.Percent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A single instance is shared; it keeps no per-call state, and all price caching lives in maps the
 * callers pass in.
 */
@Singleton
public class PositionStatisticsUpdater {

    private final PortfolioPopService portfolioPopService;
    private final ExtrinsicValueService extrinsicValueService;
    private final AsyncTaskService asyncTaskService;

    @Inject
    public PositionStatisticsUpdater(PortfolioPopService portfolioPopService,
                                     ExtrinsicValueService extrinsicValueService,
                                     AsyncTaskService asyncTaskService) {
        this.portfolioPopService = portfolioPopService;
        this.extrinsicValueService = extrinsicValueService;
        this.asyncTaskService = asyncTaskService;
    }

    /**
     * Recomputes each account's underlying groups, schedules an account-level PoP when any group
     * changed, and writes the summed position and account totals into summaryTarget. A null
     * accounts returns before summaryTarget is touched. accountQuotesMap must hold every account.
     * accountsCalcCache must also hold each account, because a missing entry fails on containsKey
     * as soon as one of that account's groups has a quote.
     */
    public void updateAccountsStatistics(final SummaryAccountStatistics summaryTarget,
                                         final Iterable<Account> accounts,
                                         final Map<Account, PositionEntryToQuotesMap> accountQuotesMap,
                                         final UnderlyingQuote betaQuote,
                                         final Map<Account, Map<Security, Double>> accountsCalcCache) {
        if (null == accounts) {
            return;
        }

        final SimplePositionStatistics acc = new SimplePositionStatistics();
        final SimpleAccountStatistics accountAcc = new SimpleAccountStatistics();

        for (final Account account : accounts) {
            final UnderlyingPositionEntriesMap positionsMap = account.getUnderlyingPositionsMap();

            final PositionEntryToQuotesMap positionEntryToQuotesMap = accountQuotesMap.get(account);
            if (null == positionEntryToQuotesMap) {
                // A missing quote map for a whole account is an error, whereas a group whose
                // underlying quote is missing is skipped later.
                throw new IllegalArgumentException("Quotes missing for account: " + account.getDisplayName());
            }
            final Map<Security, Quote> quotes = positionEntryToQuotesMap.getQuoteMap();

            final Map<Security, Double> calcCache = accountsCalcCache.get(account);
            final boolean updatePoP = updateStatistics(positionsMap, quotes, betaQuote, calcCache);
            // The account PoP is rescheduled only when at least one underlying's last price
            // changed or was not cached yet.
            if (updatePoP) {
                asyncTaskService.backgroundCallable(
                        new AsyncTaskService.Supplier<Percent>() {
                            @Override
                            public Percent get() {
                            	// Positions, cost and quotes are read when the task runs, not when
                            	// it is scheduled.
                            	AccountPopCalculationParams<PositionEntry> params = new AccountPopCalculationParams<>(
                            			account.getPosition().getOptions(), account.getPosition().getStocks(), 
                            			positionsMap.getCost(), quotes, betaQuote);
				    			return portfolioPopService.calcPop(params);
                            } 
                        },
                        new AsyncTaskService.Consumer<Percent>() {
                        	@Override
                            public void accept(Percent value) {
                                // Written back from the consumer, so the account keeps its
                                // previous PoP until the task finishes.
                                account.getPositionStatistics().setPop(value);
                            }
                        });
            }

            // Each account is accumulated whether or not its groups were recomputed, so the
            // summary covers every account.
            acc.adjust(positionsMap, 1.0);
            accountAcc.adjust(account);
        }
        acc.apply(summaryTarget);
        // apply uses setters, so the summary's account figures are replaced by these totals rather
        // than added to.
        accountAcc.apply(summaryTarget);
    }

    /**
     * Updates each entry that has a quote and sums exactly those entries into summaryTarget;
     * entries without a quote are left unchanged and excluded from the totals. The per-entry
     * updater throws when a quote's asset type differs from the entry's.
     */
    public void updatePositionEntriesStatistics(final double betaWeight,
                                                final MutablePositionStatistics summaryTarget,
                                                final Iterable<PositionEntry> positionEntries,
                                                final Map<Security, Quote> quotes) {

        final SimplePositionStatistics acc = new SimplePositionStatistics();

        for (final PositionEntry positionEntry : positionEntries) {
            final Quote quote = quotes.get(positionEntry.getSecurity());
            if (null != quote) {
                updateStatistics(betaWeight, positionEntry, quotes);
                acc.adjust(positionEntry, 1.0);
            }
        }
        acc.apply(summaryTarget);
    }

    /**
     * Returns true when at least one group was recomputed. Groups with no underlying quote are
     * left out of the totals altogether. Example: the cache holds 100.0 and the last price is
     * 100.0, so the group keeps its earlier entry statistics but is still summed; at 100.5 the
     * group is recomputed and 100.5 is cached.
     */
    public boolean updateStatistics(final UnderlyingPositionEntriesMap entriesMap,
                                    final Map<Security, Quote> quotes,
                                    final UnderlyingQuote betaQuote,
                                    final Map<Security, Double> calcCache) {
        final SimplePositionStatistics acc = new SimplePositionStatistics();
        boolean updatePoP = false;
        for (final UnderlyingPositionEntries entries : entriesMap) {
            final UnderlyingQuote stockQuote = (UnderlyingQuote) quotes.get(entries.getUnderlyingSecurity());
            if (null == stockQuote) {
                continue;
            }

            final double currLastPrice = stockQuote.getLast();
            boolean updateStats = true;
            final Security securityKey = stockQuote.getSecurity();
            if (calcCache.containsKey(securityKey)) {
                final double prevLastPrice = calcCache.get(securityKey);
                updateStats = !NumberUtil.isEqual(currLastPrice, prevLastPrice);
            }

            // The weight is needed even for unchanged groups, because the summation below uses it.
            final double betaWeight = DeltaUtil.getWeight(betaQuote, stockQuote);

            if (updateStats) {
                // calculate
                updateStatistics(betaWeight, entries, quotes);
                // The price is cached only when the close is valid, so a quote without a usable
                // close triggers a recalculation on every call.
                if (NumberUtil.isValid(stockQuote.getClose())) {
                    calcCache.put(securityKey, currLastPrice);
                }
                updatePoP = true;
            }

            acc.adjust(entries, betaWeight);
            // Each group overwrites beta and beta weight, so after the loop the accumulator holds
            // the values of the last group that had a quote.
            acc.setBeta(stockQuote.getBeta());
            acc.setBetaWeight(betaWeight);
        }
        // The totals land on entriesMap itself, and updateAccountsStatistics reads them afterwards
        // through acc.adjust(positionsMap).
        acc.apply(entriesMap);

        return updatePoP;
    }

    /**
     * Refreshes every flattened entry of one underlying group and sums them into the group. It
     * then schedules a group PoP over the group's options and its single stock entry, if there is
     * one.
     */
    public void updateStatistics(final double betaWeight,
                                 final UnderlyingPositionEntries underlyingPositionEntries,
                                 final Map<Security, Quote> quotes) {
        updatePositionEntriesStatistics(betaWeight,
                underlyingPositionEntries,
                underlyingPositionEntries.getFlattenedEntries(),
                quotes);
        asyncTaskService.backgroundCallable(
                new AsyncTaskService.Supplier<Percent>() {
                    @Override
                    public Percent get() {
                        final PositionEntry stock = underlyingPositionEntries.getStock();
                        // A group without a stock passes an empty list rather than a list holding
                        // null.
                        final List<PositionEntry> stocks = null == stock ? Collections.<PositionEntry>emptyList() : Collections.singletonList(stock);
                        final PopCalculationParams<PositionEntry> params = new PopCalculationParams<>(
                                underlyingPositionEntries.getOptions(),
                                stocks,
                                underlyingPositionEntries.getCost(),
                                quotes);
                        return portfolioPopService.calcPop(params);
                    }
                },
                new AsyncTaskService.Consumer<Percent>() {
                    @Override
                    public void accept(Percent value) {
                        underlyingPositionEntries.setPop(value);
                    }
                });
    }

    /**
     * Dispatches on quote type: underlying quotes go to the stock path, and option quotes go to
     * the option path together with the underlying's quote from the same map. A missing quote
     * throws IllegalArgumentException; an asset-type mismatch throws IllegalStateException.
     */
    public void updateStatistics(final double betaWeight,
                                 final PositionEntry positionEntry,
                                 final Map<Security, Quote> quoteMap) {
        final Quote quote = quoteMap.get(positionEntry.getSecurity());
        if (null == quote) {
            throw new IllegalArgumentException("Quote not present");
        }
        if (quote.getAssetType() != positionEntry.getAssetType()) {
            throw new IllegalStateException(
                    "Quote assetType (" + quote.getAssetType() + ") doesn't match positions: " + positionEntry.getSecurity());
        }
        if (quote instanceof UnderlyingQuote) {
            updateStockStatistics(betaWeight, positionEntry, (UnderlyingQuote) quote);
        } else if (quote instanceof OptionQuote) {
            // The underlying quote may be absent, in which case updateOptionStatistics returns
            // without changing the entry.
            UnderlyingQuote stockQuote = (UnderlyingQuote) quoteMap.get(positionEntry.getSecurity().getUnderlyingSecurity());
            updateOptionStatistics(betaWeight, positionEntry, stockQuote, (OptionQuote) quote);
        } else {
            throw new IllegalStateException("Don't know how to handle: " + quote);
        }
    }

    /**
     * Sets value, delta, beta fields and close price for a stock or futures entry, and gives it
     * the fixed default PoP and zero extrinsic value. It returns with the entry unchanged when the
     * quote is null or not loaded, or the quantity is NaN.
     */
    public void updateStockStatistics(final double betaWeight,
                                      final PositionEntry positionEntry,
                                      final UnderlyingQuote quote) {
        if (null == quote) {
            return;
        }
        if (!quote.isLoaded()) {
            return;
        }
        if (Double.isNaN(positionEntry.getQuantity())) {
            return;
        }

        // The close price is filled only while it is invalid, so once it is set, later calls keep
        // it.
        if (!NumberUtil.isValid(positionEntry.getClosePrice())) {
            // if new position from today, close price is open price
            if (DateUtil.isSameDay(positionEntry.getCreatedAt(), new Date())) {
                positionEntry.setClosePrice(positionEntry.getAveragePrice());
            } else {
                final double close = quote.getClose();
                positionEntry.setClosePrice(close);
            }
        }

        if (quote instanceof StockQuote) {
            StockQuote stockQuote = (StockQuote) quote;
            positionEntry.setNotable(stockQuote.isNotable());
            positionEntry.setUpcomingEarnings(StockUtil.hasUpcomingEarnings(stockQuote));
        }

        // value is basically 'unrealizedDayGain' for futures, which requires closePrice
        if (positionEntry.isFutures()) {
            positionEntry.setLastPrice(quote.getLast());
            positionEntry.setCurrentValue(positionEntry.getUnrealizedDayGain());
        } else {
            positionEntry.setCurrentValue(PositionUtil.calcCurrentValue(positionEntry, quote));
        }

        positionEntry.setDeltaNet(DeltaUtil.calc(positionEntry, quote));
        // The per-unit delta is derived from the net delta, so this line must follow setDeltaNet.
        positionEntry.setDeltaPerQuantity(positionEntry.getDeltaNet() / positionEntry.getDeliverableQuantity());

        positionEntry.setPop(PortfolioPopService.STOCK_DEFAULT_POP);
        positionEntry.setBeta(quote.getBeta());
        positionEntry.setBetaWeight(betaWeight);
        // Example: a beta weight of 1.2 and a net delta of 100 give a beta-weighted delta of 120.
        positionEntry.setBetaWeightedDeltaNet(betaWeight * positionEntry.getDeltaNet());
        positionEntry.setExtrinsicValue(Cost.ZERO);
    }

    /**
     * Fills the in-the-money flag, value, greeks, beta fields, extrinsic value and close price for
     * an option entry, then schedules a PoP for this one option. It returns unchanged if either
     * quote is null or unloaded, or if the quantity is NaN.
     */
    public void updateOptionStatistics(final double betaWeight,
                                       final PositionEntry positionEntry,
                                       final UnderlyingQuote stockQuote,
                                       final OptionQuote optionQuote) {
        if (null == stockQuote || null == optionQuote) {
            return;
        }

        if (!stockQuote.isLoaded() || !optionQuote.isLoaded()) {
            return;
        }
        if (Double.isNaN(positionEntry.getQuantity())) {
            return;
        }

        if (NumberUtil.isZero(positionEntry.getQuantity())) {
            // force false when quantity is zero
            positionEntry.setInTheMoney(false);
        } else {
            positionEntry.setInTheMoney(OptionUtil.isInTheMoney(positionEntry.getSecurity(), stockQuote));
        }

        positionEntry.setCurrentValue(PositionUtil.calcCurrentValue(positionEntry, optionQuote));

        final double directionEffect = PositionUtil.getDirectionEffect(positionEntry);
        final double deliverableQuantity = positionEntry.getDeliverableQuantity();

        // Each greek is scaled by the direction effect, then multiplied by the deliverable
        // quantity for the net figure. Example: direction effect -1, delta 0.4 and deliverable
        // quantity 100 give -0.4 per quantity and -40 net.
        final double delta = optionQuote.getDelta() * directionEffect;
        positionEntry.setDeltaPerQuantity(delta);
        positionEntry.setDeltaNet(delta * deliverableQuantity);

        final double gamma = optionQuote.getGamma() * directionEffect;
        positionEntry.setGammaPerQuantity(gamma);
        positionEntry.setGammaNet(gamma * deliverableQuantity);

        final double theta = optionQuote.getTheta() * directionEffect;
        positionEntry.setThetaPerQuantity(theta);
        positionEntry.setThetaNet(theta * deliverableQuantity);

        final double vega = optionQuote.getVega() * directionEffect;
        positionEntry.setVegaPerQuantity(vega);
        positionEntry.setVegaNet(vega * deliverableQuantity);

        positionEntry.setBeta(stockQuote.getBeta());
        positionEntry.setBetaWeight(betaWeight);
        positionEntry.setBetaWeightedDeltaNet(betaWeight * positionEntry.getDeltaNet());

        final double last = stockQuote.getLast();
        final double optionMarketPrice = optionQuote.getMidOrLast();
        // The extrinsic value is set only when both prices are numbers; otherwise the entry keeps
        // whatever extrinsic value it already held.
        if (!Double.isNaN(last) && !Double.isNaN(optionMarketPrice)) {
            positionEntry.setExtrinsicValue(
                    ExtrinsicValueService.extrinsicCostForPositionEntry(positionEntry, last, optionMarketPrice));
        }

        if (!NumberUtil.isValid(positionEntry.getClosePrice())) {
            // if new position from today, close price is open price
            if (DateUtil.isSameDay(positionEntry.getCreatedAt(), new Date())) {
                positionEntry.setClosePrice(positionEntry.getAveragePrice());
            } else {
                final double close = optionQuote.getClose();
                positionEntry.setClosePrice(close);
            }
        }

        asyncTaskService.backgroundCallable(
                new AsyncTaskService.Supplier<Percent>() {
                    @Override
                    public Percent get() {
                        // A two-entry map holding just the underlying and option quotes is all
                        // this single-leg PoP receives.
                        final Map<Security, Quote> quoteMap = new HashMap<>(2);
                        quoteMap.put(stockQuote.getSecurity(), stockQuote);
                        quoteMap.put(optionQuote.getSecurity(), optionQuote);

                        final PopCalculationParams<PositionEntry> params = new PopCalculationParams<>(
                                Collections.singletonList(positionEntry),
                                Collections.<PositionEntry>emptyList(),
                                positionEntry.getCost(),
                                quoteMap);
                        return portfolioPopService.calcPop(params);
                    }
                },
                new AsyncTaskService.Consumer<Percent>() {
                    @Override
                    public void accept(Percent value) {
                        positionEntry.setPop(value);
                    }
                }
        );
    }

    /**
     * Sums the given entries into a fresh accumulator and returns it immediately. A PoP over only
     * the option-like entries is computed in the background and handed to popConsumer. Quotes are
     * gathered from each entry's own account map, and entries whose account has no map contribute
     * none. The entries themselves are not modified.
     */
    public SimplePositionStatistics summarizePositionEntriesStatistics(
            final List<PositionEntry> positionEntries,
            final Map<Account, PositionEntryToQuotesMap> accountQuoteMap,
            final AsyncTaskService.Consumer<Percent> popConsumer) {

        final SimplePositionStatistics acc = new SimplePositionStatistics();
        final List<PositionEntry> options = new ArrayList<>(positionEntries.size());
        final Map<Security, Quote> quoteMap = new HashMap<>(positionEntries.size());

        for (PositionEntry entry : positionEntries) {
            acc.adjust(entry, 1.0);
            final boolean optionLike = entry.isOptionLike();
            if (!optionLike) {
                // stocks not used for pop calcs here
                continue;
            }

            options.add(entry);

            final Account account = entry.getAccount();
            final PositionEntryToQuotesMap positionToQuotesMap = accountQuoteMap.get(account);
            if (null != positionToQuotesMap) {
                final Security security = entry.getSecurity();

                final Map<Security, Quote> positionQuoteMap = positionToQuotesMap.getQuoteMap();
                final Quote entryQuote = positionQuoteMap.get(security);
                if (null != entryQuote) {
                    quoteMap.put(security, entryQuote);
                }
                final Security underlyingSecurity = security.getUnderlyingSecurity();
                // The underlying quote comes from the first entry that supplies it; later entries
                // on the same underlying do not replace it.
                if (!quoteMap.containsKey(underlyingSecurity)) {
                    final Quote underlyingQuote = positionQuoteMap.get(underlyingSecurity);
                    if (null != underlyingQuote) {
                        quoteMap.put(underlyingSecurity, underlyingQuote);
                    }
                }
            }
        }

        // Beta comes only from the first entry's underlying. If that entry is not option-like, its
        // underlying quote is present only if an option entry on the same underlying added it.
        if (!positionEntries.isEmpty()) {
            // copy the beta from first entry
            Quote quote = quoteMap.get(positionEntries.get(0).getUnderlyingSecurity());
            if (quote instanceof UnderlyingQuote) {
                UnderlyingQuote underlyingQuote = (UnderlyingQuote) quote;
                acc.setBeta(underlyingQuote.getBeta());
            }
        }

        // The task reads acc.getCost() when it runs, after the loop has finished summing.
        asyncTaskService.backgroundCallable(
                new AsyncTaskService.Supplier<Percent>() {
                    @Override
                    public Percent get() {
                        final PopCalculationParams<PositionEntry> params = new PopCalculationParams<>(
                                options,
                                Collections.<PositionEntry>emptyList(),
                                acc.getCost(),
                                quoteMap);
                        return portfolioPopService.calcPop(params);
                    }
                },
                new AsyncTaskService.Consumer<Percent>() {
                    @Override
                    public void accept(Percent value) {
                        popConsumer.accept(value);
                    }
                });

        return acc;
    }
}
