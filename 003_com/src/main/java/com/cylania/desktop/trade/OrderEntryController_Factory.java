/*
 * Builds OrderEntryController instances for a Dagger dependency graph from twenty-nine injected
 * providers. The constructor, or the static create method that just calls it, only stores the
 * providers, so nothing is resolved until get() runs. Each get() asks every provider for a value
 * in one fixed order and passes the results by position to newInstance, which calls the
 * controller's constructor. Whether repeated calls share dependency instances depends on how each
 * provider is scoped, not on this class, which keeps no state beyond the provider references.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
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
import tasty.analytics.AnalyticsManager;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisState;

/**
 * Implementing Dagger's Factory lets the graph use this class wherever a Provider of
 * OrderEntryController is wanted. The class is final and every field is final, so an instance
 * cannot change after construction.
 */
public final class OrderEntryController_Factory implements Factory<OrderEntryController> {
  /**
   * Each field lines up one for one with a controller constructor parameter. Fields, constructor,
   * create, get and newInstance all list the dependencies in the same order. A new dependency has
   * to be added at the same position in all five places, or the positional calls stop matching.
   */
  private final Provider<AppSession> appSessionProvider;

  private final Provider<LocalDesktopPreferences> localDesktopPreferencesProvider;

  private final Provider<ComplexOrderEntryService> complexOrderEntryServiceProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  /**
   * The field is named for its role, not its type (DesktopTwSession). The same name is used as a
   * parameter in the constructor, create and newInstance, so a rename has to be made in all of
   * them.
   */
  private final Provider<DesktopTwSession> tradeSessionProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<OrderEntryTimeInForceState> orderEntryTimeInForceStateProvider;

  private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

  /**
   * This field, statisticsStateProvider and streamerManagerProvider drop part of their type's
   * name. Only the declared type decides which binding Dagger supplies, not the name.
   */
  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<OrderEntryStatisticsState> statisticsStateProvider;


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

  /**
   * Holding a Provider here, not an ActiveTraderController, means the active-trader controller is
   * only requested when get() runs, never when the factory is built.
   */
  private final Provider<ActiveTraderController> activeTraderControllerProvider;



  /**
   * The last four dependencies come from the tasty packages. They still follow the same positional
   * order as the rest and are resolved the same way in get().
   */
  private final Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

  private final Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

  private final Provider<CurveAnalysisState> curveAnalysisStateProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * No argument is checked for null. A null provider is accepted here and only fails, with a
   * NullPointerException, the first time get() dereferences it.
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
      Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider,
      Provider<CurveAnalysisState> curveAnalysisStateProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    // The constructor only assigns fields and calls no provider's get(), so building the factory
    // never triggers creation of any dependency.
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
    this.sharedCryptoTradingControllerProvider = sharedCryptoTradingControllerProvider;
    this.orderEntryFocusManagerProvider = orderEntryFocusManagerProvider;
    this.curveAnalysisStateProvider = curveAnalysisStateProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * newInstance always uses new, so each call returns a fresh controller even when the providers
   * hand back shared instances. Java evaluates arguments left to right, so providers are queried
   * from appSessionProvider through analyticsManagerProvider. If any get() throws, the exception
   * propagates, no controller is built, and objects already obtained from earlier providers are
   * simply dropped here.
   */
  @Override
  public OrderEntryController get() {
    // newInstance declares twenty-nine parameters of all different types, so putting a provider's
    // value in the wrong slot in this call fails to compile.
    return newInstance(appSessionProvider.get(), localDesktopPreferencesProvider.get(), complexOrderEntryServiceProvider.get(), orderEntryManagerProvider.get(), tradeSessionProvider.get(), structureChangedTrackerProvider.get(), marketChangedTrackerProvider.get(), orderEntryStrategyStateProvider.get(), selectedSecurityManagerProvider.get(), orderEntryPricingStateProvider.get(), orderEntryTimeInForceStateProvider.get(), orderEntryMutationHelperProvider.get(), loadingStateProvider.get(), statisticsStateProvider.get(), orderEntryLegSelectionTrackerProvider.get(), optionStatisticsManagerProvider.get(), orderEntryPermutatorProvider.get(), streamerManagerProvider.get(), accountServiceProvider.get(), desktopEventBusProvider.get(), optionChainStateProvider.get(), quoteServiceProvider.get(), orderEntryPreferenceAdapterProvider.get(), orderEntryLegHelperProvider.get(), activeTraderControllerProvider.get(), sharedCryptoTradingControllerProvider.get(), orderEntryFocusManagerProvider.get(), curveAnalysisStateProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * create only forwards its arguments, in the same order, to the constructor, so the two are
   * interchangeable for callers.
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
      Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider,
      Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider,
      Provider<CurveAnalysisState> curveAnalysisStateProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new OrderEntryController_Factory(appSessionProvider, localDesktopPreferencesProvider, complexOrderEntryServiceProvider, orderEntryManagerProvider, tradeSessionProvider, structureChangedTrackerProvider, marketChangedTrackerProvider, orderEntryStrategyStateProvider, selectedSecurityManagerProvider, orderEntryPricingStateProvider, orderEntryTimeInForceStateProvider, orderEntryMutationHelperProvider, loadingStateProvider, statisticsStateProvider, orderEntryLegSelectionTrackerProvider, optionStatisticsManagerProvider, orderEntryPermutatorProvider, streamerManagerProvider, accountServiceProvider, desktopEventBusProvider, optionChainStateProvider, quoteServiceProvider, orderEntryPreferenceAdapterProvider, orderEntryLegHelperProvider, activeTraderControllerProvider, sharedCryptoTradingControllerProvider, orderEntryFocusManagerProvider, curveAnalysisStateProvider, analyticsManagerProvider);
  }

  /**
   * newInstance takes dependencies that are already resolved. Code that has the objects in hand
   * can build a controller without any providers. It adds no checks or defaults of its own.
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
      OrderEntryLegSelectionTracker orderEntryLegSelectionTracker,
      OptionStatisticsManager optionStatisticsManager, OrderEntryPermutator orderEntryPermutator,
      BrokerageStreamerManager streamerManager, AccountService accountService,
      DesktopEventBus desktopEventBus, OrderEntryOptionChainState optionChainState,
      QuoteService quoteService, OrderEntryPreferenceAdapter orderEntryPreferenceAdapter,
      OrderEntryLegHelper orderEntryLegHelper, ActiveTraderController activeTraderController,
      SharedCryptoTradingController sharedCryptoTradingController,
      OrderEntryFocusManager orderEntryFocusManager, CurveAnalysisState curveAnalysisState,
      AnalyticsManager analyticsManager) {
    // Arguments go to the controller's constructor in the same order they arrive, so this line and
    // the constructor signature have to change together.
    return new OrderEntryController(appSession, localDesktopPreferences, complexOrderEntryService, orderEntryManager, tradeSession, structureChangedTracker, marketChangedTracker, orderEntryStrategyState, selectedSecurityManager, orderEntryPricingState, orderEntryTimeInForceState, orderEntryMutationHelper, loadingState, statisticsState, orderEntryLegSelectionTracker, optionStatisticsManager, orderEntryPermutator, streamerManager, accountService, desktopEventBus, optionChainState, quoteService, orderEntryPreferenceAdapter, orderEntryLegHelper, activeTraderController, sharedCryptoTradingController, orderEntryFocusManager, curveAnalysisState, analyticsManager);
  }
}
