/*
 * Dagger factory for MicroFrontendHelperFactory. get() takes a WebViewService and a WebViewFactory
 * from the providers on each call and constructs a new instance. create builds the factory from
 * the two providers, and newInstance builds the object from ready values. Reuse across calls is
 * left to the component, as ScopeMetadata records.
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

  public MicroFrontendHelperFactory_Factory(Provider<WebViewService> webViewServiceProvider,
      Provider<WebViewFactory> webViewFactoryProvider) {
    this.webViewServiceProvider = webViewServiceProvider;
    this.webViewFactoryProvider = webViewFactoryProvider;
  }

  @Override
  public MicroFrontendHelperFactory get() {
    // Provider order follows the constructor: the web view service first, then the web view
    // factory.
    return newInstance(webViewServiceProvider.get(), webViewFactoryProvider.get());
  }

  public static MicroFrontendHelperFactory_Factory create(
      Provider<WebViewService> webViewServiceProvider,
      Provider<WebViewFactory> webViewFactoryProvider) {
    return new MicroFrontendHelperFactory_Factory(webViewServiceProvider, webViewFactoryProvider);
  }

  public static MicroFrontendHelperFactory newInstance(WebViewService webViewService,
      WebViewFactory webViewFactory) {
    return new MicroFrontendHelperFactory(webViewService, webViewFactory);
  }
}
