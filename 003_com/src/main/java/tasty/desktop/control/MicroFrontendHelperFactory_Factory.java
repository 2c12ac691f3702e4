/*
 * Supplies MicroFrontendHelperFactory instances for Dagger. get draws a WebViewService, a
 * WebViewFactory and a BacktestTracking from the three stored providers, in that order, and passes
 * them to newInstance, which calls the constructor. The ScopeMetadata names dagger.Reusable,
 * matching the annotation on the built class, so the component may cache what get returns. The
 * factory itself builds a new object on every get, and create only wraps the providers in a new
 * factory.
 */
package tasty.desktop.control;

import com.cylania.desktop.control.WebViewFactory;
import com.cylania.tw.service.WebViewService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class MicroFrontendHelperFactory_Factory implements Factory<MicroFrontendHelperFactory> {
  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<WebViewFactory> webViewFactoryProvider;

  private final Provider<BacktestTracking> backtestTrackingProvider;

  public MicroFrontendHelperFactory_Factory(Provider<WebViewService> webViewServiceProvider,
      Provider<WebViewFactory> webViewFactoryProvider,
      Provider<BacktestTracking> backtestTrackingProvider) {
    this.webViewServiceProvider = webViewServiceProvider;
    this.webViewFactoryProvider = webViewFactoryProvider;
    this.backtestTrackingProvider = backtestTrackingProvider;
  }

  @Override
  public MicroFrontendHelperFactory get() {
    // Providers are queried afresh on each call, so each built object receives whatever instances
    // the providers hand out at that moment.
    return newInstance(webViewServiceProvider.get(), webViewFactoryProvider.get(), backtestTrackingProvider.get());
  }

  public static MicroFrontendHelperFactory_Factory create(
      Provider<WebViewService> webViewServiceProvider,
      Provider<WebViewFactory> webViewFactoryProvider,
      Provider<BacktestTracking> backtestTrackingProvider) {
    return new MicroFrontendHelperFactory_Factory(webViewServiceProvider, webViewFactoryProvider, backtestTrackingProvider);
  }

  public static MicroFrontendHelperFactory newInstance(WebViewService webViewService,
      WebViewFactory webViewFactory, BacktestTracking backtestTracking) {
    return new MicroFrontendHelperFactory(webViewService, webViewFactory, backtestTracking);
  }
}
