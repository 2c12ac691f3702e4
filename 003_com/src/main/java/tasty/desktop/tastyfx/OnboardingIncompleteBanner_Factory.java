/*
 * Dagger Factory for the onboarding banner, holding one provider per constructor dependency. get
 * pulls from all three providers and calls newInstance, which calls the injected constructor
 * directly. Each get therefore builds a new banner. create is the static way to build the factory
 * from the three providers.
 */
package tasty.desktop.tastyfx;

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
public final class OnboardingIncompleteBanner_Factory implements Factory<OnboardingIncompleteBanner> {
  /**
   * Supplies the HostServices that the banner's button uses to open the account page.
   */
  private final Provider<HostServices> hostServicesProvider;

  /**
   * Supplies the service that gives the account management URL at click time.
   */
  private final Provider<WebViewService> webViewServiceProvider;

  /**
   * Supplies the manager that records the button click.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public OnboardingIncompleteBanner_Factory(Provider<HostServices> hostServicesProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public OnboardingIncompleteBanner get() {
    // The providers are read on every call rather than cached, so dependencies are resolved when a
    // banner is built, not when the factory is.
    return newInstance(hostServicesProvider.get(), webViewServiceProvider.get(), analyticsManagerProvider.get());
  }

  public static OnboardingIncompleteBanner_Factory create(
      Provider<HostServices> hostServicesProvider, Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new OnboardingIncompleteBanner_Factory(hostServicesProvider, webViewServiceProvider, analyticsManagerProvider);
  }

  public static OnboardingIncompleteBanner newInstance(HostServices hostServices,
      WebViewService webViewService, AnalyticsManager analyticsManager) {
    return new OnboardingIncompleteBanner(hostServices, webViewService, analyticsManager);
  }
}
