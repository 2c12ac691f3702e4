/*
 * Builds an UnderlyingPositionOrderViewHelper for Dagger from a RunLoop and an
 * UnderlyingWorkingOrderStatusesManager. The factory holds one provider for each and asks them for
 * values only when a helper is requested. The static create and newInstance let other wiring code
 * build the factory or the helper without going through an instance.
 */
package tasty.ui.position;

import com.cylania.runloop.RunLoop;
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
public final class UnderlyingPositionOrderViewHelper_Factory implements Factory<UnderlyingPositionOrderViewHelper> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<UnderlyingWorkingOrderStatusesManager> workingOrderStatusesManagerProvider;

  public UnderlyingPositionOrderViewHelper_Factory(Provider<RunLoop> runLoopProvider, Provider<UnderlyingWorkingOrderStatusesManager> workingOrderStatusesManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.workingOrderStatusesManagerProvider = workingOrderStatusesManagerProvider;
  }

  @Override
  public UnderlyingPositionOrderViewHelper get() {
    // Asks the run loop provider first, then the statuses manager provider; each call builds a new
    // helper from whatever the providers hand back.
    return newInstance(runLoopProvider.get(), workingOrderStatusesManagerProvider.get());
  }

  public static UnderlyingPositionOrderViewHelper_Factory create(Provider<RunLoop> runLoopProvider, Provider<UnderlyingWorkingOrderStatusesManager> workingOrderStatusesManagerProvider) {
    return new UnderlyingPositionOrderViewHelper_Factory(runLoopProvider, workingOrderStatusesManagerProvider);
  }

  public static UnderlyingPositionOrderViewHelper newInstance(RunLoop runLoop, UnderlyingWorkingOrderStatusesManager workingOrderStatusesManager) {
    // Passes the two dependencies straight to the helper's constructor in the same order.
    return new UnderlyingPositionOrderViewHelper(runLoop, workingOrderStatusesManager);
  }
}
