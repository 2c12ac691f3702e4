/*
 * Dagger Factory for ConditionalOrderEntryController. get() resolves the manager and analytics
 * manager on the spot but passes the popup provider unresolved, so the controller obtains a popup
 * only when showPopup runs. create wraps three providers in a factory and newInstance calls the
 * constructor directly with ready instances.
 */
package tasty.desktop.trade.advanced.conditional;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.trade.advanced.AdvancedOrderEntryPopup;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

/**
 * The Reusable scope mirrors the controller's annotation; this class itself builds a new
 * controller on every get(), so any reuse is applied outside it.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ConditionalOrderEntryController_Factory implements Factory<ConditionalOrderEntryController> {
    private final Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider;

    private final Provider<AdvancedOrderEntryPopup> conditionalOrderEntryPopupLazyProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public ConditionalOrderEntryController_Factory(
            Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider, Provider<AdvancedOrderEntryPopup> conditionalOrderEntryPopupLazyProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        this.conditionalOrderEntryManagerProvider = conditionalOrderEntryManagerProvider;
        this.conditionalOrderEntryPopupLazyProvider = conditionalOrderEntryPopupLazyProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public ConditionalOrderEntryController get() {
        // Manager and analytics are fetched from their providers at each get(), so each controller
        // receives whatever instances those providers return at that moment.
        return newInstance(conditionalOrderEntryManagerProvider.get(), conditionalOrderEntryPopupLazyProvider, analyticsManagerProvider.get());
    }

    public static ConditionalOrderEntryController_Factory create(
            Provider<ConditionalOrderEntryManager> conditionalOrderEntryManagerProvider, Provider<AdvancedOrderEntryPopup> conditionalOrderEntryPopupLazyProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        return new ConditionalOrderEntryController_Factory(conditionalOrderEntryManagerProvider, conditionalOrderEntryPopupLazyProvider, analyticsManagerProvider);
    }

    /**
     * Takes the popup as a Provider even here, matching the constructor's deferred use of it in
     * showPopup.
     */
    public static ConditionalOrderEntryController newInstance(
            ConditionalOrderEntryManager conditionalOrderEntryManager,
            Provider<AdvancedOrderEntryPopup> conditionalOrderEntryPopupLazy,
            AnalyticsManager analyticsManager) {
        return new ConditionalOrderEntryController(conditionalOrderEntryManager, conditionalOrderEntryPopupLazy, analyticsManager);
    }
}
