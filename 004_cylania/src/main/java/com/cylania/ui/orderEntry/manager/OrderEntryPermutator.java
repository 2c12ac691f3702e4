/*
 * Builds candidate closing and rolling orders for a list of positions and prices them. The first
 * forwardRolls overload waits for the underlying's option chain to load, then delegates to the
 * second. The second asks the closing service for one roll per step on a background task.
 * closingStrategies assembles up to three closing variants the same way. Callers receive a
 * WrappedRequestState that becomes loaded with a PermutationResult. computePrice gathers quotes
 * for the underlying and each option-like leg and waits until they are ready. It then computes
 * pricing in the background, unsubscribes the quotes and writes the mid-based price onto the same
 * OrderEntry, often after that entry was already delivered.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleArray;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.service.OrderEntryPricingService;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.trade.util.QuotesReady;
import com.cylania.ui.model.OrderEntryResult;
import com.cylania.ui.model.PermutationResult;
import com.cylania.runloop.RunLoop;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryPermutator {
    private final AsyncTaskService asyncTaskService;
    private final QuoteService quoteService;
    private final PositionClosingService positionClosingService;
    private final OrderEntryPricingService pricingService;
    private final OptionChainService optionChainService;
    private final OrderEntryLegHelper legHelper;

    @Inject
    public OrderEntryPermutator(
            RunLoop runLoop,
            QuoteService quoteService,
            PositionClosingService positionClosingService,
            OptionChainService optionChainService,
            OrderEntryLegHelper legHelper) {
        // Permutations and prices are computed on background threads, results handed back on the
        // run loop.
        this.asyncTaskService = new AsyncTaskService(runLoop);
        this.quoteService = quoteService;
        this.positionClosingService = positionClosingService;
        // The pricing service is created here rather than injected, so each permutator has its
        // own.
        this.pricingService = new OrderEntryPricingService();
        this.optionChainService = optionChainService;
        this.legHelper = legHelper;
    }


    /**
     * Returns at once; the returned state completes later. If the chain loads, the second overload
     * runs and its outcome is copied into the returned state when it completes. If the chain does
     * not load, the chain's own outcome is copied instead.
     */
    public WrappedRequestState<PermutationResult> forwardRolls(
            final OptionExpirationFilterType expirationFilterType,
            final List<PositionEntry> positions, final int permutations) {
        // The first position decides the underlying; an empty list throws
        // IndexOutOfBoundsException here.
        Security security = positions.get(0).getUnderlyingSecurity();
        final OptionChain optionChain = this.optionChainService.getForUnderlyingSecurity(security);
        final WrappedRequestState<PermutationResult> requestState = new WrappedRequestState<>();
        optionChain.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState source) {
                if (source.isLoaded()) {
                    final WrappedRequestState<PermutationResult> nestedRequestState =
                            forwardRolls(expirationFilterType, optionChain,
                                    positions, permutations);
                    nestedRequestState.addCompleteListener(new RequestState.CompleteListener() {
                        @Override
                        public void onComplete(RequestState child) {
                            requestState.syncWithAnotherRequest(nestedRequestState);
                        }
                    });
                } else {
                    requestState.syncWithAnotherRequest(source);
                }
            }
        });
        return requestState;
    }

    public WrappedRequestState<PermutationResult> forwardRolls(
            final OptionExpirationFilterType expirationFilterType,
            final OptionChain selectedOptionChain,
            final List<PositionEntry> positions, final int permutations) {
        // Checked on the caller's thread, before any background work starts.
        if (permutations < 1) {
            throw new IllegalArgumentException("permutations must be greater than 0");
        }
        final WrappedRequestState<PermutationResult> requestState = new WrappedRequestState<>();
        this.asyncTaskService.backgroundCallable(
                new AsyncTaskService.Supplier<List<OrderEntryResult>>() {
                    @Override
                    public List<OrderEntryResult> get() {
                        List<OrderEntryResult> entries = new ArrayList<>(permutations);
                        // The expirations are filtered once and shared by every roll step.
                        List<OptionExpiration> expirations = expirationFilterType.filter(
                                        selectedOptionChain.getExpirations());
                        for (int i = 0; i < permutations; i++) {
                            // Steps run from 1 to permutations. For example, permutations = 3
                            // calls roll with 1, 2 and 3 and yields three entries in that order.
                            OrderEntry roll = positionClosingService.roll(positions, selectedOptionChain,
                                    expirations, i + 1);
                            // add first
                            entries.add(new OrderEntryResult(roll));
                            // compute price separately
                            computePrice(roll);
                        }
                        return entries;
                    }
                }, new AsyncTaskService.Consumer<List<OrderEntryResult>>() {
                    @Override
                    public void accept(List<OrderEntryResult> value) {
                        // The result carries the chain the rolls were built from, together with
                        // the original positions.
                        requestState.setLoaded(new PermutationResult(selectedOptionChain, value, positions));
                    }
                });
        return requestState;
    }

    public WrappedRequestState<PermutationResult> closingStrategies(
            final List<PositionEntry> positions) {
        final WrappedRequestState<PermutationResult> requestState = new WrappedRequestState<>();
        final OptionChain optionChain = this.optionChainService.getForUnderlyingSecurity(
                positions.get(0).getUnderlyingSecurity());
        // Unlike the rolls, these closing entries are not priced here. The option chain is only
        // attached to the result; nothing here waits for it to load.
        this.asyncTaskService.backgroundCallable(
                new AsyncTaskService.Supplier<List<OrderEntryResult>>() {
                    @Override
                    public List<OrderEntryResult> get() {
                        // Build up list of strategies
                        List<OrderEntryResult> entries = new ArrayList<>(3);
                        // The balanced close needs at least two positions. For example, one
                        // position yields two entries (default quantity, full) and three positions
                        // yield three.
                        if (positions.size() > 1) {
                            OrderEntry balancedClose = positionClosingService.balancedClose(positions);
                            entries.add(new OrderEntryResult(balancedClose, "Balanced 1:1"));
                        }
                        // The default quantity for an option leg comes from the leg helper.
                        int defaultQuantity = legHelper.getDefaultLegQuantity(AssetType.OPTION);
                        OrderEntry defaultQuantityClose = new OrderEntry();
                        positionClosingService.close(defaultQuantityClose,
                                positions, true, defaultQuantity);
                        entries.add(new OrderEntryResult(defaultQuantityClose, "Default Quantity"));

                        // Assemble full legs
                        OrderEntry fullClose = new OrderEntry();
                        positionClosingService.closeAllPositionQuantity(fullClose, positions);
                        entries.add(new OrderEntryResult(fullClose, "Full"));
                        for (OrderEntryResult entry : entries) {
                            // The legs are sorted in place by the natural order of OrderEntryLeg.
                            Collections.sort(entry.getOrderEntry().getLegs());
                            // Closing orders are limit day orders, as rolls are (PositionClosingService.roll):
                            // the ticket sends none without a time in force.
                            if (null == entry.getOrderEntry().getTimeInForce()) {
                                // Only entries still lacking a time in force get these defaults,
                                // so an order type and time in force set by the closing service
                                // are kept.
                                entry.getOrderEntry().setOrderType(OrderType.LIMIT);
                                entry.getOrderEntry().setTimeInForce(TimeInForce.DAY);
                            }
                        }
                        return entries;
                    }
                }, new AsyncTaskService.Consumer<List<OrderEntryResult>>() {
                    @Override
                    public void accept(List<OrderEntryResult> value) {
                        requestState.setLoaded(new PermutationResult(optionChain, value, positions));
                    }
                });
        return requestState;
    }


    /**
     * Compute price for this order entry
     */
    public void computePrice(final OrderEntry orderEntry) {
        // The quote map is built on the calling thread. Pricing starts whenever QuotesReady
        // completes; the listener does not check whether the quotes loaded.
        final Map<Security, Quote> quotes = createQuoteMap(orderEntry);
        // Wait for quotes
        QuotesReady quoteAllRequestState = new QuotesReady(quotes.values());
        quoteAllRequestState.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState source) {
                // calculate price in background thread
                asyncTaskService.backgroundCallable(
                        new AsyncTaskService.Supplier<OrderEntryPricing>() {
                            @Override
                            public OrderEntryPricing get() {
                                OrderEntryPricing result = pricingService.calculate(
                                        orderEntry, quotes);
                                // unsubscribe quotes
                                tearDownQuotes(quotes);
                                return result;
                            }
                        }, new AsyncTaskService.Consumer<OrderEntryPricing>() {
                            @Override
                            public void accept(OrderEntryPricing value) {
                                // A null pricing result leaves the order untouched.
                                if (null == value) {
                                    return;
                                }
                                Cost midCost = value.getMidCost();
                                if (null == midCost) {
                                    // NaN marks that no mid price could be derived.
                                    orderEntry.setLimitPrice(Double.NaN);
                                } else {
                                    // Otherwise the order's price is derived from the mid cost.
                                    OrderEntryUtil.setOrderPriceFromCost(orderEntry, midCost);
                                }
                            }
                        });
            }
        });
    }

    private void tearDownQuotes(Map<Security, Quote> quotes) {
        // This releases every quote in the map, the underlying's included.
        this.quoteService.unsubscribeQuotes(quotes.values());
    }

    /**
     * Gather quotes needed to calculate the pricing
     */
    public Map<Security, Quote> createQuoteMap(OrderEntry orderEntry) {
        // An order without legs yields an empty map and requests no quotes.
        if (orderEntry.isEmpty()) {
            return Collections.emptyMap();
        }
        BouleArray<OrderEntryLeg> legs = orderEntry.getLegs();
        Map<Security, Quote> quotes = new HashMap<>(legs.size() + 1);
        // The underlying is taken from the first leg's security. A futures underlying gets a
        // futures quote; any other asset type gets a stock quote.
        Security underlyingSecurity = legs.get(0).getSecurity().getUnderlyingSecurity();
        Quote underlying = underlyingSecurity.getAssetType().isFutures() ? this.quoteService.getFuturesQuote(underlyingSecurity)
                : this.quoteService.getStockQuote(underlyingSecurity);
        quotes.put(underlyingSecurity, underlying);
        // Only option-like legs get their own quote, keyed by security, so legs on the same
        // security share one key.
        for (OrderEntryLeg leg : legs) {
            if (leg.isOptionLike()) {
                Security security = leg.getSecurity();
                OptionQuote quote = this.quoteService.getOptionQuote(security);
                quotes.put(security, quote);
            }
        }
        return quotes;
    }

}
