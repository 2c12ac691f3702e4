/*
 * Builds CryptoTradingCallToAction objects for Dagger. The constructor and the static create only
 * store one provider for each of the three dependencies and resolve none of them. Each get() call
 * asks every provider for a value and passes the three values to newInstance, which is a plain
 * constructor call.
 */
package tasty.desktop.trade.crypto;

import com.cylania.tw.service.WebViewService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.handoff.WebHandoff;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CryptoTradingCallToAction_Factory implements Factory<CryptoTradingCallToAction> {
  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<WebHandoff> webHandoffProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CryptoTradingCallToAction_Factory(Provider<WebViewService> webViewServiceProvider,
      Provider<WebHandoff> webHandoffProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.webViewServiceProvider = webViewServiceProvider;
    this.webHandoffProvider = webHandoffProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CryptoTradingCallToAction get() {
    // Every call resolves all three providers again. Whether call-to-action instances share a web
    // view service, handoff or analytics manager therefore depends on how those providers are
    // scoped, not on this factory.
    return newInstance(webViewServiceProvider.get(), webHandoffProvider.get(), analyticsManagerProvider.get());
  }

  public static CryptoTradingCallToAction_Factory create(
      Provider<WebViewService> webViewServiceProvider, Provider<WebHandoff> webHandoffProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CryptoTradingCallToAction_Factory(webViewServiceProvider, webHandoffProvider, analyticsManagerProvider);
  }

  /**
   * Callers that already hold resolved dependencies can use this directly and skip the providers.
   */
  public static CryptoTradingCallToAction newInstance(WebViewService webViewService, WebHandoff webHandoff,
        AnalyticsManager analyticsManager) {
    return new CryptoTradingCallToAction(webViewService, webHandoff, analyticsManager);
  }
}
