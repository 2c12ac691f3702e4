/*
 * Lazy holder for the beta-weighting quote: the preference is read again on each get, so the quote
 * switches without any preference observer.
 */
package com.cylania.ui.manager;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the quote of the beta-weighting symbol that the account preferences name, so beta-weighted
 * figures can be computed against it. The quote follows the preference: when the symbol changes,
 * the old quote is released and the new one subscribed, and a change event fires under
 * Property.betaQuote.
 */
@Singleton
public class BetaQuoteManager extends BouleObject implements TearDownable {
    public enum Property implements Key {
        betaQuote
    }

    private final QuoteService quoteService;
    private final AppSession appSession;
    /**
     * The symbol whose quote is held; null means none, which update() treats as the symbol it
     * compares against.
     */
    private Security betaSecurity;
    private UnderlyingQuote betaQuote;

    @Inject
    public BetaQuoteManager(QuoteService quoteService, AppSession appSession) {
        this.quoteService = quoteService;
        this.appSession = appSession;
    }

    /**
     * The quote of the current beta-weighting symbol; null while the account preferences are not
     * loaded or the symbol has no underlying quote. Reading it picks up a changed symbol.
     */
    public UnderlyingQuote getBetaQuote() {
        // Every read first compares the current preference with the held symbol and swaps quotes
        // if they differ.
        update();
        return betaQuote;
    }

    public Security getBetaSecurity() {
        update();
        return betaSecurity;
    }

    /**
     * Switches to the symbol the preferences name now, if it changed.
     */
    public void update() {
        final AccountPreferences preferences = appSession.getAccountPreferences();
        final Security security = null == preferences ? null : preferences.getBetaWeightingSymbol();
        // Symbols are compared with equals; two nulls count as equal, so no preference and no
        // symbol cause no event.
        if (Objects.equals(security, betaSecurity)) {
            return;
        }
        final UnderlyingQuote oldQuote = betaQuote;
        betaSecurity = security;
        // The new quote is obtained before the old one is released.
        final Quote quote = null == security ? null : quoteService.getQuote(security);
        // A quote that is not an UnderlyingQuote is stored as null.
        betaQuote = quote instanceof UnderlyingQuote ? (UnderlyingQuote) quote : null;
        if (null != oldQuote) {
            quoteService.unsubscribeQuote(oldQuote);
        }
        // Fires whenever the symbol changes, even if both the old and the new quote are null.
        trigger(new ChangeEvent(this, Property.betaQuote, oldQuote, betaQuote));
    }

    /**
     * Releases the quote; the next read subscribes again.
     */
    @Override
    public void tearDown() {
        final UnderlyingQuote oldQuote = betaQuote;
        // Clearing the symbol means the next update() sees a change and subscribes afresh.
        betaSecurity = null;
        betaQuote = null;
        if (null != oldQuote) {
            quoteService.unsubscribeQuote(oldQuote);
            // The event fires only if a quote was actually held.
            trigger(new ChangeEvent(this, Property.betaQuote, oldQuote, null));
        }
    }
}
