/*
 * Builds PairsTradingEntryManager instances for Dagger from one Provider per dependency. Each
 * get() resolves the providers and constructs a new manager. The position helper provider is the
 * exception: it is handed over unresolved, because the manager takes two separate helpers from it.
 * The static create and newInstance give the same construction without going through an existing
 * factory instance.
 */
package tasty.ui.orderentry.complex;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import dagger.internal.Factory;
import javax.inject.Provider;
import tasty.ui.position.UnderlyingPositionOrderViewHelper;

/**
 * Builds PairsTradingEntryManager from its providers; each get() constructs a new instance.
 */
public final class PairsTradingEntryManager_Factory implements Factory<PairsTradingEntryManager> {
  /**
   * Providers stay unresolved until get(), so each manager receives whatever the providers supply
   * at that moment.
   */
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<? extends AppSession> appSessionProvider;
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;
  private final Provider<? extends QuoteService> quoteServiceProvider;
  private final Provider<? extends ComplexOrderEntryService> complexOrderEntryServiceProvider;
  /**
   * Kept as a Provider and passed through, because the manager draws one helper per leg from it.
   */
  private final Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider;
  private final Provider<PairsTradingEquationListsManager> equationListsManagerProvider;

  public PairsTradingEntryManager_Factory(Provider<RunLoop> runLoopProvider, Provider<? extends AppSession> appSessionProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<? extends QuoteService> quoteServiceProvider, Provider<? extends ComplexOrderEntryService> complexOrderEntryServiceProvider, Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider, Provider<PairsTradingEquationListsManager> equationListsManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.appSessionProvider = appSessionProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.complexOrderEntryServiceProvider = complexOrderEntryServiceProvider;
    this.positionOrderHelperProvider = positionOrderHelperProvider;
    this.equationListsManagerProvider = equationListsManagerProvider;
  }

  @Override
  public PairsTradingEntryManager get() {
    // Every other provider is resolved per call; the helper provider itself is passed, matching
    // the constructor parameter.
    return newInstance(runLoopProvider.get(), appSessionProvider.get(), tradeSessionProvider.get(), orderEntryLegHelperProvider.get(), quoteServiceProvider.get(), complexOrderEntryServiceProvider.get(), positionOrderHelperProvider, equationListsManagerProvider.get());
  }

  /**
   * Wraps the providers in a new factory; nothing is resolved until its get() is called.
   */
  public static PairsTradingEntryManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<? extends AppSession> appSessionProvider, Provider<? extends TradeSession> tradeSessionProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<? extends QuoteService> quoteServiceProvider, Provider<? extends ComplexOrderEntryService> complexOrderEntryServiceProvider, Provider<UnderlyingPositionOrderViewHelper> positionOrderHelperProvider, Provider<PairsTradingEquationListsManager> equationListsManagerProvider) {
    return new PairsTradingEntryManager_Factory(runLoopProvider, appSessionProvider, tradeSessionProvider, orderEntryLegHelperProvider, quoteServiceProvider, complexOrderEntryServiceProvider, positionOrderHelperProvider, equationListsManagerProvider);
  }

  /**
   * Builds a manager directly from already resolved dependencies plus the helper provider.
   */
  public static PairsTradingEntryManager newInstance(RunLoop runLoop, AppSession appSession, TradeSession tradeSession, OrderEntryLegHelper orderEntryLegHelper, QuoteService quoteService, ComplexOrderEntryService complexOrderEntryService, Provider<UnderlyingPositionOrderViewHelper> positionOrderHelper, PairsTradingEquationListsManager equationListsManager) {
    return new PairsTradingEntryManager(runLoop, appSession, tradeSession, orderEntryLegHelper, quoteService, complexOrderEntryService, positionOrderHelper, equationListsManager);
  }
}
