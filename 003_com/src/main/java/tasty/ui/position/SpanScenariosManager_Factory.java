/*
 * Lets Dagger build SpanScenariosManager. The factory keeps providers for the run loop and the
 * paginated columns manager, and each get asks both and passes the results to newInstance, which
 * only calls the constructor. Nothing is cached, so each get makes a new manager.
 */
package tasty.ui.position;

import com.cylania.runloop.RunLoop;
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
public final class SpanScenariosManager_Factory implements Factory<SpanScenariosManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<SpanScenariosPaginatedColumnsManager> paginatedColumnsManagerProvider;

  public SpanScenariosManager_Factory(Provider<RunLoop> runLoopProvider, Provider<SpanScenariosPaginatedColumnsManager> paginatedColumnsManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.paginatedColumnsManagerProvider = paginatedColumnsManagerProvider;
  }

  @Override
  public SpanScenariosManager get() {
    return newInstance(runLoopProvider.get(), paginatedColumnsManagerProvider.get());
  }

  // create only stores the two providers; neither is asked for a value until get runs.
  public static SpanScenariosManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<SpanScenariosPaginatedColumnsManager> paginatedColumnsManagerProvider) {
    return new SpanScenariosManager_Factory(runLoopProvider, paginatedColumnsManagerProvider);
  }

  public static SpanScenariosManager newInstance(RunLoop runLoop, SpanScenariosPaginatedColumnsManager paginatedColumnsManager) {
    return new SpanScenariosManager(runLoop, paginatedColumnsManager);
  }
}
