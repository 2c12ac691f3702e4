/*
 * Coordinates the follow feed screen. start signs in and starts the streamer, and
 * fetchTradersAndOrders loads the traders from the streamer manager and then their orders. Every
 * filter, selection or hidden-trader change goes through a debounced refresher that calls
 * fetchPublicOrders. Plain fields hold the traders and the filters; the selection lives on the
 * Trader objects; the UI binds to the observable properties. Hidden ids come from the session's
 * preferences, which are observed again whenever the session swaps its preferences object.
 */
package tasty.follow.ui;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.follow.model.PublicOrderDateRange;
import com.cylania.follow.model.PublicOrderType;
import com.cylania.follow.model.PublicOrders;
import com.cylania.follow.model.Trader;
import com.cylania.follow.model.Traders;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;
import com.cylania.strategy.model.Strategy;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.ui.net.TraderEvent;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.model.FollowPreferences;
import tasty.follow.net.FollowSession;
import com.cylania.follow.service.TraderService;
import tasty.follow.service.UserService;
import tasty.ui.text.NotificationMessage;

/**
 * Holds the follow feed's traders and the public orders that match the filters: the selected
 * traders (or else every trader not hidden), the security, date range, strategy and order type.
 * Any filter change refetches the orders once the changes have settled; streamed new trades raise
 * newTradesAvailable until the next fetch.
 */
@Singleton
public class FollowManager extends BouleObject {

    public enum Property implements Key {
        initialLoading,
        publicOrders,
        visibleTraders,
        newTradesAvailable
    }

    /**
     * Filter changes within this many milliseconds are merged into one fetch.
     */
    public static final long REFRESH_DELAY = 33;

    private final TraderStreamerManager traderStreamerManager;
    private final TraderService traderService;
    private final FollowSession followSession;
    private final UserService userService;
    /**
     * Bound to fetchPublicOrders; each schedule call feeds one debounced run, so a burst of
     * changes yields a single fetch.
     */
    private final Debounce refresher;

    private final BouleBooleanProperty initialLoading = new BouleBooleanProperty(this, Property.initialLoading);
    private final BouleProperty<PublicOrders> publicOrders = new BouleProperty<>(this, Property.publicOrders, new PublicOrders());
    private final BouleProperty<Traders> visibleTraders = new BouleProperty<>(this, Property.visibleTraders);
    private final BouleBooleanProperty newTradesAvailable = new BouleBooleanProperty(this, Property.newTradesAvailable);

    /**
     * Streamed trades only raise the flag; nothing here refetches on them, and the next successful
     * or emptied fetch clears it.
     */
    private final Observer<TraderEvent> newTradeObserver = event -> newTradesAvailable.setValue(true);
    /**
     * Kept in a field so observePreferences can remove exactly this instance from the old
     * preferences.
     */
    private final Observer<ChangeEvent> hiddenTradersObserver = event -> onHiddenTradersChanged();

    /**
     * All traders from the last successful load; null before that and after stop, which several
     * methods treat as not loaded yet.
     */
    private Traders traders;
    private FollowPreferences observedPreferences;
    /**
     * Separates the first load of a session, which shows initialLoading, from later reloads; stop
     * resets it.
     */
    private boolean initialLoadDone;
    private boolean editVisibleTradersMode;
    private Security selectedSecurity;
    private PublicOrderDateRange dateRange;
    private Strategy strategy;
    private PublicOrderType orderType = PublicOrderType.ALL;
    /**
     * The newest fetch; an older fetch that completes later compares unequal and is dropped.
     */
    private PublicOrders latestFetch;

    @Inject
    public FollowManager(TraderStreamerManager traderStreamerManager, TraderService traderService,
                         FollowSession followSession, RunLoop runLoop, UserService userService,
                         FollowFeedEnvironment environment) {
        this.traderStreamerManager = traderStreamerManager;
        this.traderService = traderService;
        this.followSession = followSession;
        this.userService = userService;
        // Fetches requested through refreshTrades run on the run loop REFRESH_DELAY ms after the
        // last request.
        this.refresher = runLoop.debounce(REFRESH_DELAY, this::fetchPublicOrders);

        traderStreamerManager.addObserver(TraderStreamerManager.Property.newTrade, newTradeObserver);
        // The session may replace its preferences object, so the manager subscribes again each
        // time; the direct call picks up preferences that are already present.
        followSession.addObserver(FollowSession.Property.preferences, event -> observePreferences());
        observePreferences();
    }

