package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.util.UnsupportedNotificationUtil;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.orderEntry.builder.OrderEntryContext;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirations;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.util.DateHelper;
import com.cylania.util.NumericFindingMode;

import dagger.Reusable;

import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.preference.remote.StrategyBuilderPreferences;
import com.cylania.desktop.control.util.AlertUtil;

@Reusable
public class OrderEntryBuilderController {
    private final OrderEntryBuilder orderEntryBuilder;

    private final OrderEntryController orderEntryController;
    private final OrderEntryPreferenceHelper orderEntryPreferenceHelper;
    private final OrderEntryManager orderEntryManager;

    private ObjectProperty<StrategyEntry> favoriteStrategy = new SimpleObjectProperty<>(this, "favoriteStrategy");
    private final StrategyEntry stockStrategy;
    private final ObservableList<StrategyEntry> strategies;
    private final ProTableController proTableController;

    @Inject
    public OrderEntryBuilderController(OrderEntryBuilder orderEntryBuilder,
                                       OrderEntryController orderEntryController,
                                       OrderEntryPreferenceHelper orderEntryPreferenceHelper,
                                       OrderEntryManager orderEntryManager, Supplier<RemoteDesktopPreferences> desktopPreferences, ProTableController proTableController)
    {
        this.orderEntryBuilder = orderEntryBuilder;
        this.orderEntryController = orderEntryController;
        this.orderEntryPreferenceHelper = orderEntryPreferenceHelper;
        this.orderEntryManager = orderEntryManager;
        this.proTableController = proTableController;

        StrategyBuilderPreferences strategyBuilder = desktopPreferences.get().orderEntry.strategyBuilder;

        // One entry per strategy in DROP_DOWN_LIST, in list order, each paired with its stored
        // builder preference.
        strategies = FXCollections.observableArrayList(
            OrderEntryBuilder.DROP_DOWN_LIST.stream()
                .map(strategy -> new StrategyEntry(strategy, strategyBuilder.get(strategy)))
                .collect(Collectors.toList())
        );

        // Falls back to the first entry when the saved favorite is not in the list. An empty
        // DROP_DOWN_LIST would throw here.
        this.favoriteStrategy.set(strategies.stream().filter(entry -> entry.getStrategy() == strategyBuilder.favorite.getValue()).findFirst().orElse(strategies.get(0)));

        // Added after the initial set, so restoring the favorite is not written back to
        // preferences. A null value is never persisted.
        favoriteStrategy.addListener((ChangeListener<StrategyEntry>) (observable, oldValue, newValue) -> {
            if (null != newValue) {
                strategyBuilder.favorite.setValue(newValue.getStrategy());
            }
        });

        // get() throws if STOCK is missing from DROP_DOWN_LIST. The stock fallback in the
        // quick-start view depends on this entry.
        stockStrategy = strategies.stream().filter(entry -> entry.getStrategy() == Strategy.STOCK).findFirst().get();
    }

    /**
     * Builds an order entry for the play and hands it to the order entry manager. It returns
     * silently if loading is not ready or no chain is selected, and also for a non-stock play on
     * an empty chain.
     */
    public void setupTrade(StrategyPlay strategyPlay) {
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

        OptionExpiration optionExpiration = findBestOptionExpiration(optionChainState);
        
        // Stock and futures plays may continue with a null expiration; every other strategy needs
        // one.
        if (null == optionExpiration && (strategyPlay.getStrategy() != Strategy.STOCK && strategyPlay.getStrategy() != Strategy.FUTURES)) {
            AlertUtil.warn("Unable to find an expiration to start a trade on, please check the expiration filter");
            return;
        }
        
        UnderlyingQuote underlyingQuote = loadingState.getUnderlyingQuote();

        OrderEntryContext builderContext = new OrderEntryContext(strategyPlay, underlyingQuote, optionChain, orderEntryPreferenceHelper, optionChainState.getSelectedExpirations(), optionExpiration);
        OrderEntry orderEntry = orderEntryBuilder.build(builderContext);
        
        // A null build result is treated as the underlying not supporting this strategy.
        if (null == orderEntry) {
            String message = String.format("%s doesn't support the strategy %s", underlyingQuote.getBrokerageSymbol(), strategyPlay.getStrategy().getDescription());
            UnsupportedNotificationUtil.show("Failed to start order", message);
            return;
        }

        orderEntryManager.setOrderEntry(orderEntry);
    }

    /**
     * In table mode the expiration focused in the pro table wins. Without a focused expiration, or
     * in any other mode, the lookup uses preferences.
     */
    private OptionExpiration findBestOptionExpiration(OrderEntryOptionChainState optionChainState) {
        if (VisualMode.TABLE == orderEntryController.getOrderEntryVisualMode()) {
            OptionExpiration focusedOptionExpiration = proTableController.getFocusedOptionExpiration();
            
            if (null == focusedOptionExpiration) {
                return findOptionExpirationByPreferences(optionChainState);
            }
            
            return focusedOptionExpiration;
        } else {
            return findOptionExpirationByPreferences(optionChainState);
        }
    }

    private OptionExpiration findOptionExpirationByPreferences(OrderEntryOptionChainState optionChainState) {
        int idealDaysToExpiration = orderEntryPreferenceHelper.getIdealDaysToExpiration();
        // CEIL picks the first selected expiration on or after today plus the ideal days. With an
        // ideal of 45, that is the earliest one at least 45 days out. The caller treats a null
        // result as having no usable expiration.
        OptionExpiration optionExpiration = OptionExpirations.findExpiration(optionChainState.getSelectedExpirations(), DateHelper.now().addDay(idealDaysToExpiration).toDate(), NumericFindingMode.CEIL);
        return optionExpiration;
    }

    public StrategyEntry getFavoriteStrategy() {
        return favoriteStrategy.get();
    }

    public ObjectProperty<StrategyEntry> favoriteStrategyProperty() {
        return favoriteStrategy;
    }

    public void setFavoriteStrategy(StrategyEntry favoriteStrategy) {
        this.favoriteStrategy.set(favoriteStrategy);
    }

    public ObservableList<StrategyEntry> getStrategies() {
        return strategies;
    }

    public OrderEntryController getOrderEntryController() {
        return orderEntryController;
    }
    
    public ReadOnlyProperty<UnderlyingQuote> underlyingQuoteProperty() {
        return orderEntryController.underlyingQuoteProperty();
    }

    public StrategyEntry getStockStrategy() {
        return stockStrategy;
    }
}
