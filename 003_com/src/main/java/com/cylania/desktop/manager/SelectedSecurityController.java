/*
 * Bridges the injected SelectedSecurityManager to JavaFX and keeps the recent-securities list
 * saved. Five property adapters all target that manager from the constructor on. Only the
 * selected-security adapter is given a setter, so it alone can write back. start must follow
 * construction. It loads saved recent securities from local preferences into RecentSymbolsManager,
 * saves every later change to that list back to local preferences, and selects the default
 * security taken from remote preferences.
 */
package com.cylania.desktop.manager;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.Reusable;

import java.util.function.Supplier;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyProperty;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.RecentSymbolsManager;

/**
 * This class is responsible for which security/symbol is selected
 *
 */
@SuppressWarnings("WeakerAccess")
@Reusable
public class SelectedSecurityController {

    public static final int RECENT_SECURITY_LIMIT = 5;

    /**
     * Each adapter pairs a SelectedSecurityManager property key with the getter that reads it, and
     * the manager itself is attached later by setTargetBoule in the constructor.
     */
    private final ReadOnlyPropertyAdapter<SelectedSecurityManager, Security> selectedUnderlyingSecurity = new ReadOnlyPropertyAdapter<>(this, SelectedSecurityManager.Property.selectedUnderlyingSecurity, SelectedSecurityManager::getSelectedUnderlyingSecurity);
    private final PropertyAdapter<SelectedSecurityManager, Security> selectedSecurity = new PropertyAdapter<>(this, SelectedSecurityManager.Property.selectedSecurity, SelectedSecurityManager::getSelectedSecurity, SelectedSecurityManager::setSelectedSecurity);
    private final ReadOnlyPropertyAdapter<SelectedSecurityManager, UnderlyingQuote> selectedUnderlyingQuote = new ReadOnlyPropertyAdapter<>(this, SelectedSecurityManager.Property.selectedUnderlyingQuote, SelectedSecurityManager::getSelectedUnderlyingQuote);
    private final ReadOnlyPropertyAdapter<SelectedSecurityManager, Quote> selectedQuote = new ReadOnlyPropertyAdapter<>(this, SelectedSecurityManager.Property.selectedQuote, SelectedSecurityManager::getSelectedQuote);
    private final ReadOnlyPropertyAdapter<SelectedSecurityManager, String> selectedSymbol = new ReadOnlyPropertyAdapter<>(this, SelectedSecurityManager.Property.selectedSymbol, SelectedSecurityManager::getSelectedSymbol);

    private final SelectedSecurityManager selectedSecurityManager;

    private final RecentSymbolsManager recentSymbolsManager;

    private final LocalDesktopPreferences localDesktopPreferences;

    private final Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier;

    /**
     * This field holds the observer strongly while only the weak wrapper below is registered with
     * the recent-securities array, so the observer stays reachable as long as this controller
     * does.
     */
    private final Observer<ArrayEvent<Security>> recentSymbolsObserver = event -> persistRecentSecurities();
    private final WeakObserver<ArrayEvent<Security>> weakRecentSymbolsObserver = new WeakObserver<>(recentSymbolsObserver);

    @Inject
    public SelectedSecurityController(SelectedSecurityManager selectedSecurityManager,
                                      LocalDesktopPreferences localDesktopPreferences,
                                      RecentSymbolsManager recentSymbolsManager,
                                      Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier) {
        this.selectedSecurityManager = selectedSecurityManager;
        this.recentSymbolsManager = recentSymbolsManager;
        this.localDesktopPreferences = localDesktopPreferences;
        this.remoteDesktopPreferencesSupplier = remoteDesktopPreferencesSupplier;

        // All five adapters share this one manager, so reading any of them reflects the same
        // selection.
        selectedUnderlyingSecurity.setTargetBoule(selectedSecurityManager);
        selectedSecurity.setTargetBoule(selectedSecurityManager);
        selectedUnderlyingQuote.setTargetBoule(selectedSecurityManager);
        selectedQuote.setTargetBoule(selectedSecurityManager);
        selectedSymbol.setTargetBoule(selectedSecurityManager);
    }

    public void start() {
        // The saved list is loaded before the observer is attached, so the load itself does not
        // call persistRecentSecurities and write the same list straight back.
        recentSymbolsManager.setRecentSecurities(localDesktopPreferences.getRecentSecurities().getList());
        recentSymbolsManager.getRecentSecurities().addArrayObserver(weakRecentSymbolsObserver);
        // Remote preferences are fetched through the supplier here, when start runs, not when the
        // controller is constructed, and their default security replaces whatever selection the
        // manager held.
        selectedSecurityManager.setSelectedSecurity(remoteDesktopPreferencesSupplier.get().getDefaultSecurity());
    }

    public BouleArray<Security> getRecentSecurities() {
        return recentSymbolsManager.getRecentSecurities();
    }

    public Security getSelectedUnderlyingSecurity() {
        return selectedUnderlyingSecurity.get();
    }

    public ReadOnlyProperty<Security> selectedUnderlyingSecurityProperty() {
        return selectedUnderlyingSecurity;
    }

    public Security getSelectedSecurity() {
        return selectedSecurity.get();
    }

    public Property<Security> selectedSecurityProperty() {
        return selectedSecurity;
    }

    public void setSelectedSecurity(Security selectedSecurity) {
        // The write goes through the adapter, which was given
        // SelectedSecurityManager::setSelectedSecurity as its setter, so the selection is changed
        // on the shared manager.
        this.selectedSecurity.setValue(selectedSecurity);
    }

    public UnderlyingQuote getSelectedUnderlyingQuote() {
        return selectedUnderlyingQuote.get();
    }

    public ReadOnlyProperty<UnderlyingQuote> selectedUnderlyingQuoteProperty() {
        return selectedUnderlyingQuote;
    }

    public Quote getSelectedQuote() {
        return selectedQuote.get();
    }

    public ReadOnlyProperty<Quote> selectedQuoteProperty() {
        return selectedQuote;
    }

    public String getSelectedSymbol() {
        return selectedSymbol.get();
    }

    public ReadOnlyProperty<String> selectedSymbolProperty() {
        return selectedSymbol;
    }

    private void persistRecentSecurities() {
        // Each array event writes the whole current recent-securities array to local preferences,
        // not just the entries that changed.
        localDesktopPreferences.getRecentSecurities().setValue(recentSymbolsManager.getRecentSecurities());
    }
}
