/*
 * Records each order sent to the broker as a journal entry and fills in its outcome once the
 * broker request finishes. sendNewOrder and sendEditOrder follow the same steps. First the
 * converter creates a JournalOrder, which is stamped with the brokerage, SUBMITTED status and
 * submission time. Next, one pricing snapshot is attached, read at that moment from the
 * statistics, loading and pricing state. Only then is the order passed to OrderEntryService. An
 * OrderPlacedListener on the returned request marks the entry PENDING or REJECTED on completion
 * and saves it through JournalOrderService, so nothing is saved before the request completes.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.model.JournalOrder;
import com.cylania.model.JournalOrderConverter;
import com.cylania.model.JournalOrderPricingSnapshot;
import com.cylania.orderEntry.model.OrderEntryPricing;
import com.cylania.pop.PopService;
import com.cylania.service.JournalOrderService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.model.stock.IvRankInput;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.util.RequestState;
import com.cylania.util.Tuple;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JournalIntegrationHelper {
    private final OrderEntryService orderEntryService;
    private final JournalOrderService journalOrderService;
    /**
     * These three state objects are only read here, when a snapshot is built, so the journal
     * records whatever values they hold at send time.
     */
    private final OrderEntryStatisticsState orderEntryStatisticsState;
    private final OrderEntryLoadingState loadingState;
    private final OrderEntryPricingState pricingState;
    private final JournalOrderConverter journalOrderConverter;
    private final BrokerDetails brokerDetails;

    @Inject
    public JournalIntegrationHelper(OrderEntryService orderEntryService,
                                    JournalOrderService journalOrderService,
                                    OrderEntryStatisticsState orderEntryStatisticsState,
                                    OrderEntryLoadingState loadingState,
                                    OrderEntryPricingState pricingState,
                                    JournalOrderConverter journalOrderConverter,
                                    BrokerDetails brokerDetails) {
        this.orderEntryService = orderEntryService;
        this.journalOrderService = journalOrderService;
        this.orderEntryStatisticsState = orderEntryStatisticsState;
        this.loadingState = loadingState;
        this.pricingState = pricingState;
        this.journalOrderConverter = journalOrderConverter;
        this.brokerDetails = brokerDetails;
    }

    /**
     * The returned OrderEntry is the one the service gives back, not the argument. When forceOrder
     * is true, force is called instead of place.
     */
    public OrderEntry sendNewOrder(Account account, OrderEntry orderEntry, boolean forceOrder) {
        JournalOrder journalOrder = journalOrderConverter.createForNewOrder(account, orderEntry);
        journalOrder.setBrokerage(brokerDetails.getName());
        journalOrder.setStatus(OrderStatusState.SUBMITTED);
        journalOrder.setSubmittedAt(new Date());

        // The snapshot is built before the service call, so it reflects pricing at submission
        // rather than at placement. Collections.singletonList gives a fixed one-element list, so
        // later code cannot add to it.
        journalOrder.setPricingSnapshots(Collections.singletonList(createPricingSnapshot(orderEntry)));

        OrderEntry placed = forceOrder ? orderEntryService.force(account, orderEntry) :
                orderEntryService.place(account, orderEntry);
        // The journal order lives only in this listener until the request completes; that is the
        // only point where it gets saved.
        placed.addCompleteListener(new OrderPlacedListener(placed, journalOrder, orderEntry));
        return placed;
    }

    /**
     * Reads the statistics, quote and pricing state without null checks on the POP input or the
     * underlying quote. When there is no order pricing, it returns a snapshot without an order
     * price or leg prices.
     */
    private JournalOrderPricingSnapshot createPricingSnapshot(OrderEntry orderEntry) {
        JournalOrderPricingSnapshot pricingSnapshot = new JournalOrderPricingSnapshot();
        pricingSnapshot.setSnapshotAt(new Date());
        pricingSnapshot.setExtrinsicValue(orderEntryStatisticsState.getExtrinsicValue());
        pricingSnapshot.setProbabilityOfSuccess(orderEntryStatisticsState.getPop());

        PopService.Input popInput = orderEntryStatisticsState.getPopInput();
        // The (int) cast narrows the value, so a fractional day count such as 29.7 would be stored
        // as 29.
        pricingSnapshot.setDaysToExpiration((int) popInput.daysToExpiration);
        pricingSnapshot.setImpliedVolatility(popInput.volatility);
        pricingSnapshot.setUnderlyingPrice(popInput.stockPrice);
        UnderlyingQuote stockQuote = loadingState.getUnderlyingQuote();
        IvRankInput ivRankInput = stockQuote.getIvRankInput();
        // The IV rank is set only when the quote carries IV rank input; otherwise that field keeps
        // its default.
        if (null != ivRankInput) {
            pricingSnapshot.setImpliedVolatilityRank(ivRankInput.getSixtyDaysPercentile());

        }
        // This replaces the underlying price set from the POP input above, so the stored price is
        // the quote's mid-or-last.
        pricingSnapshot.setUnderlyingPrice(stockQuote.getMidOrLast());
        pricingSnapshot.setTosIvRank(stockQuote.getTosVolatilityPercentile());

        OrderEntryPricing orderEntryPricing = pricingState.getOrderEntryPricing();
        if (null == orderEntryPricing) {
            return pricingSnapshot;
        }

        pricingSnapshot.setOrderPrice(orderEntryPricing.getMidCost());
        List<Tuple<Security, Cost>> legCosts = orderEntryPricing.getLegCosts();
        // Each case falls through to the lower ones. For example, a list of size 3 enters case 3
        // and sets leg 2, then leg 1, then leg 0. A size of 0 or more than 4 matches no case, so
        // no leg prices are recorded at all.
        switch (legCosts.size()) {
            case 4:
                pricingSnapshot.setLeg3Price(legCosts.get(3).getSecond());
                // fall through
            case 3:
                pricingSnapshot.setLeg2Price(legCosts.get(2).getSecond());
                // fall through
            case 2:
                pricingSnapshot.setLeg1Price(legCosts.get(1).getSecond());
                // fall through
            case 1:
                pricingSnapshot.setLeg0Price(legCosts.get(0).getSecond());
        }
        return pricingSnapshot;
    }

    /**
     * This inner class uses the outer helper's converter and journal service. It judges success
     * from the request it was built with, not from the state passed to onComplete.
     */
    private class OrderPlacedListener implements RequestState.CompleteListener {
        private final RequestState placed;
        private final JournalOrder journalOrder;
        private final OrderEntry orderEntry;

        public OrderPlacedListener(RequestState placed,
                                   JournalOrder journalOrder,
                                   OrderEntry orderEntry) {
            this.placed = placed;
            this.journalOrder = journalOrder;
            this.orderEntry = orderEntry;
        }

        @Override
        public void onComplete(RequestState state) {
            // On success, the converter is given the order entry to update the journal record. On
            // failure, the broker's error message and the rejection time are stored instead.
            if (placed.isLoaded()) {
                journalOrder.setStatus(OrderStatusState.PENDING);
                journalOrder.setPlacedAt(new Date());
                journalOrderConverter.orderPlacedSuccessfully(journalOrder, orderEntry);
            } else {
                journalOrder.setStatus(OrderStatusState.REJECTED);
                journalOrder.setBrokerErrorMessage(placed.getErrorMessage());
                journalOrder.setRejectedAt(new Date());
            }
            // Runs in both branches, so each completion produces one save of the journal order.
            journalOrderService.save(journalOrder);
        }
    }

    /**
     * Works like sendNewOrder, but the converter is given the original order number, edit is
     * always used (there is no force option) and the broker's RequestState is returned.
     */
    public RequestState sendEditOrder(Account account, String originalOrderNumber, OrderEntry orderEntry) {
        JournalOrder journalOrder = journalOrderConverter.createForEditOrder(account, originalOrderNumber, orderEntry);
        journalOrder.setBrokerage(brokerDetails.getName());
        journalOrder.setStatus(OrderStatusState.SUBMITTED);
        journalOrder.setSubmittedAt(new Date());

        journalOrder.setPricingSnapshots(Collections.singletonList(createPricingSnapshot(orderEntry)));

        RequestState placed = orderEntryService.edit(account, originalOrderNumber, orderEntry);
        placed.addCompleteListener(new OrderPlacedListener(placed, journalOrder, orderEntry));
        return placed;
    }
}
