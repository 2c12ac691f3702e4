package com.cylania.tw.service;

import com.cylania.runloop.RunLoop;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwOptionChainService_Factory implements Factory<TwOptionChainService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  private final Provider<RunLoop> runLoopProvider;

  public TwOptionChainService_Factory(Provider<TwHttpClient> twHttpClientProvider, Provider<RunLoop> runLoopProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TwOptionChainService get() {
    return newInstance(twHttpClientProvider.get(), runLoopProvider.get());
  }

  public static TwOptionChainService_Factory create(Provider<TwHttpClient> twHttpClientProvider, Provider<RunLoop> runLoopProvider) {
    return new TwOptionChainService_Factory(twHttpClientProvider, runLoopProvider);
  }

  public static TwOptionChainService newInstance(TwHttpClient twHttpClient, RunLoop runLoop) {
    return new TwOptionChainService(twHttpClient, runLoop);
  }
}
