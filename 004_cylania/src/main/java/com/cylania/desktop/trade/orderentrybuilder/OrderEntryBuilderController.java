/*
 * Holds the list of strategies offered in the strategy builder and turns a chosen strategy play
 * into an order entry. At construction it builds one StrategyEntry per strategy with its saved
 * builder preferences, and keeps the favorite strategy written back to those preferences.
 * setupTrade first checks that a quote is loaded and, unless trading stock, that an option chain
 * exists. It then picks an expiration, builds the order through OrderEntryBuilder with a Context,
 * hands the result to OrderEntryManager and asks the pro table to follow the option leg.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.desktop.control.util.AlertUtil;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.preferences.StrategyBuilderPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.util.UnsupportedNotificationUtil;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.math.util.DistributionHelper;
import com.cylania.model.Preference;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.builder.Context;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.NumericFindingMode;

import java.util.Arrays;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryBuilderController {
    
    /**
     * The order here is the order of the strategies list. The first entry, VERTICAL, is also the
     * favorite used when no saved favorite matches.
     */
    private static final Strategy[] SOURCE_STRATEGY_LIST = {
            Strategy.VERTICAL,
            Strategy.STRANGLE,
            Strategy.STRADDLE,
            Strategy.OPTION,
            Strategy.IRON_CONDOR,
            Strategy.COVERED,
            Strategy.BUTTERFLY,
            Strategy.JADE_LIZARD,
            Strategy.CALENDAR,
            Strategy.STOCK,
    
    };

    private final OrderEntryBuilder orderEntryBuilder;
    private final OrderEntryController orderEntryController;
    private final AppSession appSession;
    private final OrderEntryManager orderEntryManager;
    private final DesktopPreferences desktopPreferences;
    private ObjectProperty<StrategyEntry> favoriteStrategy = new SimpleObjectProperty<>(this, "favoriteStrategy");
    private final ObservableList<StrategyEntry> strategies;
    private final ProTableController proTableController;
    
    @Inject
    public OrderEntryBuilderController(OrderEntryBuilder orderEntryBuilder, OrderEntryController orderEntryController,
            AppSession appSession, OrderEntryManager orderEntryManager, DesktopPreferences desktopPreferences, ProTableController proTableController) {
        this.orderEntryBuilder = orderEntryBuilder;
        this.orderEntryController = orderEntryController;
        this.appSession = appSession;
        this.orderEntryManager = orderEntryManager;
        this.desktopPreferences = desktopPreferences;
        this.proTableController = proTableController;
        
        StrategyBuilderPreferences strategyBuilder = desktopPreferences.tradingWindow.strategyBuilder;
        // Each strategy is paired with its own preferences from strategyBuilder.get, in array
        // order.
        strategies = FXCollections.observableArrayList(Arrays.stream(SOURCE_STRATEGY_LIST)
                        .map((strategy)->new StrategyEntry(strategy, strategyBuilder.get(strategy)))
                        .collect(Collectors.toList()));
        
        // The saved favorite is matched by identity against each entry's strategy. If nothing
        // matches, the first entry is used.
        favoriteStrategy.set(strategies.stream()
                .filter((entry)->entry.getStrategy() == strategyBuilder.favorite.getValue())
                .findFirst()
                .orElse(strategies.get(0)));
        
        // Only non-null selections are saved, so clearing the favorite keeps the stored
        // preference.
        favoriteStrategy.addListener((observable, oldValue, newValue) -> {
            if(null != newValue) {
                strategyBuilder.favorite.setValue(newValue.getStrategy());
            }
        });
    }
    
    public void setupTrade(StrategyPlay strategyPlay) {
        // make sure we have a stock quote
        OrderEntryLoadingState loadingState = orderEntryController.getLoadingState();
        // Returns without any message while the quote is still loading.
        if(!loadingState.isReady()) return;
        
        // make sure we have an option chain loaded, unless trading stock
        OrderEntryOptionChainState optionChainState = orderEntryController.getOptionChainState();
        OptionChain optionChain = optionChainState.getSelectedOptionChain();
        // A STOCK play may go ahead with an empty chain; every other strategy silently stops here.
        if(optionChain.isEmpty() && strategyPlay.getStrategy() != Strategy.STOCK) return;
        
        // determine ideal expiration
        Preference preference = appSession.getUser().getPreference();
        // An expiration is required even for STOCK, so an empty expiration selection stops a stock
        // trade with the warning below.
        OptionExpiration optionExpiration = findBestOptionExpiration(preference, optionChainState);
        if(null == optionExpiration) {
            AlertUtil.warn("Unable to find an expiration to start a trade on, please check the expiration filter");
            return;
        }
        
        // build order entry
        UnderlyingQuote underlyingQuote = loadingState.getUnderlyingQuote();
        DistributionHelper distributionHelper = DistributionHelper.withStockQuoteAndOptionExpiration(underlyingQuote, optionExpiration);
        Context builderContext = new Context(strategyPlay, underlyingQuote, optionChain, preference, distributionHelper, optionChainState.getSelectedExpirations());
        OrderEntry orderEntry = orderEntryBuilder.build(builderContext);
        // A null order entry means the builder could not make this strategy for the symbol, and
        // the user is told so instead of getting an empty order.
        if(null == orderEntry) {
            String message =  String.format("%s doesn't support the strategy %s", underlyingQuote.getBrokerageSymbol(), strategyPlay.getStrategy().getDescription());
            UnsupportedNotificationUtil.show("Failed to start order", message);
            return;
        }
        orderEntryManager.setOrderEntry(orderEntry);
        
        // resync the table to the option leg
        proTableController.triggerFollowOptionLeg();
    }

    private OptionExpiration findBestOptionExpiration(Preference preference,
            OrderEntryOptionChainState optionChainState) {
        // In table mode, the expiration focused in the pro table wins. Without a focused
        // expiration, or in any other mode, the ideal days-to-expiration preference decides.
        if(VisualMode.TABLE == orderEntryController.getOrderEntryVisualMode()) {
            OptionExpiration focusedOptionExpiration = proTableController.getFocusedOptionExpiration();
            if(null == focusedOptionExpiration) return findOptionExpirationByPreferences(preference, optionChainState);
            return focusedOptionExpiration;
        }
        return findOptionExpirationByPreferences(preference, optionChainState);
    }

    private OptionExpiration findOptionExpirationByPreferences(Preference preference,
            OrderEntryOptionChainState optionChainState) {
        int idealDaysToExpiration = preference.getOrderEntry().getIdealDaysToExpiration();
        
        preference.getOrderEntry().getIdealDaysToExpiration();
        // take the earliest expiration at or after the ideal days to expiration
        OptionExpiration optionExpiration = NumericFindingMode.CEIL.findObject(optionChainState.getSelectedExpirations(), idealDaysToExpiration, OptionChain.EXPIRATION_FINDER);
        // With an ideal of 30 days and expirations 21, 35 and 49 days out, this returns the 35-day
        // one. If it returns null, setupTrade warns about the expiration filter.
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
    
    /**
     * The returned list is the live observable list that the popup's rendering adapter follows.
     */
    public ObservableList<StrategyEntry> getStrategies() {
        return strategies;
    }

    public OrderEntryController getOrderEntryController() {
        return orderEntryController;
    }
    
    /**
     * Passes through the order entry controller's adapter, so both controllers expose the same
     * underlying quote property.
     */
    public ReadOnlyPropertyAdapter<OrderEntryLoadingState, UnderlyingQuote> underlyingQuoteProperty() {
        return orderEntryController.underlyingQuoteProperty();
    }
    
}
