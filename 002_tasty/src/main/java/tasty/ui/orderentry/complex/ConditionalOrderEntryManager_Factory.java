/*
 * Supplies ConditionalOrderEntryManager instances through dagger's Factory interface. A caller
 * builds the factory once with twelve providers, by constructor or by create, and every later
 * get() asks each provider for a value and hands all twelve to newInstance, which calls the
 * manager's constructor. The factory keeps no state besides the providers. Whether two get() calls
 * share a dependency depends only on how each provider scopes its values.
 */
package tasty.ui.orderentry.complex;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ConditionalOrderEntryManager from its providers; each get() constructs a new instance.
 */
public final class ConditionalOrderEntryManager_Factory implements Factory<ConditionalOrderEntryManager> {
  /**
   * Providers are stored rather than values, so each dependency is resolved again at every get()
   * and never at construction.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;
  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;
  /**
   * The wildcard bound accepts a provider of any subtype; newInstance then receives the value as a
   * plain OrderEntryService.
   */
  private final Provider<? extends OrderEntryService> orderEntryServiceProvider;
  private final Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<AdvancedOrderState> advancedOrderStateProvider;
  private final Provider<ConditionalTriggerState> triggerStateProvider;
  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;
  private final Provider<? extends ConditionalOrderManagerUiCallbacks> uiCallbacksProvider;

  /**
   * Providers are stored without null checks, so a null provider only surfaces as a
   * NullPointerException when get() calls it.
   */
  public ConditionalOrderEntryManager_Factory(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<? extends OrderEntryService> orderEntryServiceProvider, Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<RunLoop> runLoopProvider, Provider<AdvancedOrderState> advancedOrderStateProvider, Provider<ConditionalTriggerState> triggerStateProvider, Provider<MarketChangedTracker> marketChangedTrackerProvider, Provider<? extends ConditionalOrderManagerUiCallbacks> uiCallbacksProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.orderEntryPreferenceHelperProvider = orderEntryPreferenceHelperProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.runLoopProvider = runLoopProvider;
    this.advancedOrderStateProvider = advancedOrderStateProvider;
    this.triggerStateProvider = triggerStateProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
    this.uiCallbacksProvider = uiCallbacksProvider;
  }

  @Override
  public ConditionalOrderEntryManager get() {
    // Providers are called left to right, in constructor-parameter order, so their side effects
    // happen in that sequence. If any provider throws, no manager is built. The argument order
    // must match newInstance's parameters one for one.
    return newInstance(orderEntryManagerProvider.get(), orderEntryPricingStateProvider.get(), orderEntryServiceProvider.get(), orderEntryPreferenceHelperProvider.get(), tradeSessionProvider.get(), structureChangedTrackerProvider.get(), orderEntryLegHelperProvider.get(), runLoopProvider.get(), advancedOrderStateProvider.get(), triggerStateProvider.get(), marketChangedTrackerProvider.get(), uiCallbacksProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static ConditionalOrderEntryManager_Factory create(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<? extends OrderEntryService> orderEntryServiceProvider, Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<RunLoop> runLoopProvider, Provider<AdvancedOrderState> advancedOrderStateProvider, Provider<ConditionalTriggerState> triggerStateProvider, Provider<MarketChangedTracker> marketChangedTrackerProvider, Provider<? extends ConditionalOrderManagerUiCallbacks> uiCallbacksProvider) {
    return new ConditionalOrderEntryManager_Factory(orderEntryManagerProvider, orderEntryPricingStateProvider, orderEntryServiceProvider, orderEntryPreferenceHelperProvider, tradeSessionProvider, structureChangedTrackerProvider, orderEntryLegHelperProvider, runLoopProvider, advancedOrderStateProvider, triggerStateProvider, marketChangedTrackerProvider, uiCallbacksProvider);
  }

  /**
   * Builds a manager straight from ready values, skipping the providers. Arguments pass to the
   * constructor unchanged and in the same order.
   */
  public static ConditionalOrderEntryManager newInstance(OrderEntryManager orderEntryManager, OrderEntryPricingState orderEntryPricingState, OrderEntryService orderEntryService, OrderEntryPreferenceHelper orderEntryPreferenceHelper, TradeSession tradeSession, StructureChangedTracker structureChangedTracker, OrderEntryLegHelper orderEntryLegHelper, RunLoop runLoop, AdvancedOrderState advancedOrderState, ConditionalTriggerState triggerState, MarketChangedTracker marketChangedTracker, ConditionalOrderManagerUiCallbacks uiCallbacks) {
    return new ConditionalOrderEntryManager(orderEntryManager, orderEntryPricingState, orderEntryService, orderEntryPreferenceHelper, tradeSession, structureChangedTracker, orderEntryLegHelper, runLoop, advancedOrderState, triggerState, marketChangedTracker, uiCallbacks);
  }
}
