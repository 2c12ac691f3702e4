/*
 * Tracks the currently selected security for order entry and keeps quote subscriptions and a short
 * recent list in step with it. The selection is two-way bound to a desktop preference, and it also
 * follows the loading state's underlying-security changes. Each change unsubscribes the quotes
 * held for the previous selection and fetches an underlying quote and a quote for the new
 * security. It then derives the underlying security and symbol from them and records the security
 * in the recent list, which is written back to preferences. The constructor wires the bindings,
 * start() performs the first quote lookup, and tearDown() undoes the wiring.
 */
package com.cylania.desktop.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.desktop.control.recentsymbol.util.LimitedObservableListHelper;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Utility for maintaining the list of recently selected securities.
 * Responds to the security selected in the loading state
 */
@Singleton
public class SelectedSecurityManager implements TearDownable {
    /**
     * Size limit handed to the helper that backs the recent-securities list.
     */
    public static final int RECENT_SECURITY_LIMIT = 5;
    private final QuoteService quoteService;
    private final OrderEntryLoadingState orderEntryLoadingState;
    private DesktopPreferences desktopPreferences;

    /**
     * Seeded from preferences at construction and written back to them after every non-null
     * selection.
     */
    private final LimitedObservableListHelper<Security> recentSecuritiesHelper;

    /**
     * Set from the security inside the underlying quote, not from the selection itself, so
     * selecting an option puts its underlying stock here.
     */
    private final ReadOnlyObjectWrapper<Security> selectedUnderlyingSecurity = new ReadOnlyObjectWrapper<>(this, "selectedUnderlyingSecurity");
    private final ObjectProperty<Security> selectedSecurity = new SimpleObjectProperty<>(this, "selectedSecurity");
    /**
     * Quotes fetched for the current selection; they are kept so the next selection change can
     * unsubscribe them before replacing them.
     */
    private final ReadOnlyObjectWrapper<UnderlyingQuote> selectedUnderlyingQuote = new ReadOnlyObjectWrapper<>(this, "selectedUnderlyingQuote");
    private final ReadOnlyObjectWrapper<Quote> selectedQuote = new ReadOnlyObjectWrapper<>(this, "selectedQuote");
    private final ReadOnlyObjectWrapper<String> selectedSymbol = new ReadOnlyObjectWrapper<>(this, "selectedSymbol");

    /**
     * Held in a field so the same observer instance can be passed to removeObserver in tearDown;
     * the cast expects the loading state to report a Security as the new value.
     */
    private final Observer<ChangeEvent> handleLoadingStateUnderlyingSecurityChanged = event -> setSelectedSecurity((Security) event.getNewValue());

