/*
 * Fills the dependency fields of an OrderEntryController through Dagger's MembersInjector
 * contract. The injector is built once with thirty javax.inject Provider objects, one for each
 * field it writes, and keeps them in final fields. Each call to injectMembers asks every provider
 * for a value with get() and assigns it straight to the matching field of the controller, in a
 * fixed order. The public static inject methods do the same for a single field, taking the
 * provider as an argument rather than reading the stored one. Because the assignments touch the
 * controller's fields directly, those fields cannot be private and must stay visible from this
 * package.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.manager.StreamerManager;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.trade.curve.manager.OptionLegsManager;
import com.cylania.desktop.trade.model.OrderEntryPreferenceAdapter;
import com.cylania.net.AppSession;
import com.cylania.service.QuoteService;
import com.cylania.service.TradePublishService;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.OptionStatisticsManager;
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The state is only the thirty stored providers, and nothing is cached between calls. Every
 * injectMembers call therefore fetches fresh results from the providers. Whether two controllers
 * get the same object or separate ones depends on how each provider is bound, not on this class.
 */
public final class OrderEntryController_MembersInjector
    implements MembersInjector<OrderEntryController> {
  /**
   * Each provider field is final and is assigned exactly once, in the constructor. Every one is
   * read only by injectMembers, one get() call per injection.
   */
  private final Provider<AppSession> appSessionProvider;

  private final Provider<DesktopPreferences> desktopPreferencesProvider;

  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  /**
   * The field it fills on the controller is called tradeSession, not appTwSession. Renaming either
   * side means updating the assignment in injectMembers and in injectTradeSession.
   */
  private final Provider<AppTwSession> tradeSessionProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  private final Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;

  private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;

  /**
   * Fills the controller field loadingState. The provider is named after the field rather than
   * after its OrderEntryLoadingState type.
   */
  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<OptionLegsManager> optionLegsManagerProvider;

  /**
   * Fills the controller field statisticsState, following the same naming pattern as
   * loadingStateProvider above.
   */
  private final Provider<OrderEntryStatisticsState> statisticsStateProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

  private final Provider<OptionStatisticsManager> optionStatisticsManagerProvider;

  private final Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

  private final Provider<StreamerManager> streamerManagerProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  /**
   * Provides an EarningsIndicatorAdapter. Nothing is imported for it, so it lives in this same
   * package.
   */
  private final Provider<EarningsIndicatorAdapter> earningsIndicatorAdapterProvider;

  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  /**
   * Like EarningsIndicatorAdapter and ActiveTraderController, FiftyPercentPopManager needs no
   * import and so belongs to this package.
   */
  private final Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider;

  private final Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider;

  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

  /**
   * This provider and followFeedPublishServiceProvider share the type TradePublishService. Only
   * their position in the constructor and create parameter lists tells them apart, so swapping the
   * two arguments would still compile but would put each service into the other's field.
   */
  private final Provider<TradePublishService> bobPublishServiceProvider;

  /**
   * Second TradePublishService provider. It fills the followFeedPublishService field, never the
   * bobPublishService one.
   */
  private final Provider<TradePublishService> followFeedPublishServiceProvider;

  /**
   * Supplies another controller object to this one. The value is whatever this provider returns at
   * injection time.
   */
  private final Provider<ActiveTraderController> activeTraderControllerProvider;

  /**
   * Takes the providers in the same order as the fields and the create parameters. Callers pass
   * them positionally, so the order has to be kept in step across all three lists. This matters
   * most for the two TradePublishService parameters, whose types cannot catch a swap.
   */
  public OrderEntryController_MembersInjector(
      Provider<AppSession> appSessionProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<AppTwSession> tradeSessionProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OptionLegsManager> optionLegsManagerProvider,
      Provider<OrderEntryStatisticsState> statisticsStateProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider,
      Provider<OptionStatisticsManager> optionStatisticsManagerProvider,
      Provider<OrderEntryPermutator> orderEntryPermutatorProvider,
      Provider<StreamerManager> streamerManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<EarningsIndicatorAdapter> earningsIndicatorAdapterProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider,
      Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<TradePublishService> bobPublishServiceProvider,
      Provider<TradePublishService> followFeedPublishServiceProvider,
      Provider<ActiveTraderController> activeTraderControllerProvider) {
    // These assert statements run only when the JVM has assertions enabled. Without that, a null
    // provider is stored silently, and the failure shows up later as a NullPointerException when
    // injectMembers calls get() on it.
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert desktopPreferencesProvider != null;
    this.desktopPreferencesProvider = desktopPreferencesProvider;
    assert orderEntryServiceProvider != null;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    assert orderEntryManagerProvider != null;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert marketChangedTrackerProvider != null;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    assert orderEntryStrategyStateProvider != null;
    this.orderEntryStrategyStateProvider = orderEntryStrategyStateProvider;
    assert selectedSecurityManagerProvider != null;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    assert orderEntryPricingStateProvider != null;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    assert orderEntryMutationHelperProvider != null;
    this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
    // The constructor ends with all thirty fields set. Checks and assignments alternate, so when
    // assertions are on, a null argument stops construction before any later field is stored.
    assert loadingStateProvider != null;
    this.loadingStateProvider = loadingStateProvider;
    assert optionLegsManagerProvider != null;
    this.optionLegsManagerProvider = optionLegsManagerProvider;
    assert statisticsStateProvider != null;
    this.statisticsStateProvider = statisticsStateProvider;
    assert unifiedAccountsManagerProvider != null;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    assert orderEntryLegSelectionTrackerProvider != null;
    this.orderEntryLegSelectionTrackerProvider = orderEntryLegSelectionTrackerProvider;
    assert optionStatisticsManagerProvider != null;
    this.optionStatisticsManagerProvider = optionStatisticsManagerProvider;
    assert orderEntryPermutatorProvider != null;
    this.orderEntryPermutatorProvider = orderEntryPermutatorProvider;
    assert streamerManagerProvider != null;
    this.streamerManagerProvider = streamerManagerProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
    assert desktopEventBusProvider != null;
    this.desktopEventBusProvider = desktopEventBusProvider;
    assert earningsIndicatorAdapterProvider != null;
    this.earningsIndicatorAdapterProvider = earningsIndicatorAdapterProvider;
    assert optionChainStateProvider != null;
    this.optionChainStateProvider = optionChainStateProvider;
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert fiftyPercentPopManagerProvider != null;
    this.fiftyPercentPopManagerProvider = fiftyPercentPopManagerProvider;
    assert orderEntryPreferenceAdapterProvider != null;
    this.orderEntryPreferenceAdapterProvider = orderEntryPreferenceAdapterProvider;
    assert orderEntryLegHelperProvider != null;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    // Same check-then-store for the first of the two TradePublishService providers. A null here is
    // caught only by the assert, just like every other argument.
    assert bobPublishServiceProvider != null;
    this.bobPublishServiceProvider = bobPublishServiceProvider;
    assert followFeedPublishServiceProvider != null;
    this.followFeedPublishServiceProvider = followFeedPublishServiceProvider;
    // Last pair. Once past it the injector holds no nulls, as long as assertions were enabled.
    assert activeTraderControllerProvider != null;
    this.activeTraderControllerProvider = activeTraderControllerProvider;
  }

  /**
   * Static factory that passes its arguments unchanged to the constructor. It does no checks of
   * its own, so the only null checking is the asserts in the constructor.
   */
  public static MembersInjector<OrderEntryController> create(
      Provider<AppSession> appSessionProvider,
      Provider<DesktopPreferences> desktopPreferencesProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<AppTwSession> tradeSessionProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider,
      Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<OptionLegsManager> optionLegsManagerProvider,
      Provider<OrderEntryStatisticsState> statisticsStateProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider,
      Provider<OptionStatisticsManager> optionStatisticsManagerProvider,
      Provider<OrderEntryPermutator> orderEntryPermutatorProvider,
      Provider<StreamerManager> streamerManagerProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<DesktopEventBus> desktopEventBusProvider,
      Provider<EarningsIndicatorAdapter> earningsIndicatorAdapterProvider,
      Provider<OrderEntryOptionChainState> optionChainStateProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider,
      Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider,
      Provider<TradePublishService> bobPublishServiceProvider,
      Provider<TradePublishService> followFeedPublishServiceProvider,
      Provider<ActiveTraderController> activeTraderControllerProvider) {
    // Arguments are forwarded in declaration order. Any new dependency must be added at the same
    // position here, in the parameter list above, in the constructor, and in injectMembers.
    return new OrderEntryController_MembersInjector(
        appSessionProvider,
        desktopPreferencesProvider,
        orderEntryServiceProvider,
        orderEntryManagerProvider,
        tradeSessionProvider,
        structureChangedTrackerProvider,
        marketChangedTrackerProvider,
        orderEntryStrategyStateProvider,
        selectedSecurityManagerProvider,
        orderEntryPricingStateProvider,
        orderEntryMutationHelperProvider,
        loadingStateProvider,
        optionLegsManagerProvider,
        statisticsStateProvider,
        unifiedAccountsManagerProvider,
        orderEntryLegSelectionTrackerProvider,
        optionStatisticsManagerProvider,
        orderEntryPermutatorProvider,
        streamerManagerProvider,
        accountServiceProvider,
        desktopEventBusProvider,
        earningsIndicatorAdapterProvider,
        optionChainStateProvider,
        quoteServiceProvider,
        fiftyPercentPopManagerProvider,
        orderEntryPreferenceAdapterProvider,
        orderEntryLegHelperProvider,
        bobPublishServiceProvider,
        followFeedPublishServiceProvider,
        activeTraderControllerProvider);
  }

  /**
   * Writes all thirty dependency fields of an existing controller. The controller must already be
   * constructed, and the caller decides when this runs relative to the controller's own setup.
   */
  @Override
  public void injectMembers(OrderEntryController instance) {
    // A null target is rejected with an explicit NullPointerException before any provider is
    // touched. This way no provider work is done for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called exactly once per injection, in this top-to-bottom order. If
    // a get() throws, the fields assigned above it keep their new values and the ones below keep
    // their old values. The controller is then left only partly injected.
    instance.appSession = appSessionProvider.get();
    instance.desktopPreferences = desktopPreferencesProvider.get();
    instance.orderEntryService = orderEntryServiceProvider.get();
    instance.orderEntryManager = orderEntryManagerProvider.get();
    instance.tradeSession = tradeSessionProvider.get();
    instance.structureChangedTracker = structureChangedTrackerProvider.get();
    instance.marketChangedTracker = marketChangedTrackerProvider.get();
    instance.orderEntryStrategyState = orderEntryStrategyStateProvider.get();
    instance.selectedSecurityManager = selectedSecurityManagerProvider.get();
    instance.orderEntryPricingState = orderEntryPricingStateProvider.get();
    instance.orderEntryMutationHelper = orderEntryMutationHelperProvider.get();
    // Fills loadingState. Reordering these lines changes the order in which providers are asked
    // for values, which matters only if a provider has side effects.
    instance.loadingState = loadingStateProvider.get();
    instance.optionLegsManager = optionLegsManagerProvider.get();
    instance.statisticsState = statisticsStateProvider.get();
    instance.unifiedAccountsManager = unifiedAccountsManagerProvider.get();
    instance.orderEntryLegSelectionTracker = orderEntryLegSelectionTrackerProvider.get();
    instance.optionStatisticsManager = optionStatisticsManagerProvider.get();
    instance.orderEntryPermutator = orderEntryPermutatorProvider.get();
    instance.streamerManager = streamerManagerProvider.get();
    instance.accountService = accountServiceProvider.get();
    instance.desktopEventBus = desktopEventBusProvider.get();
    // Fills earningsIndicatorAdapter from the provider for this package's own adapter type.
    instance.earningsIndicatorAdapter = earningsIndicatorAdapterProvider.get();
    instance.optionChainState = optionChainStateProvider.get();
    instance.quoteService = quoteServiceProvider.get();
    instance.fiftyPercentPopManager = fiftyPercentPopManagerProvider.get();
    instance.orderEntryPreferenceAdapter = orderEntryPreferenceAdapterProvider.get();
    instance.orderEntryLegHelper = orderEntryLegHelperProvider.get();
    // These two lines keep the TradePublishService providers on separate fields: bobPublishService
    // and followFeedPublishService each take their value from their own provider.
    instance.bobPublishService = bobPublishServiceProvider.get();
    instance.followFeedPublishService = followFeedPublishServiceProvider.get();
    // Last assignment. After it returns, every injected field of the controller holds whatever its
    // provider returned, and a provider that returned null leaves a null field.
    instance.activeTraderController = activeTraderControllerProvider.get();
  }

  /**
   * Sets one field from a caller-supplied provider without needing an injector instance. Unlike
   * injectMembers it does not check instance for null, so a null controller fails with the JVM's
   * own NullPointerException on the field write.
   */
  public static void injectAppSession(
      OrderEntryController instance, Provider<AppSession> appSessionProvider) {
    // get() is called once. Calling this method twice with the same provider may store a different
    // object the second time, depending on the provider.
    instance.appSession = appSessionProvider.get();
  }

  public static void injectDesktopPreferences(
      OrderEntryController instance, Provider<DesktopPreferences> desktopPreferencesProvider) {
    instance.desktopPreferences = desktopPreferencesProvider.get();
  }

  public static void injectOrderEntryService(
      OrderEntryController instance, Provider<OrderEntryService> orderEntryServiceProvider) {
    instance.orderEntryService = orderEntryServiceProvider.get();
  }

  public static void injectOrderEntryManager(
      OrderEntryController instance, Provider<OrderEntryManager> orderEntryManagerProvider) {
    instance.orderEntryManager = orderEntryManagerProvider.get();
  }

  public static void injectTradeSession(
      OrderEntryController instance, Provider<AppTwSession> tradeSessionProvider) {
    // Writes to the tradeSession field, which holds the AppTwSession type.
    instance.tradeSession = tradeSessionProvider.get();
  }

  public static void injectStructureChangedTracker(
      OrderEntryController instance,
      Provider<StructureChangedTracker> structureChangedTrackerProvider) {
    instance.structureChangedTracker = structureChangedTrackerProvider.get();
  }

  public static void injectMarketChangedTracker(
      OrderEntryController instance,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    instance.marketChangedTracker = marketChangedTrackerProvider.get();
  }

  public static void injectOrderEntryStrategyState(
      OrderEntryController instance,
      Provider<OrderEntryStrategyState> orderEntryStrategyStateProvider) {
    instance.orderEntryStrategyState = orderEntryStrategyStateProvider.get();
  }

  public static void injectSelectedSecurityManager(
      OrderEntryController instance,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    instance.selectedSecurityManager = selectedSecurityManagerProvider.get();
  }

  public static void injectOrderEntryPricingState(
      OrderEntryController instance,
      Provider<OrderEntryPricingState> orderEntryPricingStateProvider) {
    instance.orderEntryPricingState = orderEntryPricingStateProvider.get();
  }

  public static void injectOrderEntryMutationHelper(
      OrderEntryController instance,
      Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider) {
    instance.orderEntryMutationHelper = orderEntryMutationHelperProvider.get();
  }

  public static void injectLoadingState(
      OrderEntryController instance,
      Provider<OrderEntryLoadingState> loadingStateProvider) {
    // Assigns the controller's loadingState field from the provider passed in here, not from the
    // injector's stored loadingStateProvider.
    instance.loadingState = loadingStateProvider.get();
  }

  public static void injectOptionLegsManager(
      OrderEntryController instance,
      Provider<OptionLegsManager> optionLegsManagerProvider) {
    instance.optionLegsManager = optionLegsManagerProvider.get();
  }

  public static void injectStatisticsState(
      OrderEntryController instance,
      Provider<OrderEntryStatisticsState> statisticsStateProvider) {
    // Same single-field pattern for statisticsState. Other fields of the controller are left
    // untouched.
    instance.statisticsState = statisticsStateProvider.get();
  }

  public static void injectUnifiedAccountsManager(
      OrderEntryController instance,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    instance.unifiedAccountsManager = unifiedAccountsManagerProvider.get();
  }

  public static void injectOrderEntryLegSelectionTracker(
      OrderEntryController instance,
      Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider) {
    instance.orderEntryLegSelectionTracker = orderEntryLegSelectionTrackerProvider.get();
  }

  public static void injectOptionStatisticsManager(
      OrderEntryController instance,
      Provider<OptionStatisticsManager> optionStatisticsManagerProvider) {
    instance.optionStatisticsManager = optionStatisticsManagerProvider.get();
  }

  public static void injectOrderEntryPermutator(
      OrderEntryController instance,
      Provider<OrderEntryPermutator> orderEntryPermutatorProvider) {
    instance.orderEntryPermutator = orderEntryPermutatorProvider.get();
  }

  public static void injectStreamerManager(
      OrderEntryController instance, Provider<StreamerManager> streamerManagerProvider) {
    // Replaces only streamerManager. Calling it after injectMembers overwrites the value
    // injectMembers stored.
    instance.streamerManager = streamerManagerProvider.get();
  }

  public static void injectAccountService(
      OrderEntryController instance, Provider<AccountService> accountServiceProvider) {
    instance.accountService = accountServiceProvider.get();
  }

  public static void injectDesktopEventBus(
      OrderEntryController instance, Provider<DesktopEventBus> desktopEventBusProvider) {
    instance.desktopEventBus = desktopEventBusProvider.get();
  }

  public static void injectEarningsIndicatorAdapter(
      OrderEntryController instance,
      Provider<EarningsIndicatorAdapter> earningsIndicatorAdapterProvider) {
    // Sets earningsIndicatorAdapter alone, with the same lack of a null check on instance as the
    // other single-field helpers.
    instance.earningsIndicatorAdapter = earningsIndicatorAdapterProvider.get();
  }

  public static void injectOptionChainState(
      OrderEntryController instance,
      Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    instance.optionChainState = optionChainStateProvider.get();
  }

  public static void injectQuoteService(
      OrderEntryController instance, Provider<QuoteService> quoteServiceProvider) {
    instance.quoteService = quoteServiceProvider.get();
  }

  public static void injectFiftyPercentPopManager(
      OrderEntryController instance,
      Provider<FiftyPercentPopManager> fiftyPercentPopManagerProvider) {
    instance.fiftyPercentPopManager = fiftyPercentPopManagerProvider.get();
  }

  public static void injectOrderEntryPreferenceAdapter(
      OrderEntryController instance,
      Provider<OrderEntryPreferenceAdapter> orderEntryPreferenceAdapterProvider) {
    instance.orderEntryPreferenceAdapter = orderEntryPreferenceAdapterProvider.get();
  }

  public static void injectOrderEntryLegHelper(
      OrderEntryController instance,
      Provider<OrderEntryLegHelper> orderEntryLegHelperProvider) {
    instance.orderEntryLegHelper = orderEntryLegHelperProvider.get();
  }

  public static void injectBobPublishService(
      OrderEntryController instance, Provider<TradePublishService> bobPublishServiceProvider) {
    // The caller must pass the provider meant for bobPublishService. The parameter type is the
    // same as in injectFollowFeedPublishService, so the compiler cannot catch a mix-up.
    instance.bobPublishService = bobPublishServiceProvider.get();
  }

  public static void injectFollowFeedPublishService(
      OrderEntryController instance,
      Provider<TradePublishService> followFeedPublishServiceProvider) {
    // Counterpart of injectBobPublishService. It writes only followFeedPublishService from the
    // given provider.
    instance.followFeedPublishService = followFeedPublishServiceProvider.get();
  }

  public static void injectActiveTraderController(
      OrderEntryController instance,
      Provider<ActiveTraderController> activeTraderControllerProvider) {
    // Last single-field helper. Together with the others it covers all thirty fields that
    // injectMembers writes, one method for each.
    instance.activeTraderController = activeTraderControllerProvider.get();
  }
}
