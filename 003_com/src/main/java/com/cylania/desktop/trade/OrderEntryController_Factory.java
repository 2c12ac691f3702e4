package com.cylania.desktop.trade;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.ui.manager.OptionStatisticsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.OrderEntryStrategyState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.ui.orderentry.OrderEntryFocusManager;

/**
 * Builds an OrderEntryController from thirty providers. The constructor only stores the providers;
 * no dependency is created until get() is called, so building the factory has no side effects on
 * the session, streamers or event bus.
 */
public final class OrderEntryController_Factory implements Factory<OrderEntryController> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<DesktopTwSession> tradeSessionProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

  private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<OrderEntryStatisticsState> statisticsStateProvider;

  private final Provider<UnifiedAccountsController> unifiedAccountsManagerProvider;

  private final Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

  private final Provider<OptionStatisticsManager> optionStatisticsManagerProvider;

  private final Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

  private final Provider<BrokerageStreamerManager> streamerManagerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider;

  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

  private final Provider<ActiveTraderController> activeTraderControllerProvider;

  private final Provider<AnalysisManager> analysisManagerProvider;

  private final Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider;

  private final Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

  private final Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

  /**
   * Argument order here must match the field order used by get() and create(). Many parameters
   * share no type with their neighbours, but any two of the same type swapped would compile and
   * silently wire the wrong instance.
   */
  public OrderEntryController_Factory(Provider<AppSession> appSessionProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<DesktopTwSession> tradeSessionProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryStatisticsState> statisticsStateProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider,
      Provider<OptionStatisticsManager> optionStatisticsManagerProvider,
      Provider<OrderEntryPermutator> orderEntryPermutatorProvider,
      Provider<BrokerageStreamerManager> streamerManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<ActiveTraderController> activeTraderControllerProvider,
      Provider<AnalysisManager> analysisManagerProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider,
      Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider) {
    // Providers are stored as given with no null checks; a null provider surfaces only later as a
    // failure inside get().
    this.appSessionProvider = appSessionProvider;
    this.localDesktopPreferencesProvider = localDesktopPreferencesProvider;
    this.complexOrderEntryServiceProvider = complexOrderEntryServiceProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.orderEntryStrategyStateProvider = orderEntryStrategyStateProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.orderEntryTimeInForceStateProvider = orderEntryTimeInForceStateProvider;
    this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
    this.loadingStateProvider = loadingStateProvider;
    this.statisticsStateProvider = statisticsStateProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.orderEntryLegSelectionTrackerProvider = orderEntryLegSelectionTrackerProvider;
    this.optionStatisticsManagerProvider = optionStatisticsManagerProvider;
    this.orderEntryPermutatorProvider = orderEntryPermutatorProvider;
    this.streamerManagerProvider = streamerManagerProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.optionChainStateProvider = optionChainStateProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.orderEntryPreferenceAdapterProvider = orderEntryPreferenceAdapterProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.activeTraderControllerProvider = activeTraderControllerProvider;
    this.analysisManagerProvider = analysisManagerProvider;
    this.futuresContractHelperProvider = futuresContractHelperProvider;
    this.sharedCryptoTradingControllerProvider = sharedCryptoTradingControllerProvider;
    this.orderEntryFocusManagerProvider = orderEntryFocusManagerProvider;
  }

  /**
   * Each call asks every provider for a value and builds a new controller. Whether the
   * dependencies are shared or fresh depends on each provider's scope, not on this factory, so two
   * calls may return controllers that share state objects.
   */
  @Override
  public OrderEntryController get() {
    // Arguments are resolved left to right, so appSessionProvider is asked first and
    // orderEntryFocusManagerProvider last. If a provider throws, the ones before it have already
    // produced their values and no controller is returned.
    return newInstance(appSessionProvider.get(), localDesktopPreferencesProvider.get(), complexOrderEntryServiceProvider.get(), orderEntryManagerProvider.get(), tradeSessionProvider.get(), structureChangedTrackerProvider.get(), marketChangedTrackerProvider.get(), orderEntryStrategyStateProvider.get(), selectedSecurityManagerProvider.get(), orderEntryPricingStateProvider.get(), orderEntryTimeInForceStateProvider.get(), orderEntryMutationHelperProvider.get(), loadingStateProvider.get(), statisticsStateProvider.get(), unifiedAccountsManagerProvider.get(), orderEntryLegSelectionTrackerProvider.get(), optionStatisticsManagerProvider.get(), orderEntryPermutatorProvider.get(), streamerManagerProvider.get(), accountServiceProvider.get(), desktopEventBusProvider.get(), optionChainStateProvider.get(), quoteServiceProvider.get(), orderEntryPreferenceAdapterProvider.get(), orderEntryLegHelperProvider.get(), activeTraderControllerProvider.get(), analysisManagerProvider.get(), futuresContractHelperProvider.get(), sharedCryptoTradingControllerProvider.get(), orderEntryFocusManagerProvider.get());
  }

  /**
   * Static entry point that wraps the same thirty providers in a new factory. It keeps the same
   * parameter order as the constructor and adds nothing else.
   */
  public static OrderEntryController_Factory create(Provider<AppSession> appSessionProvider,
      Provider<LocalDesktopPreferences> localDesktopPreferencesProvider,
      Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<DesktopTwSession> tradeSessionProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OrderEntryStatisticsState> statisticsStateProvider,
      Provider<UnifiedAccountsController> unifiedAccountsManagerProvider,
      Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider,
      Provider<OptionStatisticsManager> optionStatisticsManagerProvider,
      Provider<OrderEntryPermutator> orderEntryPermutatorProvider,
      Provider<BrokerageStreamerManager> streamerManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<ActiveTraderController> activeTraderControllerProvider,
      Provider<AnalysisManager> analysisManagerProvider,
      Provider<FuturesContractHelper.Wrapped> futuresContractHelperProvider,
      Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider) {
    return new OrderEntryController_Factory(appSessionProvider, localDesktopPreferencesProvider, complexOrderEntryServiceProvider, orderEntryManagerProvider, tradeSessionProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryStrategyStateProvider, selectedSecurityManagerProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, orderEntryMutationHelperProvider, loadingStateProvider, statisticsStateProvider, unifiedAccountsManagerProvider, orderEntryLegSelectionTrackerProvider, optionStatisticsManagerProvider, orderEntryPermutatorProvider, streamerManagerProvider, accountServiceProvider, desktopEventBusProvider, optionChainStateProvider, quoteServiceProvider, orderEntryPreferenceAdapterProvider, orderEntryLegHelperProvider, activeTraderControllerProvider, analysisManagerProvider, futuresContractHelperProvider, sharedCryptoTradingControllerProvider, orderEntryFocusManagerProvider);
  }

  /**
   * Builds the controller straight from ready instances, skipping the providers. This lets callers
   * that already hold the dependencies construct a controller without wrapping each one. The order
   * must match the OrderEntryController constructor exactly.
   */
  public static OrderEntryController newInstance(AppSession appSession,
      LocalDesktopPreferences localDesktopPreferences,
      ComplexOrderEntryService complexOrderEntryService, OrderEntryManager orderEntryManager,
      DesktopTwSession tradeSession, StructureChangedTracker structureChangedTracker,
      MarketChangedTracker marketChangedTracker, OrderEntryStrategyState orderEntryStrategyState,
      SelectedSecurityManager selectedSecurityManager,
      OrderEntryPricingState orderEntryPricingState,
      OrderEntryTimeInForceState orderEntryTimeInForceState,
      OrderEntryMutationHelper orderEntryMutationHelper, OrderEntryLoadingState loadingState,
      OrderEntryStatisticsState statisticsState,
      UnifiedAccountsController unifiedAccountsManager,
      OrderEntryLegSelectionTracker orderEntryLegSelectionTracker,
      OptionStatisticsManager optionStatisticsManager, OrderEntryPermutator orderEntryPermutator,
      BrokerageStreamerManager streamerManager, AccountService accountService,
      DesktopEventBus desktopEventBus, OrderEntryOptionChainState optionChainState,
      QuoteService quoteService, OrderEntryPreferenceAdapter orderEntryPreferenceAdapter,
      OrderEntryLegHelper orderEntryLegHelper, ActiveTraderController activeTraderController,
      AnalysisManager analysisManager, FuturesContractHelper.Wrapped futuresContractHelper,
      SharedCryptoTradingController sharedCryptoTradingController,
      OrderEntryFocusManager orderEntryFocusManager) {
    return new OrderEntryController(appSession, localDesktopPreferences, complexOrderEntryService, orderEntryManager, tradeSession, structureChangedTracker, marketChangedTracker, orderEntryStrategyState, selectedSecurityManager, orderEntryPricingState, orderEntryTimeInForceState, orderEntryMutationHelper, loadingState, statisticsState, unifiedAccountsManager, orderEntryLegSelectionTracker, optionStatisticsManager, orderEntryPermutator, streamerManager, accountService, desktopEventBus, optionChainState, quoteService, orderEntryPreferenceAdapter, orderEntryLegHelper, activeTraderController, analysisManager, futuresContractHelper, sharedCryptoTradingController, orderEntryFocusManager);
  }
}
