package com.cylania.dxchart;

import com.cylania.tw.service.TwDxscriptService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwDxScriptManager_Factory implements Factory<TwDxScriptManager> {
  private final Provider<TwDxscriptService> dxscriptServiceProvider;

  public TwDxScriptManager_Factory(Provider<TwDxscriptService> dxscriptServiceProvider) {
    this.dxscriptServiceProvider = dxscriptServiceProvider;
  }

  @Override
  public TwDxScriptManager get() {
    // Each new manager takes a service instance from the provider.
    return newInstance(dxscriptServiceProvider.get());
  }

  public static TwDxScriptManager_Factory create(
      Provider<TwDxscriptService> dxscriptServiceProvider) {
    return new TwDxScriptManager_Factory(dxscriptServiceProvider);
  }

  public static TwDxScriptManager newInstance(TwDxscriptService dxscriptService) {
    return new TwDxScriptManager(dxscriptService);
  }
}
