/*
 * Builds an OrderEntry for a strategy play from the loaded option chain, the underlying quote, the
 * user's preference and the selected expirations. Failures are reported as an error message on the
 * returned WrappedRequestState rather than thrown. The work is done by the OrderEntryBuilder
 * through a Context bundling these inputs.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.math.util.DistributionHelper;
import com.cylania.model.Preference;
import com.cylania.orderEntry.builder.Context;
import com.cylania.orderEntry.builder.OrderEntryBuilder;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.NumericFindingMode;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryBuildHelper {
    private final OrderEntryLoadingState loadingState;
    private final OrderEntryPreferenceHelper preferenceHelper;
    private final OrderEntryBuilder orderEntryBuilder;
    private final OrderEntryOptionChainState optionChainState;

    @Inject
    public OrderEntryBuildHelper(OrderEntryLoadingState loadingState,
                                 OrderEntryPreferenceHelper preferenceHelper,
                                 OrderEntryBuilder orderEntryBuilder,
                                 OrderEntryOptionChainState optionChainState) {
        this.loadingState = loadingState;
        this.preferenceHelper = preferenceHelper;
        this.orderEntryBuilder = orderEntryBuilder;
        this.optionChainState = optionChainState;
    }

    /**
     * There are two outcomes: an error message with the completed flag never set, or a value with
     * completed set to true. A null expiration means the expiration should be chosen from
     * preferences.
     */
    public WrappedRequestState<OrderEntry> build(StrategyPlay strategyPlay, OptionExpiration expiration) {
        WrappedRequestState<OrderEntry> wrappedRequestState = new WrappedRequestState<>();

        if (!loadingState.isReady()) {
            wrappedRequestState.setErrorMessage("Option chain not loaded");
            return wrappedRequestState;
        }
        OptionChain optionChain = loadingState.getOptionChain();
        // An empty chain is accepted only for the STOCK strategy.
        if (optionChain.isEmpty() && strategyPlay.getStrategy() != Strategy.STOCK) {
            wrappedRequestState.setErrorMessage("Option chain has no options");
            return wrappedRequestState;
        }

        Preference preference = preferenceHelper.getPreference();

        // Without an explicit expiration, the chain is asked for the expiration nearest the
        // preferred days to expiration, using CLOSEST mode.
        if (null == expiration) {
            int idealDaysToExpiration = preference.getOrderEntry().getIdealDaysToExpiration();
            expiration = optionChain.findNearestExpiration(idealDaysToExpiration, NumericFindingMode.CLOSEST);
        }
        UnderlyingQuote underlyingQuote = loadingState.getUnderlyingQuote();
        DistributionHelper distributionHelper = DistributionHelper.withStockQuoteAndOptionExpiration(underlyingQuote,
                expiration);
        Context context = new Context(strategyPlay, underlyingQuote, optionChain, preference, distributionHelper,
                optionChainState.getSelectedExpirations());
        OrderEntry orderEntry = orderEntryBuilder.build(context);
        // A null result from the builder is reported as the strategy being unsupported for this
        // symbol, naming the brokerage symbol and the strategy description.
        if (null == orderEntry) {
            wrappedRequestState.setErrorMessage(String.format("%s doesn't support the strategy %s",
                    underlyingQuote.getBrokerageSymbol(), strategyPlay.getStrategy().getDescription()));
            return wrappedRequestState;
        }
        wrappedRequestState.setValue(orderEntry);
        wrappedRequestState.setCompleted(true);
        return wrappedRequestState;
    }
}
