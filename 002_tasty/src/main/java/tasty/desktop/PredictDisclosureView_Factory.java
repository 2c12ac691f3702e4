/*
 * Provides PredictDisclosureView instances from providers for HostServices, WebViewService and
 * AnalyticsManager. Its scope metadata is empty, so the view is unscoped and every get builds a
 * new view with its own controls and image.
 */
package tasty.desktop;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PredictDisclosureView_Factory implements Factory<PredictDisclosureView> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PredictDisclosureView_Factory(Provider<HostServices> hostServicesProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public PredictDisclosureView get() {
    // Resolves all three providers on each call, in the order the view's constructor expects.
    return newInstance(hostServicesProvider.get(), webViewServiceProvider.get(), analyticsManagerProvider.get());
  }

  // Wraps the three providers without resolving any of them.
  public static PredictDisclosureView_Factory create(Provider<HostServices> hostServicesProvider,
      Provider<WebViewService> webViewServiceProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PredictDisclosureView_Factory(hostServicesProvider, webViewServiceProvider, analyticsManagerProvider);
  }

  // Static construction path with the same parameter order as the injected constructor.
  public static PredictDisclosureView newInstance(HostServices hostServices,
      WebViewService webViewService, AnalyticsManager analyticsManager) {
    return new PredictDisclosureView(hostServices, webViewService, analyticsManager);
  }
}
