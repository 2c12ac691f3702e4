/*
 * Drives the inherited security-to-quote binding from an order entry leg: whenever the leg is set
 * or its security property changes, the leg's current security goes to setSecurity, which swaps
 * the quote.
 */
package com.cylania.ui.bind;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderEntryLeg;

public class OrderEntryLegToQuoteAdapter extends SecurityToQuoteAdapter {

    public enum Property implements Key { orderEntryLeg }

    private OrderEntryLeg orderEntryLeg;

    private final Observer<ChangeEvent> handleSecurityChanged = new Observer<ChangeEvent>() {
        @Override
        public void observe( ChangeEvent event ) {
            setSecurity( null == orderEntryLeg ? null : orderEntryLeg.getSecurity() );
        }
    };

    public OrderEntryLegToQuoteAdapter( QuoteService quoteService ) {
        super( quoteService );
    }

    public OrderEntryLeg getOrderEntryLeg() {
        return orderEntryLeg;
    }

    /**
     * The observer comes off the old leg before the field changes and goes onto the new one after;
     * a null leg removes the observer but leaves the current security and quote as they were.
     */
    public void setOrderEntryLeg( OrderEntryLeg orderEntryLeg ) {
        unsubscribeLeg();

        ChangeEvent event = willTrigger( Property.orderEntryLeg, this.orderEntryLeg, orderEntryLeg );
        this.orderEntryLeg = orderEntryLeg;
        trigger( event );

        subscribeLeg();
    }

    protected void subscribeLeg() {
        if ( null == orderEntryLeg ) {
            return;
        }

        orderEntryLeg.addObserver( OrderEntryLeg.Property.security, handleSecurityChanged );

        // Pushes the new leg's security at once; the event argument is unused.
        handleSecurityChanged.observe( null );
    }

    protected void unsubscribeLeg() {
        if (null == orderEntryLeg) {
            return;
        }

        orderEntryLeg.removeObserver( OrderEntryLeg.Property.security, handleSecurityChanged );
    }
}