    /**
     * Signs in to the follow feed with the brokerage session token: loads the feed's user and
     * starts streaming trader updates.
     */
    public RequestState start(String authToken) {
        // The token is stored before the user fetch and the streamer start, so it is in the
        // session when both run.
        followSession.setAuthToken(authToken);
        userService.fetchUser(followSession.getUser());
        return traderStreamerManager.start();
    }

    /**
     * Signs out of the follow feed and forgets the traders and orders.
     */
    public void stop() {
        // Cancelled first, so a pending debounced fetch cannot run after the state below has been
        // reset.
        refresher.cancel();
        traderStreamerManager.stop();
        // clear keeps the preferences, so the hidden traders still apply on the next start.
        followSession.clear();
        traders = null;
        initialLoadDone = false;
        initialLoading.setValue(false);
        visibleTraders.set(null);
        // An empty orders object, the same as the initial value, so bound views never see null.
        publicOrders.set(new PublicOrders());
        newTradesAvailable.setValue(false);
    }

    // Data fetching
    // -------------

    /**
     * Loads the traders, then the orders of the visible ones. The first load of the session shows
     * as initialLoading.
     */
    public RequestState fetchTradersAndOrders() {
        // Only the first load of a session raises the flag; later reloads leave it false.
        if (!initialLoadDone) {
            initialLoading.setValue(true);
        }
        final RequestState result = new RequestState();
        // Completion is handled by a listener, so the returned result is a separate state that
        // mirrors whichever request ends the chain.
        final Traders fetchedTraders = traderStreamerManager.getTraders();
        fetchedTraders.addCompleteListener(tradersRs -> {
            // On failure the traders field keeps its old value, initial loading ends, and the
            // result copies the failed state.
            if (!tradersRs.isLoaded()) {
                finishInitialLoading();
                result.syncWithAnotherRequest(tradersRs);
                return;
            }
            // Stored before the fetch so that getOrderTraders and updateVisibleTraders see the new
            // traders.
            traders = fetchedTraders;
            updateVisibleTraders();
            fetchPublicOrders().addCompleteListener(ordersRs -> {
                // The flag clears only after the orders finish, so initialLoading covers both
                // requests.
                finishInitialLoading();
                result.syncWithAnotherRequest(ordersRs);
            });
        });
        return result;
    }

    private void finishInitialLoading() {
        initialLoadDone = true;
        initialLoading.setValue(false);
    }

    /**
     * Fetches the orders once the current run of filter changes has settled.
     */
    public void refreshTrades() {
        refresher.schedule();
    }

    /**
     * Fetches the orders matching the filters; of overlapping fetches only the latest one
     * publishes. With every trader hidden there is nothing to fetch.
     */
    public RequestState fetchPublicOrders() {
        // With traders loaded but none shown, for example all hidden, the call resolves at once
        // with empty orders. Clearing latestFetch makes any fetch still running be ignored when it
        // returns.
        final List<Trader> orderTraders = getOrderTraders();
        if (null != traders && orderTraders.isEmpty()) {
            latestFetch = null;
            publicOrders.set(new PublicOrders());
            newTradesAvailable.setValue(false);
            return RequestState.success();
        }
        // An empty list rather than null when no security is selected.
        final List<Security> securities = null == selectedSecurity
                ? Collections.emptyList() : Collections.singletonList(selectedSecurity);
        // Before the traders load, null is passed instead of a trader list; once they are loaded,
        // the filtered list is passed.
        final PublicOrders fetched = traderService.getPublicOrders(null == traders ? null : orderTraders, securities,
                orderType, dateRange, strategy);
        latestFetch = fetched;
        fetched.addCompleteListener(rs -> {
            // Failed and superseded fetches leave the shown orders alone: if fetch A starts and
            // then fetch B, A finishing last is dropped because latestFetch is B.
            if (rs.isLoaded() && fetched == latestFetch) {
                publicOrders.set(fetched);
                newTradesAvailable.setValue(false);
            }
        });
        return fetched;
    }

