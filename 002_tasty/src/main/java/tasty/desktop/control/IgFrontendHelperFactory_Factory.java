/*
 * Dagger factory for IgFrontendHelperFactory. get() pulls a WebViewFactory and HostServices from
 * the providers on every call and builds a new instance. create builds the factory from providers,
 * and newInstance builds the object from ready values. Reuse across calls is left to the
 * component, as ScopeMetadata records.
 */
package tasty.desktop.control;

import com.cylania.desktop.control.WebViewFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javafx.application.HostServices;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class IgFrontendHelperFactory_Factory implements Factory<IgFrontendHelperFactory> {
  private final Provider<WebViewFactory> webViewFactoryProvider;

  private final Provider<HostServices> hostServicesProvider;

  public IgFrontendHelperFactory_Factory(Provider<WebViewFactory> webViewFactoryProvider,
      Provider<HostServices> hostServicesProvider) {
    this.webViewFactoryProvider = webViewFactoryProvider;
    this.hostServicesProvider = hostServicesProvider;
  }

  @Override
  public IgFrontendHelperFactory get() {
    // Each call also runs the constructor's login-manager lookup and cast.
    return newInstance(webViewFactoryProvider.get(), hostServicesProvider.get());
  }

  public static IgFrontendHelperFactory_Factory create(
      Provider<WebViewFactory> webViewFactoryProvider, Provider<HostServices> hostServicesProvider) {
    return new IgFrontendHelperFactory_Factory(webViewFactoryProvider, hostServicesProvider);
  }

  public static IgFrontendHelperFactory newInstance(WebViewFactory webViewFactory,
      HostServices hostServices) {
    return new IgFrontendHelperFactory(webViewFactory, hostServices);
  }
}
