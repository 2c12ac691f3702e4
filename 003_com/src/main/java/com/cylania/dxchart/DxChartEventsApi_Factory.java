/*
 * Dagger factory for DxChartEventsApi. get asks the provider for a corporate-events service on
 * every call and passes it to newInstance, so each call builds a separate api with its own
 * dividends cache; create wraps a provider in a new factory, and newInstance constructs directly
 * from a ready service.
 */
package com.cylania.dxchart;

import com.cylania.tw.service.TwHistoricCorporateEventsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DxChartEventsApi_Factory implements Factory<DxChartEventsApi> {
  private final Provider<TwHistoricCorporateEventsService> historicCorporateEventsServiceProvider;

  public DxChartEventsApi_Factory(
      Provider<TwHistoricCorporateEventsService> historicCorporateEventsServiceProvider) {
    this.historicCorporateEventsServiceProvider = historicCorporateEventsServiceProvider;
  }

  @Override
  public DxChartEventsApi get() {
    return newInstance(historicCorporateEventsServiceProvider.get());
  }

  public static DxChartEventsApi_Factory create(
      Provider<TwHistoricCorporateEventsService> historicCorporateEventsServiceProvider) {
    return new DxChartEventsApi_Factory(historicCorporateEventsServiceProvider);
  }

  public static DxChartEventsApi newInstance(
      TwHistoricCorporateEventsService historicCorporateEventsService) {
    return new DxChartEventsApi(historicCorporateEventsService);
  }
}
