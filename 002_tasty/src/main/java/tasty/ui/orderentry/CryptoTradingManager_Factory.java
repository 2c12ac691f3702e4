/*
 * Holds one Provider per constructor argument of CryptoTradingManager and, on each get, takes a
 * value from every provider and passes them to newInstance in the constructor's order. create
 * builds the factory from the same providers, and newInstance builds a manager from values a
 * caller already has. Nothing is cached in this class, so repeated get calls yield separate
 * managers with their own listeners.
 */
package tasty.ui.orderentry;

import com.cylania.net.AppSession;
import com.cylania.permission.FeatureFlagManager;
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
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * Builds CryptoTradingManager from its providers; each get() constructs a new instance.
 */
public final class CryptoTradingManager_Factory implements Factory<CryptoTradingManager> {
  /**
   * Fields follow the constructor parameters one for one; the wildcard types let the session and
   * service providers supply subtypes of the declared classes.
   */
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<? extends AppSession> appSessionProvider;
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<? extends QuoteService> quoteServiceProvider;
  private final Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider;
  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;
  private final Provider<? extends OrderEntryService> orderEntryServiceProvider;
  private final Provider<OrderTypesCalculator> orderTypesCalculatorProvider;
  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;
  private final Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;
  private final Provider<? extends PositionClosingService> positionClosingServiceProvider;
  private final Provider<? extends StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  /**
   * Only stores the providers and calls none of them, so no value has to exist until the first
   * get.
   */
  public CryptoTradingManager_Factory(Provider<RunLoop> runLoopProvider, Provider<? extends AppSession> appSessionProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<? extends QuoteService> quoteServiceProvider, Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<? extends OrderEntryService> orderEntryServiceProvider, Provider<OrderTypesCalculator> orderTypesCalculatorProvider, Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider, Provider<? extends PositionClosingService> positionClosingServiceProvider, Provider<? extends StrategyPlayDetectionService> strategyPlayDetectionServiceProvider, Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.positionOrderHelperProvider = positionOrderHelperProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.orderTypesCalculatorProvider = orderTypesCalculatorProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.orderEntryPreferenceHelperProvider = orderEntryPreferenceHelperProvider;
    this.positionClosingServiceProvider = positionClosingServiceProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  /**
   * Calls every provider exactly once, left to right in parameter order, then constructs; an
   * exception from any provider ends the build with no manager made.
   */
  @Override
  public CryptoTradingManager get() {
    return newInstance(runLoopProvider.get(), appSessionProvider.get(), tradeSessionProvider.get(), quoteServiceProvider.get(), positionOrderHelperProvider.get(), orderEntryLegHelperProvider.get(), orderEntryServiceProvider.get(), orderTypesCalculatorProvider.get(), unifiedAccountsManagerProvider.get(), orderEntryPreferenceHelperProvider.get(), positionClosingServiceProvider.get(), strategyPlayDetectionServiceProvider.get(), featureFlagManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same providers; the parameter order must match
   * it, as all positions are filled purely by order.
   */
  public static CryptoTradingManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<? extends AppSession> appSessionProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<? extends QuoteService> quoteServiceProvider, Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<? extends OrderEntryService> orderEntryServiceProvider, Provider<OrderTypesCalculator> orderTypesCalculatorProvider, Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider, Provider<? extends PositionClosingService> positionClosingServiceProvider, Provider<? extends StrategyPlayDetectionService> strategyPlayDetectionServiceProvider, Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new CryptoTradingManager_Factory(runLoopProvider, appSessionProvider, tradeSessionProvider, quoteServiceProvider, positionOrderHelperProvider, orderEntryLegHelperProvider, orderEntryServiceProvider, orderTypesCalculatorProvider, unifiedAccountsManagerProvider, orderEntryPreferenceHelperProvider, positionClosingServiceProvider, strategyPlayDetectionServiceProvider, featureFlagManagerProvider);
  }

  public static CryptoTradingManager newInstance(RunLoop runLoop, AppSession appSession, TradeSession tradeSession, QuoteService quoteService, UnderlyingPositionOrderViewHelper positionOrderHelper, OrderEntryLegHelper orderEntryLegHelper, OrderEntryService orderEntryService, OrderTypesCalculator orderTypesCalculator, UnifiedAccountsManager unifiedAccountsManager, OrderEntryPreferenceHelper orderEntryPreferenceHelper, PositionClosingService positionClosingService, StrategyPlayDetectionService strategyPlayDetectionService, FeatureFlagManager featureFlagManager) {
    return new CryptoTradingManager(runLoop, appSession, tradeSession, quoteService, positionOrderHelper, orderEntryLegHelper, orderEntryService, orderTypesCalculator, unifiedAccountsManager, orderEntryPreferenceHelper, positionClosingService, strategyPlayDetectionService, featureFlagManager);
  }
}
