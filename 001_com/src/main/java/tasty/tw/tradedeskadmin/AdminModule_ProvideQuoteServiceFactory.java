/*
 * Builds the QuoteService binding by handing the module two Lazy handles: one for the QDS-based
 * service and one for the run-loop websocket service. Neither service is created until the module
 * calls get() on its handle, so the module can pick one without constructing the other.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.dxfeed.DxFeedQdsQuoteService;
import com.cylania.service.QuoteService;
import com.cylania.ui.dx.net.RunLoopDxQuoteService;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdminModule_ProvideQuoteServiceFactory implements Factory<QuoteService> {
  private final AdminModule module;

  private final Provider<DxFeedQdsQuoteService> qdsLazyProvider;

  private final Provider<RunLoopDxQuoteService> websocketLazyProvider;

  public AdminModule_ProvideQuoteServiceFactory(AdminModule module,
      Provider<DxFeedQdsQuoteService> qdsLazyProvider,
      Provider<RunLoopDxQuoteService> websocketLazyProvider) {
    this.module = module;
    this.qdsLazyProvider = qdsLazyProvider;
    this.websocketLazyProvider = websocketLazyProvider;
  }

  @Override
  public QuoteService get() {
    // New DoubleCheck wrappers are made on every get(). A service cached by a wrapper is therefore
    // reused only within that one provideQuoteService call, and sharing across calls rests on the
    // providers' own scope.
    return provideQuoteService(module, DoubleCheck.lazy(qdsLazyProvider), DoubleCheck.lazy(websocketLazyProvider));
  }

  public static AdminModule_ProvideQuoteServiceFactory create(AdminModule module,
      Provider<DxFeedQdsQuoteService> qdsLazyProvider,
      Provider<RunLoopDxQuoteService> websocketLazyProvider) {
    return new AdminModule_ProvideQuoteServiceFactory(module, qdsLazyProvider, websocketLazyProvider);
  }

  public static QuoteService provideQuoteService(AdminModule instance,
      Lazy<DxFeedQdsQuoteService> qdsLazy, Lazy<RunLoopDxQuoteService> websocketLazy) {
    // A null result from the module raises NullPointerException here instead of entering the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideQuoteService(qdsLazy, websocketLazy));
  }
}
