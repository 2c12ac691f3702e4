/*
 * Dagger factory for the shared OkHttpClient. It keeps one provider for each parameter of
 * OkHttpClientModule.provideOkHttpClient, resolves them all when get is called, and hands the
 * values to that method. The Named qualifier metadata records that the DNS and both interceptor
 * inputs are bound by name, not by type alone.
 */
package com.cylania.config;

import com.cylania.net.HttpNetworkFailureTracker;
import com.cylania.service.PlatformDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Optional;

import javax.inject.Provider;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class OkHttpClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  // The wildcard lets a provider of any PlatformDetails subtype be passed in.
  private final Provider<? extends PlatformDetails> platformDetailsProvider;

  private final Provider<Dns> dnsProvider;

  // Both interceptor providers have the same type, Optional<Interceptor>. Swapping the two, here
  // or in the calls below, would still compile but would silently exchange the network interceptor
  // and the request gate.
  private final Provider<Optional<Interceptor>> networkInterceptorProvider;

  private final Provider<Optional<Interceptor>> requestGateInterceptorProvider;

  private final Provider<HttpNetworkFailureTracker> httpNetworkFailureTrackerProvider;

  // Argument order matches the module method's parameters: platform details, DNS, network
  // interceptor, request gate, failure tracker.
  public OkHttpClientModule_ProvideOkHttpClientFactory(Provider<? extends PlatformDetails> platformDetailsProvider,
      Provider<Dns> dnsProvider, Provider<Optional<Interceptor>> networkInterceptorProvider,
      Provider<Optional<Interceptor>> requestGateInterceptorProvider,
      Provider<HttpNetworkFailureTracker> httpNetworkFailureTrackerProvider) {
    this.platformDetailsProvider = platformDetailsProvider;
    this.dnsProvider = dnsProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
    this.requestGateInterceptorProvider = requestGateInterceptorProvider;
    this.httpNetworkFailureTrackerProvider = httpNetworkFailureTrackerProvider;
  }

  // Each call resolves all five providers and builds a new client; this class caches nothing.
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(platformDetailsProvider.get(), dnsProvider.get(), networkInterceptorProvider.get(),
        requestGateInterceptorProvider.get(), httpNetworkFailureTrackerProvider.get());
  }

  // Stores the providers without resolving them.
  public static OkHttpClientModule_ProvideOkHttpClientFactory create(
      Provider<? extends PlatformDetails> platformDetailsProvider, Provider<Dns> dnsProvider,
      Provider<Optional<Interceptor>> networkInterceptorProvider,
      Provider<Optional<Interceptor>> requestGateInterceptorProvider,
      Provider<HttpNetworkFailureTracker> httpNetworkFailureTrackerProvider) {
    return new OkHttpClientModule_ProvideOkHttpClientFactory(platformDetailsProvider, dnsProvider,
        networkInterceptorProvider, requestGateInterceptorProvider, httpNetworkFailureTrackerProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException if the module returns null.
  public static OkHttpClient provideOkHttpClient(PlatformDetails platformDetails, Dns dns,
      Optional<Interceptor> networkInterceptor, Optional<Interceptor> requestGateInterceptor,
      HttpNetworkFailureTracker httpNetworkFailureTracker) {
    return Preconditions.checkNotNullFromProvides(OkHttpClientModule.provideOkHttpClient(platformDetails, dns,
        networkInterceptor, requestGateInterceptor, httpNetworkFailureTracker));
  }
}