    /**
     * The selected visible traders, or every visible trader when none is selected.
     */
    private List<Trader> getOrderTraders() {
        // One pass builds both lists, and hidden traders are skipped even when selected. With
        // traders a, b and c, where b is hidden and only b is selected, the selection is empty and
        // the result is [a, c].
        List<Trader> shown = new ArrayList<>();
        List<Trader> selected = new ArrayList<>();
        if (null != traders) {
            for (Trader trader : traders) {
                if (!isTraderHidden(trader)) {
                    shown.add(trader);
                    if (trader.isSelected()) {
                        selected.add(trader);
                    }
                }
            }
        }
        return selected.isEmpty() ? shown : selected;
    }

    // Traders
    // -------

    public Trader findTraderById(String traderId) {
        // Until the traders load, every id finds null.
        return null == traders || null == traderId ? null : traders.findByKey(traderId);
    }

    /**
     * The UI binds here; only this class can change the value.
     */
    public BouleReadOnlyProperty<Traders> visibleTradersProperty() {
        return visibleTraders.getReadOnlyProperty();
    }

    /**
     * The traders the trader list shows: all of them while visible traders are being edited,
     * otherwise those not hidden. Null until the traders have loaded.
     */
    public Traders getVisibleTraders() {
        return visibleTraders.get();
    }

    private void updateVisibleTraders() {
        // Null rather than an empty list while the traders are not loaded.
        if (null == traders) {
            visibleTraders.set(null);
            return;
        }
        Traders visible = new Traders();
        for (Trader trader : traders) {
            if (editVisibleTradersMode || !isTraderHidden(trader)) {
                visible.add(trader);
            }
        }
        // Marked loaded at once, since it is built from traders that were stored only after
        // loading.
        visible.setLoaded();
        visibleTraders.set(visible);
    }

    public void setEditVisibleTradersMode(boolean editVisibleTradersMode) {
        // An unchanged mode returns early, so no new Traders object is published.
        if (this.editVisibleTradersMode == editVisibleTradersMode) {
            return;
        }
        this.editVisibleTradersMode = editVisibleTradersMode;
        // Only the list is rebuilt; orders are not refetched, because edit mode does not change
        // which traders are hidden.
        updateVisibleTraders();
    }

    public boolean isTraderHidden(Trader trader) {
        FollowPreferences preferences = followSession.getPreferences();
        // Without preferences, no trader counts as hidden.
        return null != preferences && preferences.isTraderHidden(trader);
    }

    /**
     * Hidden traders are kept in the "follow" preferences, so the choice lasts across sessions.
     */
    public void toggleTraderHidden(Trader trader) {
        FollowPreferences preferences = followSession.getPreferences();
        if (null == preferences || null == trader) {
            return;
        }
        // Writing the preference changes the hiddenTraderIds property that hiddenTradersObserver
        // watches; the list and the orders are updated through that observer, not here.
        preferences.toggleTraderHidden(trader);
        // A trader that has just been hidden is also deselected, so it comes back unselected when
        // it is shown again.
        if (isTraderHidden(trader)) {
            trader.setSelected(false);
        }
    }

    public void clearHiddenTraders() {
        FollowPreferences preferences = followSession.getPreferences();
        if (null != preferences) {
            preferences.clearHiddenTraders();
        }
    }

