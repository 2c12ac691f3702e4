/*
 * Builds OnboardingIncompleteBanner instances for Dagger from three providers, one for each
 * constructor argument. get() resolves all three at call time and passes them to newInstance,
 * which simply calls the constructor.
 */
package tasty.desktop.tastyfx;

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
public final class OnboardingIncompleteBanner_Factory implements Factory<OnboardingIncompleteBanner> {
  private final Provider<WebHandoff> webHandoffProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public OnboardingIncompleteBanner_Factory(Provider<WebHandoff> webHandoffProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.webHandoffProvider = webHandoffProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Nothing is cached here: each call asks every provider again and creates a new banner, so any
   * sharing depends on how the providers are scoped.
   */
  @Override
  public OnboardingIncompleteBanner get() {
    return newInstance(webHandoffProvider.get(), webViewServiceProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get() runs.
   */
  public static OnboardingIncompleteBanner_Factory create(Provider<WebHandoff> webHandoffProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new OnboardingIncompleteBanner_Factory(webHandoffProvider, webViewServiceProvider, analyticsManagerProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a banner without going through
   * providers.
   */
  public static OnboardingIncompleteBanner newInstance(WebHandoff webHandoff,
      WebViewService webViewService, AnalyticsManager analyticsManager) {
    return new OnboardingIncompleteBanner(webHandoff, webViewService, analyticsManager);
  }
}
