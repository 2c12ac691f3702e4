/*
 * Dagger factory for QuotePositionHelper that pairs a provider of the position entries manager
 * with a provider of the working order statuses manager. get() pulls one instance from each
 * provider per call and passes both on, so whether helpers share managers depends on how those
 * providers scope their values.
 */
package com.cylania.desktop.control.quote.model;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

public final class QuotePositionHelper_Factory implements Factory<QuotePositionHelper> {
  private final Provider<UnderlyingPositionEntriesMapManager>
      underlyingPositionEntriesMapManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager>
      underlyingWorkingOrderStatusesManagerProvider;

  public QuotePositionHelper_Factory(
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider) {
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
    this.underlyingWorkingOrderStatusesManagerProvider =
        underlyingWorkingOrderStatusesManagerProvider;
  }

  /**
   * Builds a new helper on every call. The providers are read in the constructor's parameter
   * order: position entries first, then working order statuses.
   */
  @Override
  public QuotePositionHelper get() {
    return newInstance(
        underlyingPositionEntriesMapManagerProvider.get(),
        underlyingWorkingOrderStatusesManagerProvider.get());
  }

  public static QuotePositionHelper_Factory create(
      Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider,
      Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider) {
    return new QuotePositionHelper_Factory(
        underlyingPositionEntriesMapManagerProvider,
        underlyingWorkingOrderStatusesManagerProvider);
  }

  /**
   * Constructs the helper from managers already in hand, without touching either provider.
   */
  public static QuotePositionHelper newInstance(
      UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
      UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager) {
    return new QuotePositionHelper(
        underlyingPositionEntriesMapManager, underlyingWorkingOrderStatusesManager);
  }
}