    private void observePreferences() {
        FollowPreferences preferences = followSession.getPreferences();
        // The same object, including both null, leaves nothing to rewire; the constructor and
        // every preferences change call this.
        if (preferences == observedPreferences) {
            return;
        }
        if (null != observedPreferences) {
            // Detached from the previous preferences so their changes no longer reach this
            // manager.
            observedPreferences.removeObserver(FollowPreferences.Property.hiddenTraderIds, hiddenTradersObserver);
        }
        observedPreferences = preferences;
        if (null != preferences) {
            preferences.addObserver(FollowPreferences.Property.hiddenTraderIds, hiddenTradersObserver);
        }
        // A new preferences object can carry different hidden ids, so the visible list and the
        // orders are refreshed.
        onHiddenTradersChanged();
    }

    private void onHiddenTradersChanged() {
        // Before the traders load there is nothing to rebuild; the first load reads the hidden ids
        // itself.
        if (null != traders) {
            updateVisibleTraders();
            refreshTrades();
        }
    }

    /**
     * Adds the trader to the selection, or takes it out.
     */
    public void toggleSelectedTrader(Trader trader) {
        if (null == trader) {
            return;
        }
        // The selection lives on the Trader object, not in this manager.
        trader.setSelected(!trader.isSelected());
        refreshTrades();
    }

    /**
     * Selects the visible traders of the level and no others; null clears the selection.
     */
    public void setSelectedExperienceLevel(Trader.ExperienceLevel experienceLevel) {
        if (null == traders) {
            return;
        }
        for (Trader trader : traders) {
            // Hidden traders always end up deselected; a null level deselects everyone, which
            // leads getOrderTraders to fall back to all shown traders.
            trader.setSelected(null != experienceLevel && !isTraderHidden(trader)
                    && experienceLevel == trader.getExperienceLevel());
        }
        refreshTrades();
    }

    // Orders
    // ------

    public BouleReadOnlyProperty<PublicOrders> publicOrdersProperty() {
        return publicOrders.getReadOnlyProperty();
    }

    public PublicOrders getPublicOrders() {
        return publicOrders.get();
    }

    public BouleReadOnlyProperty<Boolean> newTradesAvailableProperty() {
        return newTradesAvailable.getReadOnlyProperty();
    }

    public boolean isNewTradesAvailable() {
        return newTradesAvailable.get();
    }

    public boolean isInitialLoading() {
        return initialLoading.get();
    }

    // Filters
    // -------

    public Security getSelectedSecurity() {
        return selectedSecurity;
    }

    /**
     * Each filter setter stores the value and schedules a debounced fetch, even when the value is
     * unchanged.
     */
    public void setSelectedSecurity(Security selectedSecurity) {
        this.selectedSecurity = selectedSecurity;
        refreshTrades();
    }

    public PublicOrderDateRange getDateRange() {
        return dateRange;
    }

    public void setDateRange(PublicOrderDateRange dateRange) {
        this.dateRange = dateRange;
        refreshTrades();
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
        refreshTrades();
    }

    public PublicOrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(PublicOrderType orderType) {
        this.orderType = orderType;
        refreshTrades();
    }

    // Duplicating
    // -----------

    /**
     * A duplicated order that closes positions only fills in an account holding them; the notice
     * says so for a closing order and for a roll (closing and opening legs).
     */
    public static Optional<NotificationMessage> notifyOnRollingOrClose(OrderEntry orderEntry) {
        // A null entry, or one without legs, gives no notice.
        if (null == orderEntry || orderEntry.getLegs().isEmpty()) {
            return Optional.empty();
        }
        boolean closing = false;
        boolean opening = false;
        for (OrderEntryLeg leg : orderEntry.getLegs()) {
            Action action = leg.getAction();
            // Legs without an action count as neither opening nor closing.
            if (null == action) {
                continue;
            }
            // Once a leg sets a flag it stays set: legs that close and open give both flags, and
            // so the roll notice.
            closing |= action.isClose();
            opening |= action.isOpen();
        }
        if (closing && opening) {
            return Optional.of(new NotificationMessage("Rolling trade",
                    "This trade rolls a position. Its closing legs need a matching position in your account."));
        }
        if (closing) {
            return Optional.of(new NotificationMessage("Closing trade",
                    "This trade closes a position. It needs a matching position in your account."));
        }
        // Orders that only open, or whose legs have no action, end here without a notice.
        return Optional.empty();
    }
}
