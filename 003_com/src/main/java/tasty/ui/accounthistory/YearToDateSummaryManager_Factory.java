/*
 * Dagger factory that builds a YearToDateSummaryManager from three providers: the run loop, the
 * selected-summary manager and the session. The constructor and create only store the providers.
 * Each get call draws one value from every provider and hands them, in constructor order, to
 * newInstance. newInstance calls the constructor directly, so every get returns a new object.
 */
package tasty.ui.accounthistory;

import com.cylania.runloop.RunLoop;
import com.cylania.tw.net.AppTwSession;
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
public final class YearToDateSummaryManager_Factory implements Factory<YearToDateSummaryManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<SelectedYearToDateSummaryManager> selectedSummaryManagerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  public YearToDateSummaryManager_Factory(Provider<RunLoop> runLoopProvider, Provider<SelectedYearToDateSummaryManager> selectedSummaryManagerProvider, Provider<AppTwSession> appTwSessionProvider) {
    this.runLoopProvider = runLoopProvider;
    this.selectedSummaryManagerProvider = selectedSummaryManagerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
  }

  @Override
  public YearToDateSummaryManager get() {
    // The providers are read at call time, not when the factory is built, so each instance gets
    // whatever its providers yield at that moment.
    return newInstance(runLoopProvider.get(), selectedSummaryManagerProvider.get(), appTwSessionProvider.get());
  }

  public static YearToDateSummaryManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<SelectedYearToDateSummaryManager> selectedSummaryManagerProvider, Provider<AppTwSession> appTwSessionProvider) {
    return new YearToDateSummaryManager_Factory(runLoopProvider, selectedSummaryManagerProvider, appTwSessionProvider);
  }

  // Static entry point that needs no providers; the argument order must match the
  // YearToDateSummaryManager constructor.
  public static YearToDateSummaryManager newInstance(RunLoop runLoop, SelectedYearToDateSummaryManager selectedSummaryManager, AppTwSession appTwSession) {
    return new YearToDateSummaryManager(runLoop, selectedSummaryManager, appTwSession);
  }
}
