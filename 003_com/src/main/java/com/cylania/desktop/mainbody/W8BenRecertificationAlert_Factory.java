/*
 * Supplies W8BenRecertificationAlert instances for Dagger from two providers. get() draws a
 * current value from each provider and builds a new alert per call. create() wraps the providers
 * in a factory, and newInstance() builds an alert straight from resolved dependencies.
 */
package com.cylania.desktop.mainbody;

import com.cylania.tw.service.WebViewService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javafx.application.HostServices;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class W8BenRecertificationAlert_Factory implements Factory<W8BenRecertificationAlert> {
  private final Provider<HostServices> hostServicesProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  public W8BenRecertificationAlert_Factory(Provider<HostServices> hostServicesProvider,
      Provider<WebViewService> webViewServiceProvider) {
    this.hostServicesProvider = hostServicesProvider;
    this.webViewServiceProvider = webViewServiceProvider;
  }

  @Override
  public W8BenRecertificationAlert get() {
    // Nothing is cached here: each get() returns a distinct alert, even when the providers return
    // the same services.
    return newInstance(hostServicesProvider.get(), webViewServiceProvider.get());
  }

  public static W8BenRecertificationAlert_Factory create(
      Provider<HostServices> hostServicesProvider,
      Provider<WebViewService> webViewServiceProvider) {
    return new W8BenRecertificationAlert_Factory(hostServicesProvider, webViewServiceProvider);
  }

  public static W8BenRecertificationAlert newInstance(HostServices hostServices,
      WebViewService webViewService) {
    // Parameter order follows the alert constructor: host services, then web view service.
    return new W8BenRecertificationAlert(hostServices, webViewService);
  }
}
