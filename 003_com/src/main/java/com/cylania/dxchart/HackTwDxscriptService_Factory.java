package com.cylania.dxchart;

import com.cylania.tw.net.TwHttpClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HackTwDxscriptService_Factory implements Factory<HackTwDxscriptService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  public HackTwDxscriptService_Factory(Provider<TwHttpClient> twHttpClientProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
  }

  @Override
  public HackTwDxscriptService get() {
    return newInstance(twHttpClientProvider.get());
  }

  public static HackTwDxscriptService_Factory create(
      Provider<TwHttpClient> twHttpClientProvider) {
    return new HackTwDxscriptService_Factory(twHttpClientProvider);
  }

  public static HackTwDxscriptService newInstance(TwHttpClient twHttpClient) {
    return new HackTwDxscriptService(twHttpClient);
  }
}
