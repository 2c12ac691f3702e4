/*
 * Builds ActiveTraderUnderlyingEntryManager instances for Dagger from seven providers, one per
 * constructor argument. The constructor only stores the providers and never calls them. get()
 * calls each provider once, in the order of the manager's constructor parameters, and passes the
 * results straight through. create is a static shortcut to the constructor, so both ways of
 * obtaining a factory behave the same.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get() call builds a new manager from the current provider values.
 */
public final class ActiveTraderUnderlyingEntryManager_Factory implements Factory<ActiveTraderUnderlyingEntryManager> {
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;
  /**
   * The wildcard lets a provider of any TradeSession subtype be passed in; its value reaches the
   * manager typed as a TradeSession.
   */
  private final Provider<? extends TradeSession> tradeSessionProvider;
  private final Provider<AppSession> appSessionProvider;
  private final Provider<OrderEntryService> orderEntryServiceProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<OrderEntryLegHelper> legHelperProvider;

  public ActiveTraderUnderlyingEntryManager_Factory(
      Provider<QuoteService> quoteServiceProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLegHelper> legHelperProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails, with a NullPointerException, when get() calls it.
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert orderEntryServiceProvider != null;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.legHelperProvider = legHelperProvider;
  }

  /**
   * Provider values are fetched on every call, so whether managers share a service depends on how
   * each provider is scoped.
   */
  @Override
  public ActiveTraderUnderlyingEntryManager get() {
    return new ActiveTraderUnderlyingEntryManager(
        quoteServiceProvider.get(),
        selectedSecurityManagerProvider.get(),
        tradeSessionProvider.get(),
        appSessionProvider.get(),
        orderEntryServiceProvider.get(),
        runLoopProvider.get(),
        legHelperProvider.get());
  }

  /**
   * Callers holding the result see only the Factory interface, not this concrete class.
   */
  public static Factory<ActiveTraderUnderlyingEntryManager> create(
      Provider<QuoteService> quoteServiceProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<? extends TradeSession> tradeSessionProvider,
      Provider<AppSession> appSessionProvider,
      Provider<OrderEntryService> orderEntryServiceProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryLegHelper> legHelperProvider) {
    return new ActiveTraderUnderlyingEntryManager_Factory(
        quoteServiceProvider,
        selectedSecurityManagerProvider,
        tradeSessionProvider,
        appSessionProvider,
        orderEntryServiceProvider,
        runLoopProvider,
        legHelperProvider);
  }
}
