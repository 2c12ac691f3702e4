/*
 * A Dagger factory that builds OrderEntryOrderControlsPanel from eight providers, one for each
 * constructor dependency. The instance constructor only stores the providers. Each get call
 * resolves every provider and passes the results to newInstance, which calls the injected
 * constructor. The static create method builds a factory from providers, and newInstance lets
 * callers build a panel from dependencies they already hold.
 */
package com.cylania.desktop.trade.panel;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.trade.advanced.bracket.BracketOrderEntryController;
import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController;
import com.cylania.runloop.RunLoop;

/**
 * The metadata annotations carry no scope or qualifier, and get keeps no reference to the panels
 * it builds.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OrderEntryOrderControlsPanel_Factory implements Factory<OrderEntryOrderControlsPanel> {
  /**
   * Providers are stored without being resolved; no dependency is obtained until get runs.
   */
  private final Provider<OrderEntryController> orderEntryControllerProvider;

  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  private final Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider;

  private final Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * Parameters follow the same order as the panel's constructor, and each provider is kept in the
   * matching field.
   */
  public OrderEntryOrderControlsPanel_Factory(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider,
      Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider, Provider<RunLoop> runLoopProvider) {
    this.orderEntryControllerProvider = orderEntryControllerProvider;
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.conditionalOrderEntryControllerProvider = conditionalOrderEntryControllerProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.equitiesOvernightTradingSessionsManagerProvider = equitiesOvernightTradingSessionsManagerProvider;
    this.optionsTradingSessionsManagerProvider = optionsTradingSessionsManagerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * Each call resolves all eight providers in constructor order and returns a newly constructed
   * panel. Two calls therefore give two separate panels, each of which binds to whatever
   * controller instances the providers return at that moment.
   */
  @Override
  public OrderEntryOrderControlsPanel get() {
    return newInstance(orderEntryControllerProvider.get(), bracketOrderEntryControllerProvider.get(), conditionalOrderEntryControllerProvider.get(), orderEntryManagerProvider.get(), equitiesOvernightTradingSessionsManagerProvider.get(), optionsTradingSessionsManagerProvider.get(), featureFlagManagerProvider.get(), runLoopProvider.get());
  }

  /**
   * A static entry point that only forwards the eight providers to the constructor, so the factory
   * can be created without naming it directly.
   */
  public static OrderEntryOrderControlsPanel_Factory create(
      Provider<OrderEntryController> orderEntryControllerProvider,
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider,
      Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider, Provider<RunLoop> runLoopProvider) {
    return new OrderEntryOrderControlsPanel_Factory(orderEntryControllerProvider, bracketOrderEntryControllerProvider, conditionalOrderEntryControllerProvider, orderEntryManagerProvider, equitiesOvernightTradingSessionsManagerProvider, optionsTradingSessionsManagerProvider, featureFlagManagerProvider, runLoopProvider);
  }

  /**
   * Builds the panel straight from resolved dependencies with no provider lookups. The argument
   * order has to match OrderEntryOrderControlsPanel's injected constructor, since the values are
   * passed through positionally.
   */
  public static OrderEntryOrderControlsPanel newInstance(
      OrderEntryController orderEntryController,
      BracketOrderEntryController bracketOrderEntryController,
      ConditionalOrderEntryController conditionalOrderEntryController,
      OrderEntryManager orderEntryManager,
      EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager,
      OptionsTradingSessionsManager optionsTradingSessionsManager,
      FeatureFlagManager featureFlagManager, RunLoop runLoop) {
    return new OrderEntryOrderControlsPanel(orderEntryController, bracketOrderEntryController, conditionalOrderEntryController, orderEntryManager, equitiesOvernightTradingSessionsManager, optionsTradingSessionsManager, featureFlagManager, runLoop);
  }
}
