/*
 * Dagger factory that builds BracketOrderEntryController from providers of its three dependencies.
 * On each call, get() resolves the manager and analytics providers. It passes the popup provider
 * itself through, so the popup is created only when the controller asks for it. The static create
 * and newInstance methods are the entry points; newInstance takes already-resolved dependencies
 * and skips the providers.
 */
package tasty.desktop.trade.advanced.bracket;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.trade.advanced.AdvancedOrderEntryPopup;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

/**
 * The scope metadata records Reusable, but the factory keeps no instance of its own.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class BracketOrderEntryController_Factory implements Factory<BracketOrderEntryController> {
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  private final Provider<AdvancedOrderEntryPopup> bracketOrderEntryPopupLazyProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BracketOrderEntryController_Factory(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<AdvancedOrderEntryPopup> bracketOrderEntryPopupLazyProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.bracketOrderEntryPopupLazyProvider = bracketOrderEntryPopupLazyProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BracketOrderEntryController get() {
    // Every call builds a new controller; any reuse is left to the surrounding Dagger component.
    return newInstance(
        bracketOrderEntryManagerProvider.get(),
        bracketOrderEntryPopupLazyProvider,
        analyticsManagerProvider.get());
  }

  public static BracketOrderEntryController_Factory create(
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider,
      Provider<AdvancedOrderEntryPopup> bracketOrderEntryPopupLazyProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BracketOrderEntryController_Factory(bracketOrderEntryManagerProvider, bracketOrderEntryPopupLazyProvider, analyticsManagerProvider);
  }

  /**
   * Builds a controller straight from supplied instances, without going through any provider.
   */
  public static BracketOrderEntryController newInstance(
      BracketOrderEntryManager bracketOrderEntryManager,
      Provider<AdvancedOrderEntryPopup> bracketOrderEntryPopupLazy,
      AnalyticsManager analyticsManager) {
    return new BracketOrderEntryController(bracketOrderEntryManager, bracketOrderEntryPopupLazy, analyticsManager);
  }
}
