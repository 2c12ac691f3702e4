/*
 * Gives Dagger's object graph new BracketOrderEntryManager instances. The constructor, or the
 * static create, stores thirteen providers. Each get() asks every provider for its current value
 * and passes the values, in one fixed order, to newInstance, which calls the manager's constructor
 * directly. The factory keeps no instance of its own. Adding, removing or reordering a dependency
 * means changing the fields, both provider parameter lists and newInstance so that they all still
 * match the manager's constructor.
 */
package tasty.ui.orderentry.complex;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.util.StopLimitOrderHelper;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds BracketOrderEntryManager from its providers; each get() constructs a new instance.
 */
public final class BracketOrderEntryManager_Factory implements Factory<BracketOrderEntryManager> {
  /**
   * Providers are stored unresolved. Nothing is fetched until get() runs, so each call sees
   * whatever each provider yields at that moment.
   */
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<OrderEntryManager> orderEntryManagerProvider;
  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  /**
   * The wildcard providers for the complex-order service, trade session and app session accept
   * providers of any subtype, so the graph can bind an implementation type directly.
   */
  private final Provider<? extends ComplexOrderEntryService> complexOrderEntryServiceProvider;
  private final Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<OrderTypesCalculator> orderTypesCalculatorProvider;
  private final Provider<StopLimitOrderHelper> stopLimitOrderHelperProvider;
  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;
  private final Provider<? extends AppSession> appSessionProvider;
  private final Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider;
  private final Provider<AdvancedOrderState> advancedOrderStateProvider;

  /**
   * This only stores the providers. It checks nothing, so a null provider fails with a
   * NullPointerException on the first get(), not here.
   */
  public BracketOrderEntryManager_Factory(Provider<RunLoop> runLoopProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<? extends ComplexOrderEntryService> complexOrderEntryServiceProvider, Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<OrderTypesCalculator> orderTypesCalculatorProvider, Provider<StopLimitOrderHelper> stopLimitOrderHelperProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<? extends AppSession> appSessionProvider, Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<AdvancedOrderState> advancedOrderStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.complexOrderEntryServiceProvider = complexOrderEntryServiceProvider;
    this.orderEntryPreferenceHelperProvider = orderEntryPreferenceHelperProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderTypesCalculatorProvider = orderTypesCalculatorProvider;
    this.stopLimitOrderHelperProvider = stopLimitOrderHelperProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.appSessionProvider = appSessionProvider;
    this.orderEntryMutationHelperProvider = orderEntryMutationHelperProvider;
    this.advancedOrderStateProvider = advancedOrderStateProvider;
  }

  /**
   * Every call builds a fresh manager. Sharing one manager, if wanted, has to come from how the
   * graph uses this factory.
   */
  @Override
  public BracketOrderEntryManager get() {
    // The providers are resolved left to right in constructor-parameter order. If one throws,
    // construction stops before any manager exists and the providers after it are not called.
    return newInstance(runLoopProvider.get(), orderEntryManagerProvider.get(), orderEntryPricingStateProvider.get(), structureChangedTrackerProvider.get(), complexOrderEntryServiceProvider.get(), orderEntryPreferenceHelperProvider.get(), tradeSessionProvider.get(), orderTypesCalculatorProvider.get(), stopLimitOrderHelperProvider.get(), orderEntryLegHelperProvider.get(), appSessionProvider.get(), orderEntryMutationHelperProvider.get(), advancedOrderStateProvider.get());
  }

  /**
   * The static entry point for graph wiring. It does the same as calling the constructor with the
   * same providers.
   */
  public static BracketOrderEntryManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<? extends ComplexOrderEntryService> complexOrderEntryServiceProvider, Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<OrderTypesCalculator> orderTypesCalculatorProvider, Provider<StopLimitOrderHelper> stopLimitOrderHelperProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<? extends AppSession> appSessionProvider, Provider<OrderEntryMutationHelper> orderEntryMutationHelperProvider, Provider<AdvancedOrderState> advancedOrderStateProvider) {
    return new BracketOrderEntryManager_Factory(runLoopProvider, orderEntryManagerProvider, orderEntryPricingStateProvider, structureChangedTrackerProvider, complexOrderEntryServiceProvider, orderEntryPreferenceHelperProvider, tradeSessionProvider, orderTypesCalculatorProvider, stopLimitOrderHelperProvider, orderEntryLegHelperProvider, appSessionProvider, orderEntryMutationHelperProvider, advancedOrderStateProvider);
  }

  /**
   * Builds a manager from values that are already resolved, with no providers involved. The
   * arguments pass through unchanged, in the same order the constructor takes them.
   */
  public static BracketOrderEntryManager newInstance(RunLoop runLoop, OrderEntryManager orderEntryManager, OrderEntryPricingState orderEntryPricingState, StructureChangedTracker structureChangedTracker, ComplexOrderEntryService complexOrderEntryService, OrderEntryPreferenceHelper orderEntryPreferenceHelper, TradeSession tradeSession, OrderTypesCalculator orderTypesCalculator, StopLimitOrderHelper stopLimitOrderHelper, OrderEntryLegHelper orderEntryLegHelper, AppSession appSession, OrderEntryMutationHelper orderEntryMutationHelper, AdvancedOrderState advancedOrderState) {
    return new BracketOrderEntryManager(runLoop, orderEntryManager, orderEntryPricingState, structureChangedTracker, complexOrderEntryService, orderEntryPreferenceHelper, tradeSession, orderTypesCalculator, stopLimitOrderHelper, orderEntryLegHelper, appSession, orderEntryMutationHelper, advancedOrderState);
  }
}
