/*
 * Adapts FollowManager for JavaFX views and keeps nearly all state in the manager. The manager's
 * public orders are mirrored into an observable list. Its initial-loading flag is exposed as a
 * JavaFX value, and its new-trades flag is copied into a local BooleanProperty. Filter getters and
 * setters and trader actions are forwarded to the manager unchanged. The constructor wires these
 * listeners once, so the mirrors follow the manager for the controller's lifetime.
 */
package com.cylania.desktop.follow;

import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.desktop.follow.model.TraderImageCache;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.strategy.model.Strategy;
import com.cylania.trade.model.Security;
import com.cylania.util.RequestState;

import dagger.Reusable;

import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.image.Image;

import javax.inject.Inject;

import com.cylania.follow.model.PublicOrder;
import com.cylania.follow.model.PublicOrderDateRange;
import com.cylania.follow.model.PublicOrderType;
import com.cylania.follow.model.Trader;
import com.cylania.follow.model.Traders;
import tasty.follow.ui.FollowManager;

@Reusable
public class FollowController {
    private final FollowManager followManager;
    /**
     * The cache is built with a reference to this controller. Field initializers run before the
     * constructor body, so this happens before followManager is assigned.
     */
    private final TraderImageCache imageCache = new TraderImageCache(this);
    private final ObservableListAdapter<PublicOrder> trades = new ObservableListAdapter<>();
    /**
     * The adapter reads FollowManager.isInitialLoading whenever the initialLoading property fires.
     * Its target manager is set in the constructor.
     */
    private final ReadOnlyPropertyAdapter<FollowManager, Boolean> loading = new ReadOnlyPropertyAdapter<>(
        this, FollowManager.Property.initialLoading, FollowManager::isInitialLoading);
    /**
     * This is a local copy. The manager's listener writes to it, and setNewTradesAvailable and
     * resetNewTradesAvailable change only this copy, so it can differ from the manager until the
     * manager fires again.
     */
    private final BooleanProperty newTradesAvailable = new SimpleBooleanProperty(this, "newTradesAvailable", false);

    @Inject
    public FollowController(final FollowManager followManager) {
        this.followManager = followManager;

        this.loading.setTargetBoule(followManager);
        // The listener is added first and the current orders are then copied in, so the list is
        // filled before the first change arrives.
        followManager.publicOrdersProperty().addSimpleListener(trades::setBouleArray);
        this.trades.setBouleArray(followManager.getPublicOrders());

        // Each change of the manager's flag overwrites the local value, including one cleared by
        // resetNewTradesAvailable.
        followManager.newTradesAvailableProperty().addSimpleListener(newTradesAvailable::set);
    }

    /**
     * The manager's RequestState is returned as is, so callers track that fetch's progress and
     * errors directly.
     */
    public RequestState fetchTradersAndOrders() {
        return this.followManager.fetchTradersAndOrders();
    }

    /**
     * This only forwards to the manager's refreshTrades.
     */
    public void scheduleFetchTrades() {
        this.followManager.refreshTrades();
    }

    public BouleReadOnlyProperty<Traders> visibleTradersProperty() {
        return this.followManager.visibleTradersProperty();
    }

    public TraderImageCache getTraderImageCache() {
        return this.imageCache;
    }

    /**
     * The image is looked up in this controller's cache by trader id, not by the trader object.
     */
    public Image getImageForTrader(final Trader trader) {
        return this.getTraderImageCache().get(trader.getId());
    }

    public Trader getTraderById(String traderId) {
        return this.followManager.findTraderById(traderId);
    }

    public void toggleTraderHidden(Trader trader) {
        this.followManager.toggleTraderHidden(trader);
    }

    /**
     * This list is the same instance on every call and is refilled whenever the manager's public
     * orders change.
     */
    public ObservableList<PublicOrder> getTrades() {
        return this.trades.getObservableList();
    }

    public Security getFilteredSecurity() {
        return this.followManager.getSelectedSecurity();
    }

    public void setFilteredSecurity(final Security filteredSecurity) {
        this.followManager.setSelectedSecurity(filteredSecurity);
    }

    public PublicOrderDateRange getDateRange() {
        return this.followManager.getDateRange();
    }

    public void setDateRange(final PublicOrderDateRange dateRange) {
        this.followManager.setDateRange(dateRange);
    }

    public Strategy getStrategy() {
        return this.followManager.getStrategy();
    }

    public void setStrategy(final Strategy strategy) {
        this.followManager.setStrategy(strategy);
    }

    public PublicOrderType getType() {
        return this.followManager.getOrderType();
    }

    public void setType(final PublicOrderType type) {
        this.followManager.setOrderType(type);
    }

    public void toggleSelectedTrader(final Trader trader) {
        this.followManager.toggleSelectedTrader(trader);
    }

    /**
     * The value comes from the manager's initial-loading flag.
     */
    public ObservableValue<Boolean> loadingProperty() {
        return this.loading;
    }

    public void selectTradersByExperience(final Trader.ExperienceLevel experienceLevel) {
        this.followManager.setSelectedExperienceLevel(experienceLevel);
    }

    public boolean isNewTradesAvailable() {
        return this.newTradesAvailable.get();
    }

    public ReadOnlyBooleanProperty newTradesAvailableProperty() {
        return this.newTradesAvailable;
    }

    /**
     * This changes only the local copy and is never pushed back to the manager.
     */
    public void setNewTradesAvailable(final boolean flag) {
        this.newTradesAvailable.set(flag);
    }

    public void resetNewTradesAvailable() {
        this.newTradesAvailable.set(false);
    }

    public boolean isTraderHidden(final Trader trader) {
        return this.followManager.isTraderHidden(trader);
    }

    public void setEditMode(final boolean flag) {
        this.followManager.setEditVisibleTradersMode(flag);
    }

    public List<Trader> getVisibleTraders() {
        return this.followManager.getVisibleTraders();
    }

    public void clearHiddenTraders() {
        this.followManager.clearHiddenTraders();
    }
}
