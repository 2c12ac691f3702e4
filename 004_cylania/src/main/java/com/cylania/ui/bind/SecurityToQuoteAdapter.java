/*
 * Pairs a Security with the Quote that QuoteService gives for it and fires security and quote
 * property changes. setSecurity releases the current quote, records the new security, then fetches
 * and publishes a quote for it, or null when the security is null.
 */
package com.cylania.ui.bind;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

public class SecurityToQuoteAdapter extends BouleObject {

    public enum Property implements Key { security, quote }

    private final QuoteService quoteService;

    private Security security;
    private Quote quote;

    public SecurityToQuoteAdapter( QuoteService quoteService ) {
        this.quoteService = quoteService;
    }

    public Quote getQuote() {
        return quote;
    }

    public void setQuote( Quote quote ) {
        ChangeEvent event = willTrigger( Property.quote, this.quote, quote );
        this.quote = quote;
        trigger( event );
    }

    public Security getSecurity() {
        return security;
    }

    /**
     * Setting the same security again still releases the quote and fetches another.
     */
    public void setSecurity( Security security ) {
        unsubscribeQuote();

        ChangeEvent event = willTrigger( Property.security, this.security, security );
        this.security = security;
        trigger( event );

        subscribeQuote();
    }

    protected void unsubscribeQuote() {
        if (null == quote) {
            return;
        }
        // The released quote stays in the field until subscribeQuote replaces it.
        quoteService.unsubscribeQuote( quote );
    }

    protected void subscribeQuote() {
        if (null == security) {
            setQuote(null);
            return;
        }
        Quote quote = quoteService.getQuote( security );
        setQuote( quote );
    }
}
