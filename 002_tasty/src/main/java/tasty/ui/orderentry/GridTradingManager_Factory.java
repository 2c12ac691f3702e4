/*
 * Holds one Provider for each constructor argument of GridTradingManager and builds a new manager
 * on every get by taking one value from each provider in constructor order. create is a static way
 * to make the factory from the same fourteen providers, and newInstance builds the manager from
 * ready values without any provider. No instance is kept here, so every get yields a manager with
 * its own freshly registered observers on the order and trade session.
 */
package tasty.ui.orderentry;

import com.cylania.net.AppSession;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * Builds GridTradingManager from its providers; each get() constructs a new instance.
 */
public final class GridTradingManager_Factory implements Factory<GridTradingManager> {
  /**
   * Fields match the constructor parameters one for one; the wildcard types let the session and
   * service providers supply subtypes.
   */
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<? extends AppSession> appSessionProvider;
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<? extends QuoteService> quoteServiceProvider;
  private final Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider;
  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;
  private final Provider<? extends OrderEntryService> orderEntryServiceProvider;
  private final Provider<OrderTypesCalculator> orderTypesCalculatorProvider;
  private final Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;
  private final Provider<? extends PositionClosingService> positionClosingServiceProvider;
  private final Provider<? extends StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;
  private final Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider;
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;
  private final Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider;

  /**
   * Only stores the providers without calling any, so a value need not be available until get
   * runs.
   */
  public GridTradingManager_Factory(Provider<RunLoop> runLoopProvider, Provider<? extends AppSession> appSessionProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<? extends QuoteService> quoteServiceProvider, Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<? extends OrderEntryService> orderEntryServiceProvider, Provider<OrderTypesCalculator> orderTypesCalculatorProvider, Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider, Provider<? extends PositionClosingService> positionClosingServiceProvider, Provider<? extends StrategyPlayDetectionService> strategyPlayDetectionServiceProvider, Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider, Provider<FeatureFlagManager> featureFlagManagerProvider, Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.positionOrderHelperProvider = positionOrderHelperProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.orderTypesCalculatorProvider = orderTypesCalculatorProvider;
    this.orderEntryPreferenceHelperProvider = orderEntryPreferenceHelperProvider;
    this.positionClosingServiceProvider = positionClosingServiceProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
    this.equitiesOvernightTradingSessionsManagerProvider = equitiesOvernightTradingSessionsManagerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
    this.optionsTradingSessionsManagerProvider = optionsTradingSessionsManagerProvider;
  }

  /**
   * Each provider is called exactly once per build, left to right in parameter order; if one
   * throws, no manager is made. The same trade session value passed here is the one whose
   * current-account changes the new manager follows.
   */
  @Override
  public GridTradingManager get() {
    return newInstance(runLoopProvider.get(), appSessionProvider.get(), tradeSessionProvider.get(), quoteServiceProvider.get(), positionOrderHelperProvider.get(), orderEntryLegHelperProvider.get(), orderEntryServiceProvider.get(), orderTypesCalculatorProvider.get(), orderEntryPreferenceHelperProvider.get(), positionClosingServiceProvider.get(), strategyPlayDetectionServiceProvider.get(), equitiesOvernightTradingSessionsManagerProvider.get(), featureFlagManagerProvider.get(), optionsTradingSessionsManagerProvider.get());
  }

  /**
   * Equivalent to the constructor; every argument is placed by position alone, so the order must
   * match the constructor's exactly.
   */
  public static GridTradingManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<? extends AppSession> appSessionProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<? extends QuoteService> quoteServiceProvider, Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<? extends OrderEntryService> orderEntryServiceProvider, Provider<OrderTypesCalculator> orderTypesCalculatorProvider, Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider, Provider<? extends PositionClosingService> positionClosingServiceProvider, Provider<? extends StrategyPlayDetectionService> strategyPlayDetectionServiceProvider, Provider<EquitiesOvernightTradingSessionsManager> equitiesOvernightTradingSessionsManagerProvider, Provider<FeatureFlagManager> featureFlagManagerProvider, Provider<OptionsTradingSessionsManager> optionsTradingSessionsManagerProvider) {
    return new GridTradingManager_Factory(runLoopProvider, appSessionProvider, tradeSessionProvider, quoteServiceProvider, positionOrderHelperProvider, orderEntryLegHelperProvider, orderEntryServiceProvider, orderTypesCalculatorProvider, orderEntryPreferenceHelperProvider, positionClosingServiceProvider, strategyPlayDetectionServiceProvider, equitiesOvernightTradingSessionsManagerProvider, featureFlagManagerProvider, optionsTradingSessionsManagerProvider);
  }

  public static GridTradingManager newInstance(RunLoop runLoop, AppSession appSession, TradeSession tradeSession, QuoteService quoteService, UnderlyingPositionOrderViewHelper positionOrderHelper, OrderEntryLegHelper orderEntryLegHelper, OrderEntryService orderEntryService, OrderTypesCalculator orderTypesCalculator, OrderEntryPreferenceHelper orderEntryPreferenceHelper, PositionClosingService positionClosingService, StrategyPlayDetectionService strategyPlayDetectionService, EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager, FeatureFlagManager featureFlagManager, OptionsTradingSessionsManager optionsTradingSessionsManager) {
    return new GridTradingManager(runLoop, appSession, tradeSession, quoteService, positionOrderHelper, orderEntryLegHelper, orderEntryService, orderTypesCalculator, orderEntryPreferenceHelper, positionClosingService, strategyPlayDetectionService, equitiesOvernightTradingSessionsManager, featureFlagManager, optionsTradingSessionsManager);
  }
}
