/*
 * Builds PositionIndicatorsHelper instances for dependency injection. It stores three providers,
 * and each get() takes one value from each provider and calls the helper's constructor. A new
 * helper with its own observers comes out of every call.
 */
package tasty.ui.position;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;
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
public final class PositionIndicatorsHelper_Factory implements Factory<PositionIndicatorsHelper> {
  // Kept unresolved until get(), so each helper receives the values current at the time it is
  // built.
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider;

  // Stores the providers without calling them.
  public PositionIndicatorsHelper_Factory(Provider<RunLoop> runLoopProvider, Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider, Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
    this.underlyingWorkingOrderStatusesManagerProvider = underlyingWorkingOrderStatusesManagerProvider;
  }

  @Override
  public PositionIndicatorsHelper get() {
    // Arguments are evaluated left to right, so the run loop provider is asked first; a provider
    // that throws stops the build.
    return newInstance(runLoopProvider.get(), underlyingPositionEntriesMapManagerProvider.get(), underlyingWorkingOrderStatusesManagerProvider.get());
  }

  public static PositionIndicatorsHelper_Factory create(Provider<RunLoop> runLoopProvider, Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider, Provider<UnderlyingWorkingOrderStatusesManager> underlyingWorkingOrderStatusesManagerProvider) {
    return new PositionIndicatorsHelper_Factory(runLoopProvider, underlyingPositionEntriesMapManagerProvider, underlyingWorkingOrderStatusesManagerProvider);
  }

  // Forwards the values by position, so the order must match the PositionIndicatorsHelper
  // constructor.
  public static PositionIndicatorsHelper newInstance(RunLoop runLoop, UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager, UnderlyingWorkingOrderStatusesManager underlyingWorkingOrderStatusesManager) {
    return new PositionIndicatorsHelper(runLoop, underlyingPositionEntriesMapManager, underlyingWorkingOrderStatusesManager);
  }
}
