/*
 * Keeps a market Cost for an order status current as its legs' quotes move. setOrderStatus removes
 * observers from the previous legs' quotes and attaches one to the ask, bid and last of each new
 * leg's quote; each change schedules update through a throttle. update builds the leg and quote
 * tuples and the cost in a supplier handed to AsyncTaskService, and stores the result only if the
 * same order status is still set. Only cost fires a property change; the price getter is just kept
 * for getPriceGetter.
 */
package com.cylania.ui.bind;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.model.User;
import com.cylania.net.AppSession;
import com.cylania.runloop.Throttle;
import com.cylania.service.OrderEntryPricingService;
import com.cylania.service.OrderEntryPricingService.PriceGetter;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.model.SingleLegPriceMode;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.runloop.RunLoop;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.Tuple;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import static com.cylania.service.OrderEntryPricingService.MID;
import static com.cylania.service.OrderEntryPricingService.NAT;
import static com.cylania.service.OrderEntryPricingService.areRelevantQuotesLoaded;
import static com.cylania.service.OrderEntryPricingService.calcCost;

public class OrderStatusMarketPricingCalculator extends BouleObject {

    public enum Property implements Key { cost }

    private final AppSession session;
    private final Throttle updater;
    private final AsyncTaskService asyncTaskService;
    private final QuoteService quoteService;

    /**
     * Quotes for the current legs by security, filled in subscribe, read inside the background
     * supplier and cleared in unsubscribe.
     */
    private final Map<Security, Quote> quoteMap = new HashMap<>(4);

    /**
     * Greatest common divisor of the legs' deliverable quantities, recomputed in subscribe and
     * handed to calcCost.
     */
    private double quantityGcd;
    private PriceGetter priceGetter;
    private Cost cost;

