/*
 * Builds PositionStatisticsUpdater for Dagger by pulling each of the three dependencies from its
 * Provider. Every get call constructs a new instance, so any sharing is decided by the component
 * that holds this factory. The constructor's null checks are assert statements, so they only run
 * when Java assertions are enabled.
 */
package com.cylania.trade.position;

import com.cylania.pop.PortfolioPopService;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionStatisticsUpdater_Factory implements Factory<PositionStatisticsUpdater> {
  private final Provider<PortfolioPopService> portfolioPopServiceProvider;
  private final Provider<ExtrinsicValueService> extrinsicValueServiceProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public PositionStatisticsUpdater_Factory(
      Provider<PortfolioPopService> portfolioPopServiceProvider,
      Provider<ExtrinsicValueService> extrinsicValueServiceProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    assert portfolioPopServiceProvider != null;
    this.portfolioPopServiceProvider = portfolioPopServiceProvider;
    assert extrinsicValueServiceProvider != null;
    this.extrinsicValueServiceProvider = extrinsicValueServiceProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public PositionStatisticsUpdater get() {
    return new PositionStatisticsUpdater(
        portfolioPopServiceProvider.get(),
        extrinsicValueServiceProvider.get(),
        asyncTaskServiceProvider.get());
  }

  /**
   * Static entry point that wraps the three providers; it behaves the same as calling the
   * constructor.
   */
  public static Factory<PositionStatisticsUpdater> create(
      Provider<PortfolioPopService> portfolioPopServiceProvider,
      Provider<ExtrinsicValueService> extrinsicValueServiceProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    return new PositionStatisticsUpdater_Factory(
        portfolioPopServiceProvider,
        extrinsicValueServiceProvider,
        asyncTaskServiceProvider);
  }
}
