/*
 * Builds a CurveAnalysisOrderLegEntry from two injected providers plus the leg given at call time.
 * Because get takes an argument, this class does not implement Factory and is reached through
 * CurveAnalysisOrderLegEntryFactory_Impl.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.MarketChangedTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;

/**
 * Builds CurveAnalysisOrderLegEntry from its providers and the leg given to get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CurveAnalysisOrderLegEntry_Factory {
  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<MarketChangedTracker> marketChangedTrackerProvider;

  public CurveAnalysisOrderLegEntry_Factory(
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.marketChangedTrackerProvider = marketChangedTrackerProvider;
  }

  public CurveAnalysisOrderLegEntry get(OrderEntryLeg orderEntryLeg) {
    // Both providers are queried on every call, so each row gets whatever they yield at that
    // moment; the leg is passed through unchanged.
    return newInstance(unifiedAccountsManagerProvider.get(), marketChangedTrackerProvider.get(), orderEntryLeg);
  }

  // Stores the providers only; nothing is resolved until get.
  public static CurveAnalysisOrderLegEntry_Factory create(
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider,
      Provider<MarketChangedTracker> marketChangedTrackerProvider) {
    return new CurveAnalysisOrderLegEntry_Factory(unifiedAccountsManagerProvider, marketChangedTrackerProvider);
  }

  // Argument order follows the row's constructor: accounts manager, tracker, then the assisted
  // leg.
  public static CurveAnalysisOrderLegEntry newInstance(UnifiedAccountsManager unifiedAccountsManager,
      MarketChangedTracker marketChangedTracker, OrderEntryLeg orderEntryLeg) {
    return new CurveAnalysisOrderLegEntry(unifiedAccountsManager, marketChangedTracker, orderEntryLeg);
  }
}
