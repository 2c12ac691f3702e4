/*
 * Holds the strategy builder state shared by its views: one config per drop-down strategy, the
 * favorite among them, and whether the advanced settings are on. Each config is built from its
 * stored preferences and writes its position, option and reversible types back to them as they
 * change, and the chosen favorite is written back too. The favorite's three types are mirrored
 * into read-only properties, kept current by one observer that moves from the old favorite to the
 * new one. setupTrade checks that loading and the option chain allow a trade, picks an expiration
 * and hands the play to the strategy builder manager.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.desktop.trade.util.UnsupportedNotificationUtil;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirations;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.DateHelper;
import com.cylania.util.NumericFindingMode;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.preference.remote.StrategyPreferences;
import tasty.ui.orderentry.StrategyBuilderManager;
import tasty.ui.orderentry.preferences.StrategyBuilderPreferences;
import tasty.ui.orderentry.table.ProTableManager;
import com.cylania.desktop.control.util.AlertUtil;

@Reusable
public class OrderEntryBuilderController {
    private final StrategyBuilderManager strategyBuilderManager;

    private final OrderEntryController orderEntryController;

    /**
     * The favorite config that views bind to; a change moves the type observer and stores the new
     * strategy as the preferred favorite.
     */
    private ObjectProperty<StrategyBuilderManager.StrategyConfig> favoriteStrategy = new SimpleObjectProperty<>(this, "favoriteStrategy");
    /**
     * Mirror of the favorite's position type, written only by updateFavoriteTypes and exposed
     * read-only; the option and reversible wrappers below work the same way.
     */
    private final ReadOnlyObjectWrapper<PositionType> favoritePositionType = new ReadOnlyObjectWrapper<>(this, "favoritePositionType");
    private final ReadOnlyObjectWrapper<OptionType> favoriteOptionType = new ReadOnlyObjectWrapper<>(this, "favoriteOptionType");
    private final ReadOnlyObjectWrapper<ReversibleType> favoriteReversibleType = new ReadOnlyObjectWrapper<>(this, "favoriteReversibleType");
    /**
     * Off at start and not persisted here; setupTrade reads it to decide whether a config's
     * expiration and strike settings apply.
     */
    private final BooleanProperty advancedEnabled = new SimpleBooleanProperty(this, "advancedEnabled", false);
    /**
     * The config for Strategy.STOCK, found once at construction; the quick-start container shows
     * it while options are unavailable.
     */
    private final StrategyBuilderManager.StrategyConfig stockStrategy;
    private final ObservableList<StrategyBuilderManager.StrategyConfig> strategies;
    private final ProTableManager proTableManager;
    /**
     * The favorite's types as the favorite-type properties show them; its changes land there.
     */
    private final Observer<ChangeEvent> favoriteConfigObserver = event -> updateFavoriteTypes();

    @Inject
    public OrderEntryBuilderController(OrderEntryController orderEntryController,
                                       Supplier<RemoteDesktopPreferences> desktopPreferences,
                                       ProTableManager proTableManager,
                                       StrategyBuilderManager strategyBuilderManager)
    {
        this.strategyBuilderManager = strategyBuilderManager;
        this.orderEntryController = orderEntryController;
        this.proTableManager = proTableManager;

        // Preferences are read once here; the configs and the favorite listener keep this
        // StrategyBuilderPreferences object and write into it later.
        StrategyBuilderPreferences strategyBuilder = desktopPreferences.get().orderEntry.strategyBuilder;

        // One config per strategy in DROP_DOWN_LIST, in list order, starting from its stored
        // builder preference; the types picked later are stored back.
        strategies = FXCollections.observableArrayList(
            OrderEntryBuilder.DROP_DOWN_LIST.stream()
                .map(strategy -> createConfig(strategy, strategyBuilder.get(strategy)))
                .collect(Collectors.toList())
        );

        // The stored favorite is matched by strategy identity; if none matches, the first config
        // is used, so the list must not be empty.
        this.favoriteStrategy.set(strategies.stream().filter(entry -> entry.getStrategy() == strategyBuilder.favorite.getValue()).findFirst().orElse(strategies.get(0)));
        // The listener is only added below, so the initial favorite gets its observer and type
        // mirror here by hand, and its value is not written back to the preferences.
        observeFavoriteTypes(getFavoriteStrategy(), true);
        updateFavoriteTypes();

        // Moves the type observer from the old favorite to the new one, so only the current
        // favorite feeds the mirrors, and stores the new favorite; a null favorite clears the
        // mirrors.
        favoriteStrategy.addListener((ChangeListener<StrategyBuilderManager.StrategyConfig>) (observable, oldValue, newValue) -> {
            if (null != oldValue) {
                observeFavoriteTypes(oldValue, false);
            }
            if (null != newValue) {
                observeFavoriteTypes(newValue, true);
                strategyBuilder.favorite.setValue(newValue.getStrategy());
            }
            updateFavoriteTypes();
        });

        // Requires a STOCK entry in the drop-down list; without one, get() throws
        // NoSuchElementException and construction fails.
        stockStrategy = strategies.stream().filter(entry -> entry.getStrategy() == Strategy.STOCK).findFirst().get();
    }

    /**
     * Builds the config with the stored types, then adds three observers that copy each type back
     * to its preference as soon as it changes on the config.
     */
    private StrategyBuilderManager.StrategyConfig createConfig(Strategy strategy, StrategyPreferences preferences) {
        StrategyBuilderManager.StrategyConfig config = strategyBuilderManager.createConfig(strategy,
                preferences.positionType.getValue(), preferences.optionType.getValue(), preferences.reversibleType.getValue());
        config.addObserver(StrategyBuilderManager.StrategyConfig.Property.positionType, event -> preferences.positionType.setValue(config.getPositionType()));
        config.addObserver(StrategyBuilderManager.StrategyConfig.Property.optionType, event -> preferences.optionType.setValue(config.getOptionType()));
        config.addObserver(StrategyBuilderManager.StrategyConfig.Property.reversibleType, event -> preferences.reversibleType.setValue(config.getReversibleType()));
        return config;
    }

    /**
     * Adds or removes the one shared favoriteConfigObserver on all three type properties; removal
     * works only with that same instance, which is why the observer is a field.
     */
    private void observeFavoriteTypes(StrategyBuilderManager.StrategyConfig config, boolean observe) {
        for (StrategyBuilderManager.StrategyConfig.Property key : new StrategyBuilderManager.StrategyConfig.Property[] {
                StrategyBuilderManager.StrategyConfig.Property.positionType,
                StrategyBuilderManager.StrategyConfig.Property.optionType,
                StrategyBuilderManager.StrategyConfig.Property.reversibleType}) {
            if (observe) {
                config.addObserver(key, favoriteConfigObserver);
            } else {
                config.removeObserver(key, favoriteConfigObserver);
            }
        }
    }

    /**
     * Copies the current favorite's three types into the read-only mirrors, or sets all three to
     * null when there is no favorite.
     */
    private void updateFavoriteTypes() {
        StrategyBuilderManager.StrategyConfig favorite = getFavoriteStrategy();
        favoritePositionType.set(null == favorite ? null : favorite.getPositionType());
        favoriteOptionType.set(null == favorite ? null : favorite.getOptionType());
        favoriteReversibleType.set(null == favorite ? null : favorite.getReversibleType());
    }

    /**
     * Builds the play's order and makes it the order being entered. It returns silently if loading
     * is not ready or no chain is selected, and also for a non-stock play on an empty chain. With
     * the advanced settings shown, the config's expiration and strike settings apply.
     */
    public void setupTrade(StrategyPlay strategyPlay, StrategyBuilderManager.StrategyConfig strategyConfig) {
        if (null == strategyPlay) {
            return;
        }
        OrderEntryLoadingState loadingState = orderEntryController.getLoadingState();
        if (!loadingState.isReady()) {
            return;
        }

        OrderEntryOptionChainState optionChainState = orderEntryController.getOptionChainState();

        OptionChain optionChain = optionChainState.getSelectedOptionChain();
        if (null == optionChain) {
            return;
        }
        if (optionChain.isEmpty() && strategyPlay.getStrategy() != Strategy.STOCK) {
            return;
        }

        // Advanced mode needs all three conditions: the advanced flag on, a non-null config, and
        // that config showing its ideal days to expiration. Otherwise the config's expiration
        // settings are ignored.
        boolean advanced = isAdvancedEnabled() && null != strategyConfig && strategyConfig.isIdealDteVisible();
        OptionExpiration optionExpiration = advanced
                ? findOptionExpirationByConfig(optionChainState, strategyConfig)
                : findBestOptionExpiration(optionChainState);

        // Stock and futures plays may continue without an expiration; with the advanced settings
        // every other strategy needs one of the chosen kind.
        if (advanced && null == optionExpiration && (strategyPlay.getStrategy() != Strategy.STOCK && strategyPlay.getStrategy() != Strategy.FUTURES)) {
            AlertUtil.warn("Unable to find an expiration to start a trade on, please check the expiration filter");
            return;
        }

        // The quote comes from the loading state already checked as ready. It goes to the manager
        // that builds the order, together with the expiration (which may be null) and the advanced
        // flag.
        UnderlyingQuote underlyingQuote = loadingState.getUnderlyingQuote();
        WrappedRequestState<OrderEntry> requestState = strategyBuilderManager.setupTrade(strategyPlay, strategyConfig,
                optionExpiration, underlyingQuote, advanced);

        // A failed build is reported, e.g. when the underlying does not support this strategy.
        if (!requestState.isCompleted()) {
            UnsupportedNotificationUtil.show("Failed to start order", requestState.getErrorMessage());
        }
    }

    /**
     * The expiration of the config's kind nearest its ideal days to expiration.
     */
    private OptionExpiration findOptionExpirationByConfig(OrderEntryOptionChainState optionChainState,
                                                          StrategyBuilderManager.StrategyConfig strategyConfig) {
        // Uses the chain state's selected expirations; null or empty yields null, which setupTrade
        // turns into a warning unless the play is stock or futures.
        List<OptionExpiration> expirations = optionChainState.getSelectedExpirations();
        if (null == expirations || expirations.isEmpty()) {
            return null;
        }
        List<OptionExpiration> filtered = strategyConfig.getExpirationFilter().filter(expirations);
        // The target date is today plus the ideal days, e.g. an ideal of 45 gives today + 45 days;
        // only expirations that pass the config's expiration filter are candidates.
        return OptionExpirations.findExpiration(filtered, DateHelper.now().addDay(strategyConfig.getIdealDte()).toDate(), NumericFindingMode.CLOSEST);
    }

    /**
     * Only TABLE visual mode offers a focused expiration; any other mode returns null, the same as
     * having no focused expiration.
     */
    private OptionExpiration findBestOptionExpiration(OrderEntryOptionChainState optionChainState) {
        if (VisualMode.TABLE == orderEntryController.getOrderEntryVisualMode()) {
            // Without a focused expiration the build picks the one nearest the preferred days.
            return proTableManager.getFocusedOptionExpiration();
        }
        return null;
    }

    public StrategyBuilderManager.StrategyConfig getFavoriteStrategy() {
        return favoriteStrategy.get();
    }

    public ObjectProperty<StrategyBuilderManager.StrategyConfig> favoriteStrategyProperty() {
        return favoriteStrategy;
    }

    public void setFavoriteStrategy(StrategyBuilderManager.StrategyConfig favoriteStrategy) {
        this.favoriteStrategy.set(favoriteStrategy);
        // The same config changed in place still refreshes the favorite's types.
        updateFavoriteTypes();
    }

    /**
     * The strategy the advanced settings edit: the favorite.
     */
    public StrategyBuilderManager.StrategyConfig getStrategyConfig() {
        return favoriteStrategy.get();
    }

    /**
     * Returns the same property as favoriteStrategyProperty, typed read-only, so the edited config
     * and the favorite always change together.
     */
    public ReadOnlyProperty<StrategyBuilderManager.StrategyConfig> strategyConfigProperty() {
        return favoriteStrategy;
    }

    public ReadOnlyObjectProperty<PositionType> favoritePositionTypeProperty() {
        return favoritePositionType.getReadOnlyProperty();
    }

    public ReadOnlyObjectProperty<OptionType> favoriteOptionTypeProperty() {
        return favoriteOptionType.getReadOnlyProperty();
    }

    public ReadOnlyObjectProperty<ReversibleType> favoriteReversibleTypeProperty() {
        return favoriteReversibleType.getReadOnlyProperty();
    }

    public boolean isAdvancedEnabled() {
        return advancedEnabled.get();
    }

    public ReadOnlyProperty<Boolean> advancedEnabledProperty() {
        return advancedEnabled;
    }

    public void setAdvancedEnabled(boolean advancedEnabled) {
        this.advancedEnabled.set(advancedEnabled);
    }

    public void toggleAdvanced() {
        setAdvancedEnabled(!isAdvancedEnabled());
    }

    public ObservableList<StrategyBuilderManager.StrategyConfig> getStrategies() {
        return strategies;
    }

    public OrderEntryController getOrderEntryController() {
        return orderEntryController;
    }
    
    public ReadOnlyProperty<UnderlyingQuote> underlyingQuoteProperty() {
        return orderEntryController.underlyingQuoteProperty();
    }

    public StrategyBuilderManager.StrategyConfig getStockStrategy() {
        return stockStrategy;
    }
}