    private final Observer<ChangeEvent> updateObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe( ChangeEvent event ) {
            updater.schedule();
        }
    };

    private OrderStatus orderStatus;

    @Inject
    public OrderStatusMarketPricingCalculator( AppSession session, RunLoop runLoop, QuoteService quoteService ) {
        // Uses a throttle timeout of 1000 with an AsyncTaskService built on the given run loop.
        this( session, new AsyncTaskService(runLoop), quoteService, 1000l );
    }

    public OrderStatusMarketPricingCalculator( AppSession session, AsyncTaskService asyncTaskService, QuoteService quoteService, long timeout) {
        this.asyncTaskService = asyncTaskService;
        this.quoteService = quoteService;
        this.session = session;

        updater = asyncTaskService.createThrottle(timeout, new Runnable() {
            @Override
            public void run() {
                update();
            }
        });

    }

    protected void update() {
        //copy for async use
        OrderStatus orderStatus = this.orderStatus;
        // With no order status or no legs the cost is cleared at once without a background task;
        // the price getter is left as it was.
        if ( null == orderStatus || orderStatus.getOrderStatusLegs()
            .isEmpty() ) {

            setCost(null);
        } else {
            AsyncTaskService.Supplier<Tuple<PriceGetter, Cost>> backgroundCallable = new AsyncTaskService.Supplier<Tuple<PriceGetter, Cost>>() {
                @Override
                public Tuple<PriceGetter, Cost> get() {
                    List<Tuple<SecurityEntry, Quote>> legQuoteTuples = OrderEntryPricingService.createLegQuoteTuples(orderStatus.getOrderStatusLegs(), quoteMap);

                    // A null tuple list makes the callback clear both the price getter and the
                    // cost.
                    if ( null == legQuoteTuples ) {
                        return null;
                    }

                    return calculate(legQuoteTuples);
                }
            };


            AsyncTaskService.Consumer<Tuple<PriceGetter, Cost>> uiCallback = new AsyncTaskService.Consumer<Tuple<PriceGetter, Cost>>() {
                @Override
                public void accept( Tuple<PriceGetter, Cost> value ) {
                    // Results for an order status replaced while the task ran are dropped; the
                    // check is by identity against the current field.
                    if ( orderStatus != OrderStatusMarketPricingCalculator.this.orderStatus ) {
                        return;
                    }
                    if ( null == value ) {
                        setPriceGetter(null);
                        setCost( null );
                    } else {
                        setPriceGetter( value.getFirst() );
                        setCost( value.getSecond() );
                    }
                }
            };



            asyncTaskService.backgroundCallable(backgroundCallable, uiCallback);
        }
    }

    public Tuple<PriceGetter, Cost> calculate(List<Tuple<SecurityEntry, Quote>> legQuoteTuples) {
        // Any relevant quote not yet loaded gives null rather than a partial cost.
        if ( !areRelevantQuotesLoaded( legQuoteTuples ) ) {
            return null;
        }

        final int legSize = legQuoteTuples.size();
        if (1 == legSize) {
            return calculateForSingleLeg( legQuoteTuples );
        } else {
            return calculateForMultiLeg( legQuoteTuples );
        }
    }

    public Tuple<PriceGetter, Cost> calculateForSingleLeg(List<Tuple<SecurityEntry, Quote>> legQuoteTuples) {
        // A single leg is priced at NAT only when the user's option single-leg default price is
        // NAT; a null session or user, or any other preference, gives MID.
        PriceGetter priceGetter = doesUserPrefersNatural() ? NAT : MID;
        Cost cost = calcCost( quantityGcd, legQuoteTuples, priceGetter );
        return new Tuple<PriceGetter, Cost>( priceGetter, cost );
    }

    public boolean doesUserPrefersNatural() {
        if (null == session) {
            return false;
        }
        User user = session.getUser();
        if (null == user) {
            return false;
        }
        return SingleLegPriceMode.NAT == user.getPreference()
            .getOptionSingleLegDefaultPrice();
    }

    public Tuple<PriceGetter, Cost> calculateForMultiLeg(List<Tuple<SecurityEntry, Quote>> legQuoteTuples) {
        // Multi-leg orders ignore the preference and always price at MID.
        Cost cost = calcCost( quantityGcd, legQuoteTuples, MID );
        return new Tuple<PriceGetter, Cost>( MID, cost );
    }

    private void setPriceGetter(PriceGetter priceGetter) {
        this.priceGetter = priceGetter;
    }

    public PriceGetter getPriceGetter() {
        return priceGetter;
    }

    public Cost getCost() {
        return cost;
    }

    private void setCost( Cost cost ) {
        ChangeEvent event = willTrigger( Property.cost, this.cost, cost );
        this.cost = cost;
        trigger( event );
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    /**
     * unsubscribe reads the old order status, so it must run before the field is replaced and
     * subscribe after.
     */
    public void setOrderStatus( OrderStatus orderStatus ) {
        unsubscribe();

        this.orderStatus = orderStatus;

        subscribe();
    }

    protected void subscribe() {
        if (null == orderStatus) {
            return;
        }

        quantityGcd = SecurityEntriesUtil.getDeliverableQuantityGcd( orderStatus.getOrderStatusLegs() );

        for (OrderStatusLeg leg : orderStatus.getOrderStatusLegs()) {
            Quote quote = quoteService.getQuote( leg.getSecurity() );
            quoteMap.put( leg.getSecurity(), quote );
            quote.addObserver( Quote.Property.ask, updateObserver );
            quote.addObserver( Quote.Property.bid, updateObserver );
            quote.addObserver( Quote.Property.last, updateObserver );
        }

        // Schedules a first update so a cost is computed even before any quote changes.
        updater.schedule();
    }

    protected void unsubscribe() {
        if (null == orderStatus) {
            return;
        }

        // Cancels a pending throttled update; a background task already running is caught by the
        // identity check in the callback.
        updater.cancel();

        for (OrderStatusLeg leg : orderStatus.getOrderStatusLegs()) {
            Quote quote = quoteMap.get( leg.getSecurity() );
            quote.removeObserver( Quote.Property.ask, updateObserver );
            quote.removeObserver( Quote.Property.bid, updateObserver );
            quote.removeObserver( Quote.Property.last, updateObserver );
        }

        quoteMap.clear();

        setCost( null );
    }
}
