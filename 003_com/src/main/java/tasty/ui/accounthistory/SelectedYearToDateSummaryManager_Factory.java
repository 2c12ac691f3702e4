/*
 * Dagger factory that builds SelectedYearToDateSummaryManager from a run loop provider. The
 * generated component calls create once, and each get call then reads the run loop and builds a
 * new manager. This factory keeps no instance between calls.
 */
package tasty.ui.accounthistory;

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
public final class SelectedYearToDateSummaryManager_Factory implements Factory<SelectedYearToDateSummaryManager> {
  private final Provider<RunLoop> runLoopProvider;

  public SelectedYearToDateSummaryManager_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public SelectedYearToDateSummaryManager get() {
    // The provider is read on every call, so any scoping of the run loop is decided by that
    // provider and not here.
    return newInstance(runLoopProvider.get());
  }

  public static SelectedYearToDateSummaryManager_Factory create(Provider<RunLoop> runLoopProvider) {
    return new SelectedYearToDateSummaryManager_Factory(runLoopProvider);
  }

  // Lets generated code or tests build the manager from a run loop they already hold, without
  // going through a provider.
  public static SelectedYearToDateSummaryManager newInstance(RunLoop runLoop) {
    return new SelectedYearToDateSummaryManager(runLoop);
  }
}
