/*
 * Builds `CryptoTradingCallToAction` panels through Dagger's `Factory` interface from providers
 * for `WebViewService`, `HostServices` and `AnalyticsManager`. `get` resolves all three and calls
 * `newInstance`, which calls the constructor. Nothing is cached, so each `get` returns a new
 * panel.
 */
package tasty.desktop.trade.crypto;

import com.cylania.tw.service.WebViewService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javafx.application.HostServices;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CryptoTradingCallToAction_Factory implements Factory<CryptoTradingCallToAction> {
  // Source of the service that supplies the URL opened by the panel's button.
  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<HostServices> hostServicesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CryptoTradingCallToAction_Factory(Provider<WebViewService> webViewServiceProvider,
      Provider<HostServices> hostServicesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.webViewServiceProvider = webViewServiceProvider;
    this.hostServicesProvider = hostServicesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CryptoTradingCallToAction get() {
    // Dependencies are resolved in constructor order on each call, so a provider that builds new
    // objects gives each panel its own.
    return newInstance(webViewServiceProvider.get(), hostServicesProvider.get(), analyticsManagerProvider.get());
  }

  public static CryptoTradingCallToAction_Factory create(
      Provider<WebViewService> webViewServiceProvider, Provider<HostServices> hostServicesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CryptoTradingCallToAction_Factory(webViewServiceProvider, hostServicesProvider, analyticsManagerProvider);
  }

  // A static path to the constructor for callers that already hold the services.
  public static CryptoTradingCallToAction newInstance(WebViewService webViewService,
      HostServices hostServices, AnalyticsManager analyticsManager) {
    return new CryptoTradingCallToAction(webViewService, hostServices, analyticsManager);
  }
}