    @Inject
    public SelectedSecurityManager(QuoteService quoteService, OrderEntryLoadingState orderEntryLoadingState, DesktopPreferences desktopPreferences) {
        this.quoteService = quoteService;
        this.orderEntryLoadingState = orderEntryLoadingState;
        this.desktopPreferences = desktopPreferences;
        this.recentSecuritiesHelper = new LimitedObservableListHelper<>(RECENT_SECURITY_LIMIT);

        // Filled before the binding below, so the stored recent list is in place before any
        // selection is recorded.
        recentSecuritiesHelper.addAll(desktopPreferences.recentSecurities.getList());
        // Binding bidirectionally first copies the preference's stored value into
        // selectedSecurity; after that, changes flow both ways.
        selectedSecurity.bindBidirectional(desktopPreferences.selectedSecurity.valueProperty());

        // Added after the binding so the initial copy from preferences does not fire the handler;
        // the first quote lookup is left to start().
        selectedSecurity.addListener((ChangeListener<Security>) this::handleSelectedSecurityChanged);
        // Requires the preference to hold a selection at construction, since its underlying
        // security is read directly here.
        selectedUnderlyingSecurity.set(selectedSecurity.get().getUnderlyingSecurity());

        // Recomputed from the underlying security's symbol whenever that property changes.
        selectedSymbol.bind(BindingUtil.createObjectBinding(selectedUnderlyingSecurity, Security::getSymbol));

        orderEntryLoadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity, handleLoadingStateUnderlyingSecurityChanged);
    }

    public void start()
    {
        // Runs the change handler by hand with the current underlying security as the new value,
        // fetching its quotes and adding it to the recent list.
        handleSelectedSecurityChanged(null, null, selectedUnderlyingSecurity.get());
    }

    /**
     * Unsubscribes the quotes fetched for the previous selection before fetching those for the new
     * one. With a null new value only the unsubscribing happens, and the quote properties and
     * recent list are left as they were.
     */
    protected void handleSelectedSecurityChanged(ObservableValue<? extends Security> observable, Security oldValue, Security newValue) {
        UnderlyingQuote lastUnderlyingQuote = getSelectedUnderlyingQuote();
        if (null != lastUnderlyingQuote)
        {
            quoteService.unsubscribeQuote(lastUnderlyingQuote);
        }

        Quote lastQuote = getSelectedQuote();
        if (null != lastQuote)
        {
            quoteService.unsubscribeQuote(lastQuote);
        }

        if (null != newValue)
        {
            UnderlyingQuote underlyingQuote = getUnderlyingQuote(quoteService, newValue);
            selectedUnderlyingQuote.set(underlyingQuote);
            // Null when no underlying quote exists for the asset type, which also leaves the
            // symbol binding with no security.
            selectedUnderlyingSecurity.set(null != underlyingQuote ? underlyingQuote.getSecurity() : null);
            selectedQuote.set(quoteService.getQuote(newValue));

            // Adds to the limited helper, then stores the helper's whole list in preferences.
            recentSecuritiesHelper.add(newValue);
            desktopPreferences.recentSecurities.setValue(recentSecuritiesHelper.getList());
        }
    }

    /**
     * Picks the quote source by asset type: stock and index securities get their own stock quote,
     * and options get the stock quote of their underlying. Futures get their own futures quote,
     * and futures options get the futures quote of their underlying. A null security or any other
     * asset type yields null. For example, an option on a stock returns getStockQuote for that
     * stock.
     */
    public static UnderlyingQuote getUnderlyingQuote(QuoteService quoteService, Security security)
    {
        if (null == security)
        {
            return null;
        }
        switch (security.getAssetType())
        {
            case STOCK:
                return quoteService.getStockQuote(security);
            case OPTION:
                return quoteService.getStockQuote(security.getUnderlyingSecurity());
            case FUTURES:
                return quoteService.getFuturesQuote(security);
            case FUTURES_OPTION:
                return quoteService.getFuturesQuote(security.getUnderlyingSecurity());
            case INDEX:
                return quoteService.getStockQuote(security);
            default:
                return null;
        }
    }

    public ObservableList<Security> getRecentSecurities() {
        return recentSecuritiesHelper.getList();
    }

    public Security getSelectedUnderlyingSecurity() {
        return selectedUnderlyingSecurity.get();
    }

    public ReadOnlyObjectProperty<Security> selectedUnderlyingSecurityProperty() {
        return selectedUnderlyingSecurity.getReadOnlyProperty();
    }

    public Security getSelectedSecurity() {
        return selectedSecurity.get();
    }

    public ObjectProperty<Security> selectedSecurityProperty() {
        return selectedSecurity;
    }

    public void setSelectedSecurity(Security selectedSecurity) {
        this.selectedSecurity.set(selectedSecurity);
    }

    public String getSelectedSymbol() {
        return selectedSymbol.get();
    }

    public ReadOnlyProperty<String> selectedSymbolProperty() {
        return selectedSymbol.getReadOnlyProperty();
    }

    public UnderlyingQuote getSelectedUnderlyingQuote() {
        return selectedUnderlyingQuote.get();
    }

    public ReadOnlyObjectProperty<UnderlyingQuote> selectedUnderlyingQuoteProperty() {
        return selectedUnderlyingQuote.getReadOnlyProperty();
    }

    public Quote getSelectedQuote() {
        return selectedQuote.get();
    }

    public ReadOnlyObjectProperty<Quote> selectedQuoteProperty() {
        return selectedQuote.getReadOnlyProperty();
    }

    @Override
    public void tearDown() {
        // Removes the observer first so a late loading-state change cannot reselect a security
        // during teardown.
        orderEntryLoadingState.removeObserver(OrderEntryLoadingState.Property.underlyingSecurity, handleLoadingStateUnderlyingSecurityChanged);
        // Unbinding before clearing keeps the stored preference at the last selection instead of
        // null.
        selectedSecurity.unbindBidirectional(desktopPreferences.selectedSecurity.valueProperty());
        // Clearing fires the change listener with null, which unsubscribes the held quotes without
        // recording anything.
        setSelectedSecurity(null);
        // Cleared after unbinding, so the change handler must not receive a non-null security
        // after this, since that path writes to preferences.
        desktopPreferences = null;
    }
}
