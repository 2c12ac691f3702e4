/*
 * Builds CapitalRequirementsManager instances for Dagger. The four providers are kept from
 * construction, and each get() call takes one value from every provider and passes them to
 * newInstance, which calls the constructor directly. create is the static way to build the factory
 * from providers, and newInstance serves callers that already hold the four dependencies.
 */
package tasty.ui.position;

import com.cylania.runloop.RunLoop;
import com.cylania.tw.amargination.TwAmarginationService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CapitalRequirementsManager_Factory implements Factory<CapitalRequirementsManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<TwAmarginationService> amarginationServiceProvider;

  private final Provider<CapitalRequirementsPaginatedColumnsManager> paginatedColumnsManagerProvider;

  private final Provider<SpanScenariosManager> spanScenariosManagerProvider;

  public CapitalRequirementsManager_Factory(Provider<RunLoop> runLoopProvider, Provider<TwAmarginationService> amarginationServiceProvider, Provider<CapitalRequirementsPaginatedColumnsManager> paginatedColumnsManagerProvider, Provider<SpanScenariosManager> spanScenariosManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.amarginationServiceProvider = amarginationServiceProvider;
    this.paginatedColumnsManagerProvider = paginatedColumnsManagerProvider;
    this.spanScenariosManagerProvider = spanScenariosManagerProvider;
  }

  @Override
  public CapitalRequirementsManager get() {
    // Nothing is cached: every call builds a new manager and asks each provider again, so whether
    // two managers share a run loop or service depends on each provider, not on this factory.
    return newInstance(runLoopProvider.get(), amarginationServiceProvider.get(), paginatedColumnsManagerProvider.get(), spanScenariosManagerProvider.get());
  }

  public static CapitalRequirementsManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<TwAmarginationService> amarginationServiceProvider, Provider<CapitalRequirementsPaginatedColumnsManager> paginatedColumnsManagerProvider, Provider<SpanScenariosManager> spanScenariosManagerProvider) {
    return new CapitalRequirementsManager_Factory(runLoopProvider, amarginationServiceProvider, paginatedColumnsManagerProvider, spanScenariosManagerProvider);
  }

  // The parameters follow the CapitalRequirementsManager constructor's order, and get() passes its
  // provider values by that position, so the two must stay in step.
  public static CapitalRequirementsManager newInstance(RunLoop runLoop, TwAmarginationService amarginationService, CapitalRequirementsPaginatedColumnsManager paginatedColumnsManager, SpanScenariosManager spanScenariosManager) {
    return new CapitalRequirementsManager(runLoop, amarginationService, paginatedColumnsManager, spanScenariosManager);
  }
}
